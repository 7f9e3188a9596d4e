/*
 * Time helpers built on SimpleDateFormat: they turn relative seconds into dates and back, format
 * clock and calendar strings, and decide token expiry against a fresh local timestamp from
 * getCurrentDateTime.
 */
package com.bralenor.driver.util

import android.content.Context
import com.bralenor.driver.analytics.TimeStamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adds the offset to the current clock, so 90 gives a Date 90 000 ms from now.
 */
fun etaToDate(seconds: Int): Date = Date(System.currentTimeMillis() + seconds * 1000)

fun formatTime(time: Date): String = SimpleDateFormat("hh:mm a", Locale.US).run { format(time) }

fun getCurrentDate(): String = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).run { format(Date()) }

/**
 * Formats one instant twice with the same formatter; the zone must switch to UTC only after the
 * local string is made, or both strings would be UTC.
 */
fun getCurrentDateTime() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).run {
    val currentTime = Calendar.getInstance().time
    val localTimeStamp = format(currentTime)
    timeZone = TimeZone.getTimeZone("UTC")
    val utcTimeStamp = format(currentTime)
    return@run TimeStamp(localTimeStamp, utcTimeStamp)
}

/**
 * Integer division truncates toward zero, so 2 500 ms ahead gives 2 and past times give negative
 * counts.
 */
fun getTimeIntervalSinceNow(time: Long): Int {
    return ((time - System.currentTimeMillis()) / 1000).toInt()
}

/**
 * Shifts the expiry by the device-local time minus the UTC creation time, then checks it against
 * the local clock: created 10:00, expiring 11:00, device local 12:00 gives 13:00, so it reports
 * expired from 13:00 local time on.
 */
fun isTokenExpired(creationTimeStamp: String, expirationTimeStamp: String, deviceLocalTimeStamp: String): Boolean {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    val (utcExpirationDate, utcExpirationTime) = expirationTimeStamp.split("T", "Z")
    val (utcCreationDate, utcCreationTime) = creationTimeStamp.split("T", "Z")
    val (localDate, localTime) = deviceLocalTimeStamp.split(" ")

    try {
        val expirationTime = sdf.parse("$utcExpirationDate $utcExpirationTime")
        val creationTime = sdf.parse("$utcCreationDate $utcCreationTime")
        val currentTime = sdf.parse("$localDate $localTime")
        val adjustedExpirationTimeString = sdf.format(expirationTime.time + (currentTime.time - creationTime.time))

        val adjustedExpirationTime = sdf.parse(adjustedExpirationTimeString)
        val currentLocalTime = sdf.parse(getCurrentDateTime().timeStampLocal)
        return adjustedExpirationTime?.after(currentLocalTime) != true
    } catch (e: ParseException) {
        return true
    }
}

/**
 * Reformats an MM-dd-yyyy string in the device's long date format; unparseable input comes back
 * unchanged.
 */
fun String.toLocalDate(context: Context): String {
    val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
    var date: Date? = null
    try {
        date = sdf.parse(this)
    } catch (e: ParseException) {
        // no action required
    }
    return date?.let { android.text.format.DateFormat.getLongDateFormat(context).format(it) } ?: this
}
