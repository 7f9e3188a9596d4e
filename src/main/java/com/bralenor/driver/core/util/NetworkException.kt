package com.bralenor.driver.core.util

/**
 * Carries HTTP failure details; url defaults to empty when unknown.
 */
data class NetworkException(
    val statusCode: Int,
    val errorBody: String,
    val errorMessage: String,
    val url: String = ""
) : Exception() {

    fun getLogMessage(): String {
        return "NetworkException(statusCode=$statusCode, errorBody='$errorBody', errorMessage='$errorMessage', url='$url')"
    }
}

/**
 * Any failure as a NetworkException: an HTTP error keeps its status and body, anything else gets
 * status 0 and its message.
 */
val Throwable.toNetworkException: NetworkException
    get() = when (this) {
        is NetworkException -> this
        is retrofit2.HttpException -> NetworkException(
            statusCode = code(),
            errorBody = response()?.errorBody()?.string() ?: "",
            errorMessage = message(),
            url = response()?.raw()?.request?.url?.toString() ?: ""
        )
        else -> NetworkException(statusCode = 0, errorBody = "", errorMessage = message ?: toString())
    }

fun Int.isInUnauthorizedRange(): Boolean = this in UNAUTHORIZED_CODES
