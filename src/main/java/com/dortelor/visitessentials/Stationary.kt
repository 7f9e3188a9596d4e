/*
 * A stay at one coordinate from a local start time to an optional end, with its length in minutes.
 */
package com.dortelor.visitessentials

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.until
import kotlinx.serialization.Serializable

@Serializable
data class Stationary(
    val latitude: Float,
    val longitude: Float,
    val start: LocalDateTime,
    var end: LocalDateTime? = null,
) {
    val startTZ = TimeZone.currentSystemDefault()

    // Minutes between start and end, null while the stationary has no end
    val duration: Int? =  end?.let {
        // The duration is fixed at construction, so later changes to end do not change it. For
        // example, 10:00 to 11:30 gives 90.
        start.toInstant(startTZ).until(it.toInstant(startTZ), DateTimeUnit.MINUTE, startTZ).toInt()
    }
}
