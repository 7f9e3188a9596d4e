/*
 * Holds the fields of a refresh-token grant request, each with its Moshi JSON name; the grant type
 * defaults to "refresh_token" when it is not supplied.
 */
package com.bralenor.driver.core.oauth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthTokenRequest(
    @Json(name = "refresh_token") internal val refreshToken: String,
    @Json(name = "username") internal val username: String,
    @Json(name = "scope") internal val scopes: List<String>,
    @Json(name = "validator_id") internal val validatorId: String,
    @Json(name = "grant_type") internal val grantType: String = "refresh_token",
)
