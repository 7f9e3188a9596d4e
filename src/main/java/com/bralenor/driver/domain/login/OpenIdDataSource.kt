/*
 * Wraps AppAuth's callback-based token calls as suspend functions that return an OAuthToken, or
 * null when a request fails without a response. A code exchange goes through getOAuthToken and
 * TokenExchangeCallback, which builds an AuthState, saves it in the session manager and caches it
 * in authState. refresh first tries the cached authState and then the session manager's. Each
 * attempt asks AppAuth for fresh tokens and falls back to an explicit refresh_token grant through
 * refreshToken when AppAuth reports an error or there is no state. authIdToken is shared state,
 * overwritten whenever a token response or fresh-token result arrives.
 */
package com.bralenor.driver.domain.login

import android.app.Application
import android.net.Uri
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.util.getTimeIntervalSinceNow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber

/**
 * Obtains and refreshes OAuth tokens through AppAuth.
 *
 * @property application application used to create the authorization service
 */
class OpenIdDataSource(val application: Application) {
    /**
     * A single service instance serves every token request this object makes.
     */
    private val authorizationService: AuthorizationService =
        AuthorizationService(application)

    /**
     * Set after a code exchange, and replaced by the session manager's state whenever refresh
     * reaches its second attempt.
     */
    var authState: AuthState? = null
    /**
     * Holds the id token from the most recent response handled by the callbacks or the fresh-token
     * path.
     */
    var authIdToken: String? = null

    /**
     * Suspends until TokenExchangeCallback resumes the continuation with the built token, or with
     * null on an error that carries no response.
     */
    suspend fun getOAuthToken(authorizationResponse: AuthorizationResponse): OAuthToken? =
        suspendCoroutine { continuation ->
            val request = authorizationResponse.createTokenExchangeRequest()
            authorizationService.performTokenRequest(
                request,
                TokenExchangeCallback(
                    continuation,
                    authorizationResponse
                )
            )
        }


    /**
     * Makes at most two attempts, and returns the first non-null token.
     */
    suspend fun refresh(
        serviceConfig: AuthorizationServiceConfiguration,
        refreshToken: String,
        clientId: String
    ): OAuthToken? {
        // An empty argument ends the call before any state is read, even if authState holds its
        // own refresh token.
        if (refreshToken.isEmpty()) {
            return null
        }

        // 1. Try with current authState
        authState?.let { state ->
            val refreshTokenToUse = state.refreshToken ?: refreshToken
            // A refresh token stored in the state is preferred over the argument, and a non-null
            // result returns at once.
            refreshWithAuthState(state, serviceConfig, refreshTokenToUse, clientId)?.let { return it }
        }

        // 2. Try with session manager's auth state
        return run {
            // The session state is cached even when it is null, so the next refresh starts from
            // it.
            val currentAuthState = AppContainer.sessionManager.getAuthState()
            authState = currentAuthState
            val currentRefreshToken = currentAuthState?.refreshToken ?: refreshToken

            // A null state here goes straight to the explicit refresh_token grant.
            refreshWithAuthState(currentAuthState, serviceConfig, currentRefreshToken, clientId)
        }
    }

    /**
     * Resumes with the token from AppAuth when the fresh-token action succeeds, and otherwise
     * hands the continuation to refreshTokenPerformingTokenRequest, which resumes it.
     */
    private suspend fun refreshWithAuthState(
        state: AuthState?,
        serviceConfig: AuthorizationServiceConfiguration,
        refreshToken: String,
        clientId: String
    ): OAuthToken? = suspendCoroutine { continuation ->
        state?.performActionWithFreshTokens(authorizationService) { accessToken, idToken, exception ->
            if (exception != null) {
                // The continuation is not resumed in this branch, so the fallback must resume it
                // exactly once.
                refreshTokenPerformingTokenRequest(
                    serviceConfig,
                    refreshToken,
                    clientId,
                    continuation
                )
                // Logs the AppAuth error code, or an empty string when the code is null.
                Timber.Forest.tag("REFRESH TOKEN").d(exception.error ?: "")
            } else {
                authIdToken = idToken
                // The type is fixed to "refresh_token", not taken from the response, and expiresIn
                // falls back to 0 when the state has no expiration time.
                val oauth = OAuthToken(
                    type = "refresh_token",
                    expiresIn = state.accessTokenExpirationTime?.let { getTimeIntervalSinceNow(it) } ?: 0,
                    refreshToken = state.refreshToken ?: "",
                    accessToken = accessToken ?: ""
                )
                continuation.resume(oauth)
                Timber.Forest.tag("REFRESH TOKEN").d("Token refreshed successfully")
            }
        } ?: run {
            // Runs when state is null, because the safe call then skips
            // performActionWithFreshTokens entirely.
            refreshTokenPerformingTokenRequest(serviceConfig, refreshToken, clientId, continuation)
        }
    }

    /**
     * Called from a non-suspend AppAuth callback, so it launches a coroutine in order to call the
     * suspend refreshToken.
     */
    private fun refreshTokenPerformingTokenRequest(
        serviceConfig: AuthorizationServiceConfiguration?,
        refreshToken: String,
        clientId: String,
        continuation: Continuation<OAuthToken?>
    ) {
        serviceConfig?.let { config ->
            GlobalScope.launch {
                // A null result means the explicit grant also failed, and both branches resume the
                // continuation so the caller never stays suspended.
                val result: OAuthToken? =
                    refreshToken(config, refreshToken, clientId)
                if (result != null) {
                    continuation.resume(result)
                } else {
                    continuation.resume(null)
                    Timber.Forest.tag("REFRESH TOKEN").e("Fail to Refresh Token for second time")
                }
            }
        }
    }

    /**
     * Sends a refresh_token grant with the given client id; this path updates authIdToken but
     * leaves authState unchanged.
     */
    suspend fun refreshToken(
        serviceConfig: AuthorizationServiceConfiguration,
        refreshToken: String,
        clientId: String
    ): OAuthToken? = suspendCoroutine { continuation ->
        val tokenRequest = TokenRequest.Builder(serviceConfig, clientId)
            .setGrantType("refresh_token")
            .setRefreshToken(refreshToken)
            .build()

        authorizationService.performTokenRequest(
            tokenRequest,
            RefreshTokenCallback(continuation, this)
        )
    }

    fun buildAuthorizationRequest(
        serviceConfig: AuthorizationServiceConfiguration,
        authConfiguration: AuthConfigurationDto,
        clientId: String,
        redirectApplicationId: String
    ): AuthorizationRequest {
        return AuthorizationRequest.Builder(
            serviceConfig,
            clientId,
            "code",
            Uri.parse("$redirectApplicationId://login")
        )
            .setScopes(authConfiguration.scopesSupported)
            .build()
    }

    /**
     * Declared inner so that it can write authIdToken and authState on the enclosing instance.
     */
    private inner class TokenExchangeCallback(
        private val continuation: Continuation<OAuthToken?>,
        private val authorizationResponse: AuthorizationResponse
    ) : AuthorizationService.TokenResponseCallback {
        override fun onTokenRequestCompleted(
            response: TokenResponse?,
            e: AuthorizationException?
        ) {
            // Resumes with null only when there is an error and no response, so a response that
            // arrives with an error is still turned into a token.
            if (e != null && response == null) {
                continuation.resume(null)
                return
            }
            response?.let {
                authIdToken = it.idToken
                val oauth = OAuthToken(
                    type = it.tokenType ?: "",
                    expiresIn = it.accessTokenExpirationTime?.let { getTimeIntervalSinceNow(it) }
                        ?: 0,
                    refreshToken = it.refreshToken ?: "",
                    accessToken = it.accessToken ?: ""
                )
                continuation.resume(oauth)
            }
            // The state is built, persisted and cached even after a failure, which makes it the
            // first state the next refresh tries.
            val newAuthState = AuthState(authorizationResponse, response, e)
            // Store the new authState in session manager
            AppContainer.sessionManager.setAuthState(newAuthState)
            authState = newAuthState
        }
    }

    /**
     * Declared as a nested class, so it reaches the source explicitly; unlike
     * TokenExchangeCallback, it never creates or stores an AuthState.
     */
    private class RefreshTokenCallback(
        private val continuation: Continuation<OAuthToken?>,
        private val source: OpenIdDataSource
    ) : AuthorizationService.TokenResponseCallback {
        override fun onTokenRequestCompleted(
            response: TokenResponse?,
            e: AuthorizationException?
        ) {
            // Uses the same rule as the exchange callback: null only when there is an error and no
            // response.
            if (e != null && response == null) {
                continuation.resume(null)
                return
            }
            response?.let {
                source.authIdToken = it.idToken
                val oauth = OAuthToken(
                    type = it.tokenType ?: "",
                    expiresIn = it.accessTokenExpirationTime?.let { getTimeIntervalSinceNow(it) }
                        ?: 0,
                    refreshToken = it.refreshToken ?: "",
                    accessToken = it.accessToken ?: ""
                )
                continuation.resume(oauth)
            }
        }
    }
}
