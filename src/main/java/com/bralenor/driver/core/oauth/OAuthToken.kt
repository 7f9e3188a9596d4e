/*
 * Holds an OAuth token response as read by Moshi, mapping snake_case JSON keys to properties; only
 * idToken may be absent or null, and it defaults to null.
 */
package com.bralenor.driver.core.oauth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthToken(
    @Json(name = "token_type") var type: String,
    @Json(name = "expires_in") var expiresIn: Int,
    @Json(name = "refresh_token") var refreshToken: String,
    @Json(name = "access_token") var accessToken: String,
    @Json(name = "idToken") var idToken: String? = null,
)
