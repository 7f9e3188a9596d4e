package app.localtime

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

fun LocalDate.createInterval(other: LocalDate): TimeInterval {
    return TimeInterval(this, other)
}

// true when the two date-time ranges overlap, bounds inclusive
fun overlaps(start_a: LocalDateTime, end_a: LocalDateTime, start_b: LocalDateTime, end_b: LocalDateTime): Boolean {
    // Ranges that only touch at one instant still count as overlapping.
    return start_a <= end_b && end_a >= start_b
}

// decimal hour of dateTime, shifted by 24 when it falls after currentDate
fun hourOffset(dateTime: LocalDateTime, currentDate: LocalDate): Double {
    val hour = dateTime.hour + dateTime.minute/60.0
    // For example, 01:30 on the next day gives 25.5, so it sorts after evening hours.
    return if (dateTime.date > currentDate) {
        hour+24
    } else hour
}

fun toDecimalHours(time: LocalTime): Double {
    return time.getHourOfDay() + time.getMinuteOfHour()/60.0
}

fun fromDecimalHours(time: Double): LocalTime {
    // 25.75 gives LocalTime(1, 45). Minutes are truncated, not rounded; the tiny addend keeps 8.2
    // at 8:12 rather than 8:11.
    return (time * 60 + 1e-9).toInt().let { LocalTime(it / 60 % 24, it % 60) }
}

fun median(list: List<Double>): Double {
    val sorted = list.sorted()
    // An empty list throws IllegalArgumentException.
    require(sorted.isNotEmpty())
    if (sorted.size % 2 == 0) {
        // For [1, 2, 3, 4], this gives (3 + 2) / 2 = 2.5.
        return (sorted[sorted.size/2] + sorted[(sorted.size - 1)/2])/2
    }
    return sorted[sorted.size/2]
}
