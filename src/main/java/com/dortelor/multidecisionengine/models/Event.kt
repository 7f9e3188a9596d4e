package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.util.parseTimeZone
import com.dortelor.multidecisionengine.util.parseTimestamp
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until
import kotlinx.serialization.Serializable

@Serializable
sealed class Event: Comparable<Event> {
    abstract val start: String?
    abstract var end: String?
    abstract var duration: Double?

    /**
     * This is for identification purposes
     */
    abstract val event_id: String

    /**
     * Returns the end of the event.
     * For events that are not closed yet, the current instant is returned when [end] is true,
     * otherwise null.
     */
    fun endInstant(end: Boolean = false): Instant? {
        // An empty end string is treated like null, as an event that is not closed.
        return if (!this.end.isNullOrEmpty()) {
            parseTimestamp(this.end.toString())
        } else {
            if (end) {
                Clock.System.now()
            } else {
                null
            }
        }
    }

    // returns an object of Timezone matching the current event's start timezone
    fun timezone(): TimeZone? {
        return if (!this.start.isNullOrEmpty()) parseTimeZone(this.start.toString()) else null
    }

    // returns an object of Instant matching the current event's start timestamp
    fun startInstant(): Instant? {
        return if (!this.start.isNullOrEmpty()) parseTimestamp(this.start.toString()) else null
    }

    /**
     * helper method to return the duration of the event
     * if the dwell point is closed, return the durationInMinutes of dwell
     * otherwise, calculate the durationInMinutes since the start of the dwell to now
     * @return the durationInMinutes in minutes, or NaN when it cannot be calculated
     */
    fun getDuration(end: Boolean): Double {
        // get `the timezone` of the `current event`
        // We will use the timezone of the event in the calculation of on-going event duration.
        val timezone = timezone()

        val start = startInstant()
        val end = endInstant(end)
        if (start != null && end != null && timezone != null) {
            // Counts whole minutes in the start's time zone and drops any remainder, e.g. 10:00:00
            // to 10:02:59 gives 2.0.
            startInstant()?.let { return it.until(end, DateTimeUnit.MINUTE, timezone).toDouble() }
        }
        // NaN rather than 0 marks a missing start, end or zone.
        return Double.NaN
    }

    var isOngoing = false

    override fun compareTo(other: Event): Int {
        // Compares the raw start strings, so ordering is chronological only when both strings
        // share one format and offset; a null start on either side throws.
        return this.start?.let { it.compareTo(other.start!!) }!!
    }

}
