/*
 * Converts between kotlin.time.Instant and java.time.Instant by carrying over epoch seconds and
 * nanoseconds.
 */
package mibenix

import java.time.Instant

fun kotlin.time.Instant.toJavaInstant(): Instant = Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())

fun Instant.toKotlinInstant(): kotlin.time.Instant = kotlin.time.Instant.fromEpochSeconds(epochSecond, nano)
