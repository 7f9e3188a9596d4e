/*
 * Retrofit endpoints that post form-encoded field maps to the same token path, one to obtain an
 * OAuth token and one to refresh it.
 */
package com.bralenor.driver.core.oauth

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthTokenApi {
    @FormUrlEncoded
    @POST("token.oauth2")
    suspend fun getAuthToken(@FieldMap params: Map<String, String>): Response<OAuthToken>

    @FormUrlEncoded
    @POST("token.oauth2")
    suspend fun refreshAuthToken(@FieldMap params: Map<String, String>): Response<OAuthToken>
}
