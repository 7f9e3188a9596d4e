/*
 * Adds device, user-agent, market and language headers to every outgoing request, plus an
 * Authorization header when the caller set none: Basic for URLs containing "token.oauth2", Bearer
 * otherwise. When the session manager reports a refresh-token login is due, requests whose path
 * lacks "token" and which carry no caller Authorization block on that refresh. On success the
 * request is sent with the new bearer token. On failure an analytics event is tracked, the session
 * may be logged out, and the request still goes ahead. All state is read from AppContainer.
 */
package com.bralenor.driver.domain

import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.core.util.isInUnauthorizedRange
import com.bralenor.driver.presentation.login.LoginStatus
import com.bralenor.driver.util.LogoutReason
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class RetrofitInterceptor : UserAgentInterceptor() {

    /**
     * The scheme is chosen by URL substring: Basic with the session's OAuth authorization,
     * otherwise Bearer with the current access token, which is read in both branches.
     */
    private fun providesAuthorizationToken(requestUrl: String): String = AppContainer.sessionManager.run {
        val bearerToken = accessToken
        if (requestUrl.contains("token.oauth2")) {
            Timber.d("Provides Basic Auth for url: $requestUrl")
            val token = oauthAuthorization
            "Basic $token"
        } else {
            Timber.d("Provides Bearer Auth for url: $requestUrl")
            "Bearer $bearerToken"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val userAgent = this.userAgent
        Timber.d("Interceptor userAgent : $userAgent")

        // A null market is sent as an empty header value rather than omitted.
        val foundBuilder = request.newBuilder()
            .addHeader("DeviceId", AppContainer.sessionManager.deviceId)
            .addHeader("User-Agent", this.userAgent)
            .addHeader("DPZ-Market", AppContainer.sessionManager.market ?: "")
            .addHeader("DPZ-Language", AppContainer.deviceDataSource.getLanguage())

        // This checks the original request, so a caller-supplied Authorization is kept unchanged
        // and also exempts the request from the refresh below.
        if (request.headers.names().contains("Authorization").not()) {
            foundBuilder.header("Authorization", providesAuthorizationToken(chain.request().url.toString()))
            Timber.d("Interceptor added authorization token")
        }

        val sessionManager = AppContainer.sessionManager
        // Paths containing "token" are excluded, so token requests never start a refresh here; so are
        // requests that carry their caller's token (the session's start, update and end), or the
        // refresh's own session update would start another refresh.
        if (sessionManager.shouldLoginWithRefreshToken() && !request.url.encodedPath.contains("token") &&
            !request.headers.names().contains("Authorization")
        ) {
            val storeId = sessionManager.storeId
            val driverId = sessionManager.driverId

            // intercept must return a Response synchronously, so runBlocking holds this network
            // thread until the refresh login completes.
            val response = runBlocking {
                AppContainer.serviceInteractor.loginWithRefreshToken(storeId, driverId)
            }

            when (response.status) {
                LoginStatus.SUCCESS -> {
                    Timber.d("Fetch delivery run in progress")

                    val accessToken = AppContainer.sessionManager.accessToken
                    // header() replaces the Authorization built above with the refreshed token.
                    val authorizedBuilder = foundBuilder.header("Authorization", "Bearer $accessToken")
                    return chain.proceed(authorizedBuilder.build())
                }
                else -> {
                    // The failure branch does not return, so execution falls through and sends the
                    // request with the Authorization built above.
                    AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.REFRESH_TOKEN_FAILED)

                    // Logout happens only when the refresh status is in the unauthorized range and
                    // the stored access token has expired; other failures leave the session in
                    // place.
                    if (response.responseStatusCode.isInUnauthorizedRange() &&
                        AppContainer.sessionManager.accessTokenIsExpired()
                    ) {
                        AppContainer.sessionManager.logOut(LogoutReason.TOKEN_REFRESH_FAILED)
                    }
                }
            }
        }

        // This is reached when no refresh was due, the request was exempt, or the refresh failed.
        return chain.proceed(foundBuilder.build())
    }
}
