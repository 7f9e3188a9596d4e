package com.bralenor.driver.fcm

import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.protocol.DispatchDto
import com.bralenor.driver.util.extensions.getFirebaseMessagingInstance
import com.bralenor.mobile.commons.util.extensions.TAG
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * FCM service. Use to interact with the Firebase SDK
 * */
class FCMInteractor {
    /** The messaging token (null if absent) */
    var token: String? = null

    /**
     * Starts the token fetch in the background when the interactor is built; the constructor does
     * not wait for it.
     */
    init {
        GlobalScope.launch {
            fetchFCMToken()
        }
    }

    /** Returns the current FCM Token of the device or null */
    fun getFMToken(): String? {
        // Returns only the cached value and starts no fetch, so it stays null until a fetch
        // succeeds or a token refresh sets it.
        return token
    }

    /**
     * Async function that fetches FCM Token from the Firebase SDK
     */
    suspend fun fetchFCMToken(): Boolean = suspendCoroutine { cont ->
        if (token != null) {
            //already loaded
            cont.resume(true)
        } else {
            Timber.d(TAG, "Fetching FCM token..")
            // The listener stores the token and resumes cont with true, or resumes with false on
            // an exception or a null result.
            val listener = FCMTokenListener(cont, this)
            getFirebaseMessagingInstance().token.addOnCompleteListener(listener)
        }
    }

    /**
     * Load FCM token
     */
    fun loadFCMToken() {
        // Fire-and-forget: the Boolean result of the fetch is discarded.
        GlobalScope.launch {
            fetchFCMToken()
        }
    }

    /**
     * End run push received. Hands the run over to the run manager.
     *
     * @param runId The id we want to end
     * @param endRunReason The reason to end a run
     */
    fun onEndRun(runId: String?, endRunReason: String?) =
        AppContainer.runManager.onReceivedEndRun(runId, endRunReason)

    /**
     * FCM Token changed. If the user is logged in, then send the data to the server.
     *
     * @param refreshedToken New token retrieved by the SDK
     **/
    fun onFCMTokenChanged(refreshedToken: String) {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.FCM_TOKEN_CHANGED)

        // Cached so that a later fetchFCMToken resumes at once without asking Firebase again, and
        // the next session starts with it. When logged out, the refreshed token is not sent.
        token = refreshedToken
        if (!AppContainer.sessionManager.isUserLoggedIn) {
            Timber.d(TAG, "Driver not logged in")
            return
        }

        AppContainer.serviceManager.sendFCMTokenToServer(refreshedToken)
    }

    /**
     * Order received for the first time. Validate content and report it.
     *
     * @param dto the data received
     *
     **/
    fun onOrderDispatched(dto: DispatchDto) {
        // Malformed dispatch pushes are dropped here, before any login attempt is made.
        if (dto.geofences.isEmpty()) {
            Timber.d(dto.TAG, "Fence list is empty")
            return
        }
        if (dto.runId.isNullOrBlank()) {
            Timber.d(dto.TAG, "Dispatch push has no run id")
            return
        }

        // runBlocking holds the calling thread until the refresh-token login finishes, so the
        // logged-in check below sees its outcome.
        if (AppContainer.sessionManager.shouldLoginWithRefreshToken()) {
            runBlocking {
                val storeId = AppContainer.sessionManager.storeId
                val driverId = AppContainer.sessionManager.driverId
                AppContainer.serviceInteractor.loginWithRefreshToken(storeId, driverId)
            }
        }

        if (!AppContainer.sessionManager.isUserLoggedIn) {
            AppContainer.analyticsExecutor.trackError(
                AnalyticsEventName.ORDER_DISPATCHED_PUSH_NOT_LOGGED_IN
            )
            return
        }

        AppContainer.runManager.onRunAssigned(dto)
    }
}
