/*
 * Two suspending helpers run a block up to times attempts, with growing waits between failures.
 * retryIO retries only HTTP-retry, socket-timeout and connect exceptions and rethrows any other
 * exception at once. retryIOAsync retries any exception inside a supervisor scope started in the
 * given scope, awaits it and drops the block's result.
 */
package com.bralenor.driver.core.util

import java.net.ConnectException
import java.net.HttpRetryException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

/**
 * Retries suspending functions, logging on partial failure
 * block suspending code to try or retry
 */
suspend fun <T> retryIO(
    times: Int = 3,
    initialDelayMillis: Long = 100,
    maxDelayMillis: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelayMillis
    // Only times - 1 attempts are caught; the final call after the loop lets its exception escape.
    // With times of 1 or less the loop is skipped and block runs once.
    repeat(times - 1) {
        try {
            return block()
        } catch (exp: Exception) {
            when (exp) {
                is HttpRetryException, is SocketTimeoutException, is ConnectException -> {
                    Timber.w("Retry attempt ${it + 1}/$times for $exp")
                    delay(currentDelay)
                    // The wait grows by factor up to maxDelayMillis: with the defaults the waits
                    // are 100 then 200 ms, and a further step would be 400.
                    currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
                }
                else -> {
                    throw exp
                }
            }
        }
    }
    return block()
}

/**
 * Retries suspending functions in the given scope, logging on partial failure
 * block suspending code to try or retry
 */
suspend fun <T> retryIOAsync(
    times: Int = 3,
    initialDelayMillis: Long = 100,
    maxDelayMillis: Long = 1000,
    factor: Double = 2.0,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    block: suspend () -> T
) {
    scope.async {
        supervisorScope {
            var currentDelay = initialDelayMillis
            repeat(times - 1) {
                try {
                    // return@supervisorScope ends the whole retry with the result, not just this
                    // repeat iteration.
                    return@supervisorScope block()
                } catch (exp: Exception) {
                    // Any exception is retried here
                    Timber.w("Retry attempt ${it + 1}/$times for $exp")
                }
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMillis)
            }
            block()
        }
    }.await()
}
