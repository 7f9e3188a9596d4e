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
