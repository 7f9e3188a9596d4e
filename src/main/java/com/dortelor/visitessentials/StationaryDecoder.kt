/*
 * Turns a flat float state array of maxNumStationaries fixed-size slots into Stationary records,
 * centroid points or a count of occupied slots. Each slot holds eight floats: latitude, longitude,
 * an unread entry, start time as fractional hours, duration in minutes, year, month and day. The
 * three methods read this layout on their own and share no state.
 */
package com.dortelor.visitessentials

import com.dortelor.dsko.modules.GeoPoint
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class StationaryDecoder(val maxNumStationaries: Int) {
    val valuesPerStationary = 8

    fun decodeStationaries(state: FloatArray): List<Stationary> {
        val recentStationaries = mutableListOf<Stationary>()
        val tz = TimeZone.currentSystemDefault()
        // The state must hold at least maxNumStationaries times eight floats, or indexing throws.
        for (i in 0 until maxNumStationaries) {
            val stationaryOffset = i * valuesPerStationary
            val latitude = state[stationaryOffset]
            val longitude = state[stationaryOffset + 1]
            val startTime = state[stationaryOffset + 3]
            val startHour = startTime.toInt() // rounds down
            // For example, startTime 14.5 gives hour 14 and minute 30.
            val startMinute = ((startTime - startHour) * 60).toInt()
            val durationMinutes = state[stationaryOffset + 4].toInt()
            val startYear = state[stationaryOffset + 5].toInt()
            val startMonth = state[stationaryOffset + 6].toInt()
            val startDay = state[stationaryOffset + 7].toInt()

            // Slots with a zero or negative date field are skipped, so the result can be shorter
            // than maxNumStationaries, in slot order.
            if (startYear > 0 && startMonth > 0 && startDay > 0) {
                // Out-of-range fields, such as month 13 or hour 25, make LocalDateTime throw.
                try {
                    val localStart = LocalDateTime(
                        startYear,
                        startMonth,
                        startDay,
                        startHour,
                        startMinute
                    )

                    // If the duration of a stationary is -1, then we skip calculating the end
                    val end = if (durationMinutes != -1) {
                        // The end is added on the instant timeline, so a time-zone offset change
                        // within the stay shows in the local end.
                        val stationaryEnd = localStart.toInstant(tz).plus(durationMinutes.minutes)
                        stationaryEnd.toLocalDateTime(tz)
                    } else {
                        null
                    }

                    recentStationaries.add(Stationary(latitude, longitude, localStart, end))
                } catch (_: Exception) {
                    // Ignore invalid dates - the stationary is skipped
                }
            }
        }

        return recentStationaries
    }

    fun decodeCentroids(state: FloatArray): List<GeoPoint> {
        val allCentroids = mutableListOf<GeoPoint>()
        // Every slot yields a point, and empty slots give (0, 0).
        for (i in 0 until maxNumStationaries) {
            val stationaryOffset = i * valuesPerStationary
            val latitude = state[stationaryOffset]
            val longitude = state[stationaryOffset + 1]
            allCentroids.add(GeoPoint(latitude.toDouble(), longitude.toDouble()))
        }

        return allCentroids
    }

    fun countActiveStationaries(state: FloatArray): Int {
        return (0 until maxNumStationaries).count {
            val stationaryOffset = it * valuesPerStationary
            val latitude = state[stationaryOffset]
            val longitude = state[stationaryOffset + 1]
            // Only the coordinates are checked, so this count can differ from the size of
            // decodeStationaries.
            latitude != 0F || longitude != 0F
        }
    }

}
