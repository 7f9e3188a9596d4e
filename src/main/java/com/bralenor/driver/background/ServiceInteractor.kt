/*
 * Handles driver login, session start and refresh, logout, and the calls a signed-in driver makes
 * to the backend: delivery runs, order locking and completion, alerts, feedback, FCM token
 * updates, proximity reports and tips. The class keeps no state of its own; it reads and writes
 * shared session, config, location, tip and ETA state held in `AppContainer`. A credentials login
 * gets an OAuth token and then starts a session through `onReceivedAccessToken`. A refresh login
 * may first fetch global config, then refreshes the token and updates the session, and reports
 * success only by checking the resulting session state. Most calls record an analytics success or
 * failure event, and several log the driver out on a 401 or 403.
 */
package com.bralenor.driver.background

import com.bralenor.deliveryrun.dto.DeliveryProximityDataDto
import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto
import com.bralenor.deliveryrun.dto.DeviceLocationDto
import com.bralenor.deliveryrun.dto.DriverProfileDto
import com.bralenor.deliveryrun.dto.FCMTokenDto
import com.bralenor.deliveryrun.dto.FeedbackDto
import com.bralenor.deliveryrun.dto.PayLaterCompleteOrderDto
import com.bralenor.deliveryrun.dto.StartSessionDto
import com.bralenor.deliveryrun.dto.alert.AlertDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.core.oauth.OAuthCredentialsRequest
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.core.oauth.OAuthTokenRequest
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.core.util.isInUnauthorizedRange
import com.bralenor.driver.core.util.retryIOAsync
import com.bralenor.driver.core.util.toNetworkException
import com.bralenor.driver.database.database.TipEntity
import com.bralenor.driver.presentation.login.LoginResponse
import com.bralenor.driver.presentation.login.LoginStatus
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.LatLng
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.JsonUtil
import com.bralenor.driver.util.LogoutReason
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.driver.util.extensions.getTipDto
import com.bralenor.mobile.commons.util.extensions.isNullOrFalse
import com.bralenor.mobile.commons.util.extensions.isTrue
import timber.log.Timber

/**
 * Has no fields, so separate calls share nothing through the instance; all shared state lives in
 * `AppContainer`.
 */
class ServiceInteractor {

    /**
     * Wraps the device DTO from the session manager; the location is added only when a current
     * location is known, and a null bearing or accuracy stays null after conversion to Double.
     */
    private fun buildStartSessionRequest(currentLocation: CurrentLocation?): StartSessionDto {
        return StartSessionDto(AppContainer.sessionManager.getDeviceDto()).apply {
            currentLocation?.let {
                location = DeviceLocationDto(
                    it.latLng.latitude,
                    it.latLng.longitude,
                    it.bearing?.toDouble(),
                    it.accuracy?.toDouble()
                )
            }
        }
    }

    /**
     * Logs out only for 401 and 403; any other code, such as 404 or 500, is just logged and the
     * session stays active.
     */
    private fun handleFailedResponse(statusCode: Int) {
        Timber.d("Failed response with status $statusCode")
        if (statusCode == 401 || statusCode == 403) {
            AppContainer.sessionManager.logOut(
                LogoutReason.UNAUTHORIZED,
                statusCode
            )
        }
    }

    /**
     * Takes one of two refresh paths depending on `useOpenIdConnect`; both paths end in
     * `updateSession` on success, which swaps in the new token and session data.
     */
    private suspend fun refreshTokenAndUpdateSession(storeNumber: String, driverId: String) {

        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.OAUTH_TOKEN_EXPIRED)

        if (AppContainer.sessionManager.useOpenIdConnect) {
            val token = AppContainer.openIdDataSource.refresh(
                AppContainer.sessionManager.authConfig,
                AppContainer.sessionManager.refreshToken,
                clientId = AppContainer.configRepository.config?.authConfig?.clientID.orEmpty()
            )

            // The OpenID refresh yields only a token or null, so there is no HTTP status, and a
            // null result always logs out.
            if (token != null) {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.REFRESH_TOKEN_SUCCESS, driverId)
                updateSession(storeNumber, driverId, token)
            } else {
                // -1 is recorded as the status because this path has no response code.
                AppContainer.analyticsExecutor.trackError(AnalyticsEventName.REFRESH_TOKEN_FAILED, -1, driverId)
                AppContainer.sessionManager.logOut(LogoutReason.TOKEN_REFRESH_FAILED)
            }
        } else {
            val oAuthTokenRequest = OAuthTokenRequest(
                refreshToken = AppContainer.sessionManager.refreshToken,
                username = AppContainer.sessionManager.driverId,
                scopes = AppContainer.sessionManager.oAuthScopes,
                validatorId = AppContainer.sessionManager.oAuthValidator
            )
            Timber.d("token request built")
            AppContainer.oAuthTokenDataSource.refreshOAuthToken(oAuthTokenRequest)
                .onFailure {
                    val e = it.toNetworkException
                    AppContainer.analyticsExecutor.trackError(
                        AnalyticsEventName.REFRESH_TOKEN_FAILED,
                        e.statusCode,
                        driverId
                    )
                    // A failed OAuth refresh logs out only when the status is in the unauthorized
                    // range and the current access token has already expired. A failure while the
                    // old token is still valid keeps the driver signed in.
                    if (e.statusCode.isInUnauthorizedRange() && AppContainer.sessionManager.accessTokenIsExpired()) {
                        AppContainer.sessionManager.logOut(LogoutReason.TOKEN_REFRESH_FAILED)
                    }
                }
                .onSuccess { token ->
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.REFRESH_TOKEN_SUCCESS,
                        driverId
                    )
                    updateSession(storeNumber, driverId, token)
                }
        }
    }

    /**
     * Posts the refreshed access token to the session endpoint. On success, it sets the remote
     * config identity before passing the token and response to the session manager. Any failure
     * logs out with `UPDATE_SESSION_FAILED`.
     */
    private suspend fun updateSession(storeNumber: String, driverId: String, oAuthToken: OAuthToken) {
        val result = AppContainer.driverServiceDataSource.updateSession(storeNumber, driverId, oAuthToken.accessToken)
        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.UPDATE_SESSION_SUCCESS, driverId)
            val sessionResponse = result.body!!
            // Set the user identity for remote config
            val storeId = sessionResponse.driverInfo.storeId
            if (storeId != null) {
                AppContainer.remoteConfigDataSource.setUserIdentity(storeId)
            }
            AppContainer.sessionManager.onSessionUpdated(oAuthToken, sessionResponse)
        } else {
            AppContainer.analyticsExecutor.trackError(
                AnalyticsEventName.UPDATE_SESSION_FAILED,
                result.responseCode,
                driverId
            )
            AppContainer.sessionManager.logOut(LogoutReason.UPDATE_SESSION_FAILED)
        }
    }

    /**
     * Forwards the request and returns the data source's result unchanged, with no analytics or
     * logout handling here.
     */
    suspend fun completeOrder(
        storeId: String,
        driverId: String,
        accessToken: String, body: PayLaterCompleteOrderDto
    ): Result<Unit> {
        return AppContainer.driverServiceDataSource.completeOrder(storeId, driverId, accessToken, body)
    }

    /**
     * Requests tips one order at a time, in list order. A null order list gives an empty result. A
     * failed order is tracked and skipped, and a successful response with a null body adds
     * nothing.
     */
    suspend fun fetchCurrentTips(): List<TipDto> {
        val tipDtoList = mutableListOf<TipDto>()
        val orders = AppContainer.orderRepository.orderList
        orders?.forEach {
            val result = AppContainer.tipDataSource.getCurrentTips(getPulseGUID(it)!!)
            if (result.successful) {
                AppContainer.analyticsExecutor.trackEvent(
                    AnalyticsEventName.CURRENT_TIP_SUCCESS,
                    it.pulseOrderGuid.toString()
                )
                result.body?.let { tipDto -> tipDtoList.add(tipDto) }
            } else {
                AppContainer.analyticsExecutor.trackError(
                    AnalyticsEventName.CURRENT_TIP_FAILED,
                    result.responseCode,
                    it.pulseOrderGuid.toString()
                )
            }
        }
        return tipDtoList
    }

    /**
     * Direct pass-through; the caller gets the raw service result.
     */
    suspend fun fetchProfile(storeId: String, driverId: String): ServiceResult<DriverProfileDto> {
        return AppContainer.driverServiceDataSource.getDriverProfile(storeId, driverId)
    }

    /**
     * Returns the result unchanged whether or not the call succeeded. Unlike `sendAlert`, a
     * failure here never triggers a logout.
     */
    suspend fun getDeliveryRun(storeNumber: String, driverId: String): ServiceResult<DeliveryRunOrderDto> {
        val result = AppContainer.driverServiceDataSource.getDeliveryRun(storeNumber, driverId)

        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(
                AnalyticsEventName.GET_DELIVERY_RUN_SUCCESS,
                result.body?.runId
            )
        } else {
            AppContainer.analyticsExecutor.trackError(AnalyticsEventName.GET_DELIVERY_RUN_FAILED, result.responseCode)
        }

        return result
    }

    /**
     * Direct pass-through with no analytics or logout handling.
     */
    suspend fun lockOrder(
        storeId: String,
        driverId: String,
        orderNumber: Int, accessToken: String
    ): ServiceResult<Void> {
        return AppContainer.driverServiceDataSource.lockOrder(storeId, driverId, orderNumber, accessToken)
    }

    /**
     * With no network, it returns `NO_NETWORK` before making any request.
     */
    suspend fun loginWithCredentials(storeNumber: String, loginId: String, password: String): LoginResponse {
        if (!AppContainer.deviceDataSource.isNetworkAvailable) {
            return LoginResponse(LoginStatus.NO_NETWORK)
        } else {
            AppContainer.fcmInteractor.fetchFCMToken()
            // DPE devices outside the US market send the login ID as it is. Everyone else sends
            // the store number left-padded with zeros to five characters, followed by the login
            // ID: store "123" and login "4567" give "001234567". A store number already five or
            // more characters long is not padded.
            val username =
                if (AppContainer.deviceDataSource.isDPE && !AppContainer.sessionManager.isUSMarket) loginId else storeNumber.padStart(5, '0') + loginId
            val credentialsRequest = OAuthCredentialsRequest(
                username = username,
                password = password,
                scopes = AppContainer.sessionManager.oAuthScopes,
                validatorId = AppContainer.sessionManager.oAuthValidator
            )
            // Starts as `LOADING` and is overwritten by whichever of the success or failure
            // handlers runs.
            var loginResponse = LoginResponse(LoginStatus.LOADING)
            AppContainer.oAuthTokenDataSource.getOAuthToken(credentialsRequest)
                .onSuccess {
                    AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GET_TOKEN_SUCCESS, loginId)
                    loginResponse = onReceivedAccessToken(storeNumber, it, loginId)
                }
                .onFailure {
                    val e = it.toNetworkException
                    AppContainer.analyticsExecutor.trackError(
                        AnalyticsEventName.GET_TOKEN_FAILED,
                        e.statusCode,
                        loginId
                    )
                    // A positive status becomes `ERROR` carrying that code; a status of zero or
                    // below is reported as `TIMED_OUT`.
                    loginResponse =
                        if (e.statusCode > 0) LoginResponse(LoginStatus.ERROR, e.statusCode, null) else LoginResponse(
                            LoginStatus.TIMED_OUT
                        )
                }
            return loginResponse
        }
    }

    /**
     * No network returns `ERROR` here, not `NO_NETWORK` as in the credentials login.
     */
    suspend fun loginWithRefreshToken(storeNumber: String, driverId: String): LoginResponse {
        if (!AppContainer.deviceDataSource.isNetworkAvailable) {
            return LoginResponse(LoginStatus.ERROR)
        }

        // Global config is fetched only when none is loaded. If that fetch returns null, no
        // refresh is attempted, and the result below depends only on the existing session state.
        if (AppContainer.configRepository.globalConfig == null) {
            val globalConfig = AppContainer.configRepository.fetchGlobalConfig()
            if (globalConfig != null) {
                // Auth configuration is loaded and the FCM token fetched before the refresh runs.
                // An empty market is passed when none is stored.
                AppContainer.configRepository.loadAuthConfiguration(
                    AppContainer.sessionManager.market ?: "",
                    AppContainer.sessionManager.storeId
                )
                AppContainer.fcmInteractor.fetchFCMToken()
                refreshTokenAndUpdateSession(storeNumber, driverId)
            }
        } else {
            AppContainer.fcmInteractor.fetchFCMToken()
            refreshTokenAndUpdateSession(storeNumber, driverId)
        }
        // The outcome is read from the session manager rather than from the refresh call. A kill
        // switch value that is not yet set counts as not required, so for example a logged-in user
        // with a null value gets `SUCCESS`.
        if (AppContainer.sessionManager.isUserLoggedIn && AppContainer.remoteConfigDataSource.killSwitchRequiredLiveData.value.isNullOrFalse())
            return LoginResponse(LoginStatus.SUCCESS)
        return LoginResponse(LoginStatus.ERROR)
    }

    /**
     * Ends the session on the server. The tip worker is cancelled and today's tips are cleared
     * whatever the server answered. The session manager's `logOut` is not called here.
     */
    suspend fun logout(storeNumber: String, driverId: String, token: OAuthToken) {
        val result = AppContainer.driverServiceDataSource.endSession(storeNumber, driverId, token.accessToken)
        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.END_SESSION_SUCCESS)
        } else {
            AppContainer.analyticsExecutor.trackError(AnalyticsEventName.END_SESSION_FAILED, result.responseCode)
        }
        AppContainer.tipRepository.cancelTodayTipWorker()
        AppContainer.tipRepository.clearTodayTips()
    }

    /**
     * Resolves the driver ID, starts a session with the device and its location, and then checks
     * the kill switch. Called after a credentials login, and with `loginWithAccessToken` set by
     * callers that already hold a token.
     */
    suspend fun onReceivedAccessToken(
        storeNumber: String,
        oAuthToken: OAuthToken,
        loginId: String? = null,
        loginWithAccessToken: Boolean = false
    ): LoginResponse {

        val currentLocation = AppContainer.locationRepository.currentLocation
            ?: run {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.CURRENT_LOCATION_NULL)
                null
            }

        // The elvis applies to the whole `if`. A null from the JWT decode or a null `loginId`, its
        // default, both return `JWT_DECODE_FAILED`, even on the non-DPE path where no decode
        // happens.
        val driverId = if (AppContainer.deviceDataSource.isDPE && !AppContainer.sessionManager.isUSMarket) {
            JsonUtil.decodeJWT(oAuthToken, storeNumber)
        } else {
            loginId
        } ?: return LoginResponse(LoginStatus.JWT_DECODE_FAILED)

        val startSessionRequest = buildStartSessionRequest(currentLocation)

        val startSessionResult =
            AppContainer.driverServiceDataSource.startSession(
                storeNumber,
                driverId,
                startSessionRequest,
                oAuthToken.accessToken
            )

        if (startSessionResult.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.START_SESSION_SUCCESS, driverId)
            val sessionResponse = startSessionResult.body!!

            // Set the user identity for remote config
            val storeId = sessionResponse.driverInfo.storeId
            // The remote config identity is set before the session manager is told about the new
            // session.
            if (storeId != null) {
                AppContainer.remoteConfigDataSource.setUserIdentity(storeId)
            }

            AppContainer.sessionManager.onSessionStarted(driverId, oAuthToken, sessionResponse, loginWithAccessToken)
            // Read after the session is already started, so an active kill switch returns `ERROR`
            // while the session state remains set.
            val killSwitchRequired =
                AppContainer.remoteConfigDataSource.killSwitchRequiredLiveData.value.isTrue()
            return if (killSwitchRequired.not()) {
                LoginResponse(LoginStatus.SUCCESS)
            } else {
                LoginResponse(LoginStatus.ERROR)
            }
        } else {
            AppContainer.analyticsExecutor.trackError(
                AnalyticsEventName.START_SESSION_FAILED,
                startSessionResult.responseCode,
                driverId
            )
            // Same rule as the token failure: a positive code is returned with the server's error
            // type, and zero or below becomes `TIMED_OUT`.
            return if (startSessionResult.responseCode > 0) LoginResponse(
                LoginStatus.ERROR,
                startSessionResult.responseCode,
                startSessionResult.errorType
            ) else LoginResponse(LoginStatus.TIMED_OUT)
        }
    }

    suspend fun sendAlert(storeNumber: String, driverId: String, alertDto: AlertDto): Boolean {
        // Attaches the current position and accuracy when known; otherwise `driverLocation` keeps
        // whatever the caller set.
        AppContainer.locationRepository.currentLocation?.let {
            alertDto.driverLocation = LatLng(
                it.latLng.latitude,
                it.latLng.longitude,
                it.accuracy?.toDouble()
            )
        }
        val result = AppContainer.driverServiceDataSource.sendAlert(storeNumber, driverId, alertDto)
        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.ALERT_SUCCESS, alertDto.alertType.name)
            // The response body, which may be null, goes straight to the ETA repository.
            AppContainer.etaRepository.onReceivedNewEta(result.body)
        } else {
            AppContainer.analyticsExecutor.trackError(
                AnalyticsEventName.ALERT_FAILED,
                result.responseCode,
                alertDto.alertType.name
            )
            handleFailedResponse(result.responseCode)
        }
        return result.successful
    }

    /**
     * Failures are not sent to analytics here; they are only checked for a 401/403 logout.
     */
    suspend fun sendDriverFeedback(rating: Int, comment: String, storeNumber: String, driverId: String): Boolean {
        val result =
            AppContainer.driverServiceDataSource.sendDriverFeedback(
                storeNumber,
                driverId,
                FeedbackDto(rating, comment)
            )

        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.FEEDBACK_SUBMIT_SUCCESS)
        } else {
            handleFailedResponse(result.responseCode)
        }

        return result.successful
    }

    /**
     * Success and failure are both tracked, and a 401 or 403 logs out. Nothing is returned, so
     * callers cannot see the outcome.
     */
    suspend fun sendFCMTokenToServer(refreshedToken: String, storeNumber: String, driverId: String) {
        val result = AppContainer.driverServiceDataSource.updateFCMToken(
            storeNumber, driverId,
            FCMTokenDto(refreshedToken)
        )
        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.UPDATE_FCM_TOKEN_SUCCESS)
        } else {
            AppContainer.analyticsExecutor.trackError(AnalyticsEventName.UPDATE_FCM_TOKEN_FAILED, result.responseCode)
            handleFailedResponse(result.responseCode)
        }

    }

    /**
     * Direct pass-through of the service result.
     */
    suspend fun sendProfile(storeId: String, driverId: String, profile: DriverProfileDto): ServiceResult<Void?> {
        return AppContainer.driverServiceDataSource.sendDriverProfile(storeId, driverId, profile)
    }

    /**
     * On success, the returned ETA goes to the ETA repository. On failure, the error is tracked,
     * checked for logout, and the send is retried.
     */
    suspend fun sendProximityData(
        deliveryProximityDataDto: DeliveryProximityDataDto, storeNumber: String, driverId: String
    ) {
        AppContainer.driverServiceDataSource.sendProximityData(
            storeNumber,
            driverId,
            deliveryProximityDataDto
        )
            .onSuccess {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.REPORT_LOCATION_SUCCESS)
                AppContainer.etaRepository.onReceivedNewEta(it)
            }
            .onFailure {
                val e = it.toNetworkException
                AppContainer.analyticsExecutor.trackError(
                    AnalyticsEventName.REPORT_LOCATION_FAILED,
                    e.statusCode, e.errorBody
                )
                handleFailedResponse(e.statusCode)
                // Re-sends the same DTO; its result is not read here and does not update the ETA.
                retryIOAsync {
                    AppContainer.driverServiceDataSource.sendProximityData(
                        storeNumber,
                        driverId,
                        deliveryProximityDataDto
                    )
                }
                // A 404 is acted on only after the failure has been tracked, checked for logout
                // and retried.
                if (e.statusCode == 404) {
                    AppContainer.runManager.onOrderNotFound()
                }
            }
    }

    /**
     * Returns the tip on success, and also on 400 or 404, though those are still tracked as
     * failures. Any other failure, such as 500, returns null.
     */
    suspend fun sendTips(tip: TipEntity): TipEntity? {
        val result = AppContainer.tipDataSource.sendCurrentTips(tip.pulseOrderGuid, tip.getTipDto())
        if (result.successful) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.SEND_TIP_SUCCESS)
        } else {
            AppContainer.analyticsExecutor.trackError(AnalyticsEventName.SEND_TIP_FAILED, result.responseCode)
        }
        return if (result.successful || result.responseCode == 404 || result.responseCode == 400) tip
        else null
    }

}
