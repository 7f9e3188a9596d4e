/*
 * Holds an instant with its time zone and keeps a cached local date-time, date and UTC offset in
 * step with it. Every mutation goes through updateLocalDateTime, which sets the local values and
 * recomputes instant and offset from them, and the to* methods snap to a day, month or week
 * boundary this way. getNext leaves the state alone and formats the next alarm time as a string
 * with the current offset, in the same format toString uses. Equality and hashing use only instant
 * and timeZone.
 */
package com.dortelor.multidecisionengine.util

import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.number
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class ZonedInstant(var instant: Instant, val timeZone: TimeZone) {
    lateinit var localDateTime: LocalDateTime
    lateinit var localDate: LocalDate
    lateinit var utcOffset: UtcOffset

    private val NumberOfDaysInAWeek = 7

    init {
        updateLocalDateTime(instant.toLocalDateTime(timeZone))
    }

    /**
     * Reads both the instant and the zone from one string, so 2024-05-01T10:00:00+02:00 gives
     * 08:00Z held in UTC+02:00.
     */
    constructor(datetimeString: String): this(
        instant = parseTimestamp(datetimeString),
        timeZone = parseTimeZone(datetimeString)
    )

    /**
     * Milliseconds come from nanoseconds divided by 1000000 and padded to three digits, so 5000000
     * ns gives 005.
     */
    private fun localDateTimeString(localDateTime: LocalDateTime): String {
        return "${localDateTime.date.year}-" +
                localDateTime.date.month.number.toString().padStart(2, '0') + "-" +
                localDateTime.date.dayOfMonth.toString().padStart(2, '0') + "T" +
                localDateTime.hour.toString().padStart(2, '0') + ":" +
                localDateTime.minute.toString().padStart(2, '0') + ":" +
                localDateTime.second.toString().padStart(2, '0') + "." +
                (localDateTime.nanosecond / 1000000).toString().padStart(3, '0')
    }

    private fun offsetToString(utcOffset: UtcOffset): String {
        // A zero offset is written as +00:00 rather than left to UtcOffset.toString, which keeps a
        // numeric offset in the output.
        if (utcOffset == UtcOffset.ZERO) {
            return "+00:00"
        }
        return utcOffset.toString()
    }

    private fun resetTimeFromString(localDateTime: LocalDateTime, time: Time): LocalDateTime {
        return makeLocalAtTime(localDateTime.date, time)
    }

    /**
     * instant is recomputed from the local value in timeZone. utcOffset is the zone's offset
     * at that instant.
     */
    private fun updateLocalDateTime(ldt: LocalDateTime) {
        localDateTime = ldt
        localDate = ldt.date
        // instant is set before utcOffset because the offset is looked up at the new instant.
        instant = ldt.toInstant(timeZone)
        utcOffset = timeZone.offsetAt(instant)
    }

    /**
     * The result keeps the date reached by adding days to instant in timeZone, replaces its time
     * with the hour and minute of time, and appends the offset at the current instant; DAILY from
     * 2024-05-01T22:30+02:00 at 07:15 gives 2024-05-02T07:15:00.000+02:00.
     */
    fun getNext(alarmSelect: AlarmSelect, time: Time): String {
        return when(alarmSelect) {
            AlarmSelect.DAILY -> {
                localDateTimeString(
                    plusDays(1).toLocalDateTime(timeZone).run {
                        resetTimeFromString(
                            this,
                            time
                        )
                    }) + offsetToString(utcOffset)
            }
            // With a current ordinal of 2 and an alarmSelect ordinal of 4, (2 - 4).mod(7) is 5, so
            // 7 - 5 = 2 days are added.
            AlarmSelect.MONDAY,
            AlarmSelect.TUESDAY,
            AlarmSelect.WEDNESDAY,
            AlarmSelect.THURSDAY,
            AlarmSelect.FRIDAY,
            AlarmSelect.SATURDAY,
            AlarmSelect.SUNDAY -> {
                // Adds the forward day count from the current weekday to alarmSelect.
                // Equal ordinals give a full week ahead.
                localDateTimeString(
                    plusDays(NumberOfDaysInAWeek - (localDateTime.dayOfWeek.ordinal -
                        alarmSelect.ordinal).mod(NumberOfDaysInAWeek)
                    ).toLocalDateTime(timeZone).run {
                        resetTimeFromString(this, time)
                    }) + offsetToString(utcOffset)
            }
            else -> {
                localDateTimeString(plusDays(1).toLocalDateTime(timeZone).run {
                    resetTimeFromString(this, time)
                }) + offsetToString(utcOffset)
            }
        }
    }

    /**
     * Both shift instant by fixed 24-hour durations and return a new Instant without changing this
     * object.
     */
    fun minusDays(days: Int) = instant.minus(days.toDuration(DurationUnit.DAYS))

    fun plusDays(days: Int) = instant.plus(days.toDuration(DurationUnit.DAYS))

    /**
     * The boundary methods build from localDate, so the current time of day is dropped before
     * snapping.
     */
    fun toLocalEndOfDay() {
        updateLocalDateTime(makeLocalEndOfDay(localDate))
    }

    fun toLocalEndOfMonth() {
        updateLocalDateTime(makeLocalEndOfMonth(localDate, tz = timeZone))
    }

    fun toLocalStartOfDay() {
        updateLocalDateTime(makeLocalStartOfDay(localDate))
    }

    fun toLocalStartOfMonth() {
        updateLocalDateTime(makeLocalStartOfMonth(localDate))
    }

    fun toLocalStartOfNPreviousMonth(nMonths: Int) {
        updateLocalDateTime(makeLocalStartOfPreviousNMonths(localDate, nMonths))
    }

    fun toLocalStartOfNPreviousWeeks(nWeeks: Int) {
        updateLocalDateTime(makeLocalStartOfNPreviousWeek(localDate, nWeeks))
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZonedInstant) return false
        if (instant != other.instant) return false
        if (timeZone != other.timeZone) return false
        return true
    }

    override fun hashCode(): Int {
        var result = instant.hashCode()
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return localDateTimeString(localDateTime) + offsetToString(utcOffset)
    }
}
