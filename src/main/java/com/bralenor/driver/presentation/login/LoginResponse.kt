/*
 * Login result; status code defaults to 0, error type to null.
 */
package com.bralenor.driver.presentation.login

import com.bralenor.driver.core.oauth.ErrorType

data class LoginResponse(
    val status: LoginStatus,
    val responseStatusCode: Int = 0,
    val errorType: ErrorType? = null
)
