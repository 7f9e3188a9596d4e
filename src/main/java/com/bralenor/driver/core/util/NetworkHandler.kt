/*
 * Turns Retrofit calls into Kotlin Result values on the IO dispatcher. handleResponseToResult
 * hands its call to runSafely, which logs thrown exceptions, reports them through the global
 * doOnError and returns them as failures. Error or empty-body responses become NetworkException
 * failures without reaching doOnError. onError lets callers handle any failure as a
 * NetworkException.
 */
package com.bralenor.driver.core.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

typealias ErrorHandler = ((NetworkException) -> Unit)

/**
 * Does nothing by default; reassigning it changes reporting for every caller.
 */
var doOnError: ErrorHandler = { }

suspend fun <T> handleResponseToResult(call: suspend () -> Response<T>): Result<T> {
    return runSafely {
        val response = call()
        val body = response.body()
        // A successful response with a null body still becomes a failure.
        if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            val errorMessage = response.message()
            val statusCode = response.code()
            val errorBody = response.errorBody()?.string() ?: ""
            val errorMessage2 = response.message() + response
            val url = response.raw().request.url.toString()

            Result.failure(
                NetworkException(
                    statusCode = statusCode,
                    errorBody = errorBody,
                    errorMessage = errorMessage2,
                    url = url
                )
            )
        }
    }
}

fun <T> Result<T>.onError(action: (NetworkException) -> Unit): Result<T> {
    val error = this.exceptionOrNull()
    if (error != null) {
        // Other exceptions are converted, getting status 0 and their message.
        action(error.toNetworkException)
    }
    return this
}

// Runs the call on the IO dispatcher and turns any thrown exception into a failed Result.
suspend fun <T> runSafely(call: suspend () -> Result<T>): Result<T> {
    return withContext(Dispatchers.IO) {
        try {
            call.invoke()
        } catch (e: Exception) {
            Timber.e(e)
            doOnError.invoke(e.toNetworkException)
            Result.failure(e.toNetworkException)
        }
    }
}
