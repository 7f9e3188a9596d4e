/*
 * Fetches OAuth tokens over HTTP through a Retrofit AuthTokenApi that is built once in the init
 * block. Each public method turns its request object into a flat string map, a password grant for
 * new tokens and a refresh-token grant for renewals. It then passes the API call to
 * handleResponseToResult to produce a Result<OAuthToken>. The OkHttp client applies 30-second
 * timeouts and can add a caller-supplied interceptor, Chucker and a logging interceptor.
 */
package com.bralenor.driver.core.oauth

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.bralenor.driver.core.util.LoggingInterceptor
import com.bralenor.driver.core.util.handleResponseToResult
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class RetrofitOAuthTokenDataSource(
    rootURL: String,
    interceptor: Interceptor?,
    enableDebugLog: Boolean,
    enableChucker: Boolean,
    context: Context
) : OAuthTokenService() {
    private val mOAuthWebService: AuthTokenApi

    private fun buildNewTokenRequestParams(
        credentialsRequest: OAuthCredentialsRequest
    ): Map<String, String> {
        val parameterMap = HashMap<String, String>()
        parameterMap["username"] = credentialsRequest.username
        parameterMap["password"] = credentialsRequest.password
        // Scopes are sent as one space-separated string: ["read", "write"] becomes "read write",
        // and an empty list yields an empty string.
        parameterMap["scope"] = credentialsRequest.scopes.joinToString(" ")
        parameterMap["grant_type"] = "password"
        parameterMap["validator_id"] = credentialsRequest.validatorId
        return parameterMap
    }

    private fun buildRefreshTokenRequestParams(oAuthTokenRequest: OAuthTokenRequest): Map<String, String> {
        val parameterMap = HashMap<String, String>()
        parameterMap["refresh_token"] = oAuthTokenRequest.refreshToken
        parameterMap["username"] = oAuthTokenRequest.username
        parameterMap["scope"] = oAuthTokenRequest.scopes.joinToString(" ")
        // grant_type is always the literal "refresh_token" here; the request's own grantType
        // property is not read.
        parameterMap["grant_type"] = "refresh_token"
        parameterMap["validator_id"] = oAuthTokenRequest.validatorId
        // Subtracting the key logs a new map without the refresh_token entry; the returned map
        // still contains it.
        Timber.d("token request params ${parameterMap - "refresh_token"}")
        return parameterMap
    }

    override suspend fun getOAuthToken(request: OAuthCredentialsRequest): Result<OAuthToken> {
        return handleResponseToResult {
            mOAuthWebService.getAuthToken(buildNewTokenRequestParams(request))
        }
    }

    override suspend fun refreshOAuthToken(request: OAuthTokenRequest): Result<OAuthToken> {
        return handleResponseToResult {
            mOAuthWebService.refreshAuthToken(buildRefreshTokenRequestParams(request))
        }
    }

    /**
     * This block runs during construction, so mOAuthWebService is assigned before any call.
     * Interceptors are added in this order: the supplied one, then Chucker, then logging. OkHttp
     * runs application interceptors in the order they are added.
     */
    init {
        val rootUrlNew = rootURL
        // Retrofit's baseUrl throws IllegalArgumentException if the URL cannot be parsed or its
        // path does not end in a slash, so a bad rootURL makes construction fail.
        val retrofit: Retrofit.Builder = Retrofit.Builder().baseUrl(rootUrlNew)
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        if (interceptor != null) {
            httpClient.addInterceptor(interceptor)
        }
        if (enableChucker) {
            val chuckerInterceptor = ChuckerInterceptor.Builder(context).build()
            httpClient.addInterceptor(chuckerInterceptor)
        }
        if (enableDebugLog) {
            httpClient.addInterceptor(LoggingInterceptor())
        }
        val client: OkHttpClient = httpClient.build()
        retrofit.client(client)
        // create() with no arguments builds its own default Moshi instance for converting bodies.
        retrofit.addConverterFactory(MoshiConverterFactory.create())
        retrofit.addCallAdapterFactory(CoroutineCallAdapterFactory())
        val webService: AuthTokenApi = retrofit.build().create(
            AuthTokenApi::class.java
        )
        mOAuthWebService = webService
    }
}
