/*
 * A span between two local date-times, both read in the start time zone.
 */
package com.dortelor.multidecisionengine.models

import java.time.DayOfWeek
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.until

data class DaySpan(
    val start: LocalDateTime,
    val end: LocalDateTime,
    val startTZ: TimeZone,
) {

    fun getDayOfWeek(): DayOfWeek {
        return start.dayOfWeek
    }

    fun getDuration(): Long {
        // Both ends are converted to instants in startTZ and their gap is counted in whole
        // minutes; for example, 08:00 to 09:30 gives 90.
        return start.toInstant(startTZ).until(end.toInstant(startTZ), unit = DateTimeUnit.MINUTE, startTZ)
    }

    override fun toString(): String = "Day(start=$start, end=$end, startTZ=$startTZ)"

}
