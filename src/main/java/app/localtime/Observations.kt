package app.localtime

/**
 * One timeline sample: the time of day something was observed, in decimal hours (13.5 is 13:30).
 */
data class Observation(val value: Double)

object Observations {

    /**
     * Times before cutHour belong to the day before: they move past 24, so 01:30 with cut hour 3
     * gives 25.5.
     */
    fun fromCutHour(timeline: Iterable<Observation>, cutHour: Int): List<Observation> =
        timeline.map { if (it.value < cutHour) Observation(it.value + 24) else it }

    fun sortedSamples(samples: List<Observation>): List<Observation> = samples.sortedBy { it.value }

    /**
     * Min, q1, q3 and max of sorted samples; q1 and q3 are the medians of the lower and upper
     * halves. Hours past 24 are kept, not wrapped.
     */
    fun quartiles(sorted: List<Observation>): Quartiles {
        val values = sorted.map { it.value }
        val half = values.size / 2
        return Quartiles(
            values.first().toLocalTime(),
            median(values.take(half)).toLocalTime(),
            median(values.takeLast(half)).toLocalTime(),
            values.last().toLocalTime()
        )
    }

    // Truncated to whole minutes; the tiny addend lifts a value just under a whole minute (8.2
    // hours gives 491.999... minutes) to it.
    private fun Double.toLocalTime() = (this * 60 + 1e-9).toInt().let { LocalTime(it / 60, it % 60) }

    data class Quartiles(val min: LocalTime, val q1: LocalTime, val q3: LocalTime, val max: LocalTime)
}
