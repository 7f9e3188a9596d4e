/*
 * Builds local date-time boundaries (day or month edges, weeks or months back, a set hour and
 * minute) and parses ISO-like timestamps into an instant plus a fixed-offset zone, with
 * parseTimestamp reading the offset through parseTimeZone.
 */
package com.dortelor.multidecisionengine.util

import java.time.Month
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Both bounds are inclusive, so an instant equal to fromInstant or toInstant counts as between.
 */
fun isBetween(
    targetInstant: Instant,
    fromInstant: Instant,
    toInstant: Instant
) = targetInstant >= fromInstant && targetInstant <= toInstant

/**
 * The extension and the three-argument function would share one JVM signature, so the extension
 * gets its own JVM name.
 */
@JvmName("isBetweenExt")
fun Instant.isBetween(fromInstant: Instant, toInstant: Instant) = isBetween(this, fromInstant, toInstant)

fun makeLocalStartOfDay(start: LocalDate): LocalDateTime {
    return LocalDateTime(
        date = start,
        time = LocalTime(0, 0)
    )
}

fun makeLocalEndOfDay(start: LocalDate): LocalDateTime {
    return LocalDateTime(
        date = start,
        time = LocalTime(23, 59, 59)
    )
}

fun makeLocalStartOfMonth(start: LocalDate): LocalDateTime {
    return LocalDateTime(
        date = LocalDate(start.year, start.month, 1),
        time = LocalTime(0, 0)
    )
}

/**
 * Takes the first day of the next month, with December rolling to January of the next year, then
 * goes back one epoch day: 2024-02-10 gives 2024-02-29T23:59:59.
 */
fun makeLocalEndOfMonth(start: LocalDate, tz: TimeZone): LocalDateTime {
    val localDateTime = LocalDateTime(
        year = if (start.month.number + 1 > Month.values().size)
            start.year + 1 else start.year,
        monthNumber = if (start.month.number + 1 > Month.values().size)
            Month.JANUARY.number else start.month.number + 1,
        dayOfMonth = 1, // first day in next month
        hour = 0,
        minute = 0
    )

    return LocalDate.fromEpochDays(localDateTime.date.toEpochDays() - 1).run {
        LocalDateTime(this, LocalTime(23, 59, 59))
    }
}

/**
 * Subtracts whole weeks of days without aligning to a week start; nWeeks 0 gives midnight of start
 * itself.
 */
fun makeLocalStartOfNPreviousWeek(start: LocalDate, nWeeks: Int): LocalDateTime {
    val prevDate = LocalDate.fromEpochDays(start.toEpochDays() - (nWeeks * 7))
    return LocalDateTime(
        date = prevDate,
        time = LocalTime(0, 0)
    )
}

/**
 * Each pass takes the first day of the month before the current one: 2024-03-15 with nMonths 2
 * goes 2024-03-01, 2024-02-01, 2024-01-01, and nMonths 0 gives the current month start.
 */
fun makeLocalStartOfPreviousNMonths(start: LocalDate, nMonths: Int): LocalDateTime {
    var date = makeLocalStartOfMonth(start)
    var prevDays = date.date.toEpochDays() - 1
    repeat(nMonths) {
        date = makeLocalStartOfMonth(LocalDate.fromEpochDays(prevDays))
        prevDays = date.date.toEpochDays() - 1
    }

    return date
}

fun makeLocalAtTime(start: LocalDate, time: Time): LocalDateTime {
    return LocalDateTime(
        date = start,
        time = LocalTime(time.hour, time.minute)
    )
}

/**
 * The offset is read from the text after the last dot, or else after the last T: for
 * ...T10:00:00.000-05:00 the tail 000-05:00 becomes UTC-05:00, and a Z gives UTC+00:00.
 */
fun parseTimeZone(datetime: String): TimeZone {
    val tzString = if (datetime.contains("."))
        datetime.split(".").last() else if (datetime.contains('T'))
        datetime.split("T").last() else datetime

    val utcOffset = if (tzString.contains('Z')) {
        "UTC+00:00"
    } else if (tzString.contains('-')) {
        "UTC-" + tzString.split("-")[1]
    } else {
        "UTC+" + tzString.split("+")[1]
    }

    return TimeZone.of(utcOffset)
}

@JvmName("parseTimeZoneExt")
fun String.parseTimeZone(): TimeZone = parseTimeZone(this)

@JvmName("parseTimestampExt")
fun String.parseTimestamp(): Instant = parseTimestamp(this)

/**
 * Without a Z, the local part before a dot or sign is parsed and placed in the parsed offset, or
 * in UTC if there is no sign: 2024-05-01T10:00:00+02:00 becomes 08:00Z.
 */
fun parseTimestamp(datetime: String): Instant {
    if (datetime.contains('Z')) {
        return Instant.parse(datetime)
    }

    val extractTs = datetime.split(".")
    if (extractTs.size > 1) {
        return LocalDateTime.parse(extractTs[0])
            .toInstant(parseTimeZone(extractTs[1]))
    }

    val date = extractTs[0].split("T")
    return LocalDateTime.parse(date[0] + "T"
            + date[1].split("[+-]".toRegex())[0]
    ).toInstant(if (date[1].contains("[+-]".toRegex())) parseTimeZone(datetime) else TimeZone.UTC)
}
