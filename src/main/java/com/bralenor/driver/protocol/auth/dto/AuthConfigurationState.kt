/*
 * Lists the states an auth configuration can be in; LOADING is the default.
 */
package com.bralenor.driver.protocol.auth.dto

enum class AuthConfigurationState {
    LOADING,
    ERROR,
    AUTH_PROXY,
    AAD;
}
