/*
 * Possible outcomes of a login attempt, including loading and distinct failure kinds.
 */
package com.bralenor.driver.presentation.login

enum class LoginStatus {
    LOADING,
    SUCCESS,
    UNAUTHORIZED,
    ERROR,
    TIMED_OUT,
    NO_NETWORK,
    JWT_DECODE_FAILED
}
