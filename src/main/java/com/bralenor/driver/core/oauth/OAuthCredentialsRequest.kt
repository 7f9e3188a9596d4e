/*
 * Credentials and requested scopes for an OAuth token request, with fields visible only within the
 * module.
 */
package com.bralenor.driver.core.oauth

data class OAuthCredentialsRequest(
    internal val username: String,
    internal val password: String,
    internal val scopes: List<String>,
    internal val validatorId: String = ""
)
