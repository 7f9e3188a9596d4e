package app.localtime

import kotlinx.datetime.LocalDate

/**
 * The dates from start to end, as made by LocalDate.createInterval.
 */
data class TimeInterval(val start: LocalDate, val end: LocalDate)
