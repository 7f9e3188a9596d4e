package app.localtime

/**
 * The seven markers of a day's activity, in order: min, start, q1, mid, end, q3, max.
 */
data class TimeQuantiles(
    val min: LocalTime,
    val start: LocalTime,
    val q1: LocalTime,
    val mid: LocalTime,
    val end: LocalTime,
    val q3: LocalTime,
    val max: LocalTime
) {
    /**
     * From decimal hours, each taken through fromDecimalHours (so 25.5 becomes 01:30).
     */
    constructor(min: Double, start: Double, q1: Double, mid: Double, end: Double, q3: Double, max: Double) : this(
        fromDecimalHours(min), fromDecimalHours(start), fromDecimalHours(q1), fromDecimalHours(mid),
        fromDecimalHours(end), fromDecimalHours(q3), fromDecimalHours(max)
    )
}
