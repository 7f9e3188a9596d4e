/*
 * Contract for suspending calls that fetch or refresh an OAuth token, each returning a Result.
 */
package com.bralenor.driver.core.oauth

abstract class OAuthTokenService {
    abstract suspend fun getOAuthToken(request: OAuthCredentialsRequest): Result<OAuthToken>
    abstract suspend fun refreshOAuthToken(request: OAuthTokenRequest): Result<OAuthToken>
}
