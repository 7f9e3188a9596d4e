/*
 * Carries a service call's outcome: a success flag plus optional body, response code (0 when none
 * was set), error type and exception.
 */
package com.bralenor.driver.core.oauth

data class ServiceResult<out T>(
    val successful: Boolean,
    val body: T? = null,
    val responseCode: Int = 0,
    val errorType: ErrorType? = null,
    val exception: Exception? = null
) {
    // Printed under the name "Result".
    override fun toString(): String =
        "Result(successful=$successful, body=$body, responseCode=$responseCode, errorType=$errorType, exception=$exception)"
}
