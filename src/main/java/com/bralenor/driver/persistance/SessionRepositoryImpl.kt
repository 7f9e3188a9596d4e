/*
 * Keeps long-lived session data (tokens, ids, market, prompt state, theme and map settings) in
 * authStore, and holds driver, dortelor and store info, screen flags and auth configuration only
 * in memory for the life of the instance. The Session object is built once from what authStore
 * holds at construction, so a token saved before a restart is reused. onSessionStarted and
 * onSessionUpdated copy a new token and session response into both places and publish store info
 * and login status through LiveData; logOut ends the back-end session, clears the stored token and
 * session id, and publishes false. Feature flags combine the market config, the current store info
 * and the market.
 */
package com.bralenor.driver.persistance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.deliveryrun.dto.ClientDeviceTypeDto
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DeviceDto
import com.bralenor.deliveryrun.dto.DortelorInfo
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.FenceTransitionState
import com.bralenor.deliveryrun.dto.SafeModeTypeDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.deliveryrun.dto.alert.DeviceStatusAlertTypeDto
import com.bralenor.deliveryrun.dto.alert.LocationSettingTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.protocol.LatLng
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.util.EventLiveData
import com.bralenor.driver.util.LogoutReason
import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import timber.log.Timber
import java.util.UUID

/**
 * The session of a release build: persisted in [authStore], with the service URLs of the driver
 * back end (a setting, R.string.driver_backend_url, or the system property driver.backend.url) until the market config names its own.
 */
open class SessionRepositoryImpl(private val authStore: SharedPreferencesAuthStore) : SessionManager {

    /**
     * Built once: an empty stored session id becomes null, and the token and device id come from
     * the helpers below, which read only authStore, a constructor parameter that is already set
     * during initialisation.
     */
    private val session = Session(
        sessionId = authStore.sessionId.ifEmpty { null },
        oAuthToken = storedToken(),
        deviceId = deviceIdentifier()
    )
    /** One-off: a logout reaches one observer once, and a screen that subscribes later gets no stale false. */
    private val loginStatus = EventLiveData<Boolean>()
    /**
     * Updated by postValue in onSessionUpdated, so observers receive the value later on the main
     * thread, while storeInfoDto is set at once.
     */
    private val storeInfoData = MutableLiveData<DeliveryRunStoreInfoDto>()
    /**
     * Volatile so that a value written in onSessionUpdated on one thread is seen by readers on
     * another.
     */
    @Volatile private var storeInfoDto: DeliveryRunStoreInfoDto? = null
    private var driverInfoDto: DriverInfoDto? = null
    private var dortelorInfoDto: DortelorInfo? = null
    private var page: String? = null
    private var externalNavigation = false
    private var permissionsDone = false
    private var notificationWarningShown = false
    private var phoneDisclaimerShown = false
    private var androidNotSupportedShown = false
    private var heatwaveDispatchStore = false
    /**
     * Starts empty and is filled only through the list that getMarketsWithTips returns.
     */
    private val tipMarkets = mutableListOf<String>()

    /**
     * These three are not persisted: a new instance starts with false and nulls.
     */
    private var openIdConnect = false
    private var authConfigurationDto: AuthConfigurationDto? = null
    private var authServiceConfiguration: AuthorizationServiceConfiguration? = null

    override fun setUseOpenIdConnect(useOpenIdConnect: Boolean) {
        openIdConnect = useOpenIdConnect
    }
    override fun getAuthConfiguration(): AuthConfigurationDto? = authConfigurationDto
    override fun setAuthConfiguration(authConfiguration: AuthConfigurationDto?) {
        authConfigurationDto = authConfiguration
    }
    override fun getAuthConfig(): AuthorizationServiceConfiguration? = authServiceConfiguration
    override fun setAuthConfig(authConfig: AuthorizationServiceConfiguration?) {
        authServiceConfiguration = authConfig
    }

    /**
     * Null when no access token is stored; an unparsable expiry becomes 0, so such a token counts
     * as expired at once.
     */
    private fun storedToken(): OAuthToken? = authStore.accessToken.takeIf { it.isNotEmpty() }?.let {
        OAuthToken(authStore.tokenType, authStore.tokenExpiration.toIntOrNull() ?: 0, authStore.refreshToken, it)
    }

    /**
     * A missing identifier is generated once and saved, so later instances and launches reuse it;
     * orEmpty treats null and empty alike.
     */
    private fun deviceIdentifier(): String = authStore.getDeviceIdentifier().orEmpty().ifEmpty {
        UUID.randomUUID().toString().also { authStore.setDeviceIdentifier(it) }
    }

    /**
     * Read on each access, so flags follow the latest config; with no config loaded, each flag
     * below reads false.
     */
    private val marketConfig get() = AppContainer.configRepository.config

    override fun getStoreId(): String = authStore.storeId
    override fun setStoreId(storeId: String) = authStore.setStoreId(storeId)
    override fun getDriverId(): String = authStore.driverId
    override fun getMarket(): String? = authStore.market
    override fun setMarket(market: String?) {
        authStore.market = market
    }
    override fun getDeviceId(): String = session.deviceId.orEmpty()
    override fun getSessionId(): String = authStore.sessionId
    override fun getPhoneNumber(): String = authStore.phoneNumber
    override fun setPhoneNumber(phoneNumber: String) {
        authStore.phoneNumber = phoneNumber
    }
    override fun getMSession(): Session = session
    override fun getStoreInfo(): DeliveryRunStoreInfoDto? = storeInfoDto
    override fun getStoreInfoLiveData(): LiveData<DeliveryRunStoreInfoDto> = storeInfoData
    /**
     * Either coordinate missing gives null rather than a partial point; the return inside let
     * leaves getStoreLatLng itself.
     */
    override fun getStoreLatLng(): LatLng? = storeInfo?.let { info ->
        val latitude = info.latitude ?: return null
        val longitude = info.longitude ?: return null
        LatLng(latitude, longitude)
    }
    override fun getDriverInfo(): DriverInfoDto? = driverInfoDto
    override fun getDortelorInfo(): DortelorInfo? = dortelorInfoDto
    /**
     * Missing parts are dropped: a first name "Ann" with no last name gives "Ann", and no names at
     * all gives an empty string.
     */
    override fun getDriverNameTitle(): String =
        listOfNotNull(driverInfoDto?.driverFirstName, driverInfoDto?.driverLastName).joinToString(" ")
    /**
     * Built fresh on each call, so battery, permission and power-save values reflect the moment of
     * the call.
     */
    override fun getDeviceDto(): DeviceDto = with(AppContainer.deviceDataSource) {
        DeviceDto(
            deviceId = getDeviceId(),
            deviceType = getDeviceType(),
            osVersion = osVersion,
            fcmToken = AppContainer.fcmInteractor.getFMToken(),
            batteryLevel = batteryPercentage,
            clientDeviceType = if (isDPE) ClientDeviceTypeDto.ANDROID_CORP else ClientDeviceTypeDto.ANDROID_BYOD,
            locationPermission = if (isLocationPermissionGranted) DeviceStatusAlertTypeDto.ACCEPTED else DeviceStatusAlertTypeDto.DECLINED,
            locationSetting = when (locationSettings) {
                LocationSettingTypeDto.FULL -> DeviceStatusAlertTypeDto.ON_HIGH
                LocationSettingTypeDto.PARTIAL -> DeviceStatusAlertTypeDto.ON_LOW
                LocationSettingTypeDto.NONE -> DeviceStatusAlertTypeDto.OFF
            },
            batteryOptimizationOn = isPowerSaveModeOn()
        )
    }
    /**
     * Any vehicle code whose name ends in BIKE counts as biking; missing driver info or vehicle
     * code gives Driving.
     */
    override fun getTransportationMode(): String =
        if (driverInfoDto?.vehicleCodeType?.name?.endsWith("BIKE") == true) "Biking" else "Driving"

    override fun getAccessToken(): String = authStore.accessToken
    override fun getRefreshToken(): String = authStore.refreshToken

    /**
     * The token expires expiresIn seconds after it was stored (the last time logged).
     */
    override fun accessTokenIsExpired(): Boolean {
        // With no login time or expiry stored, the token counts as expired. Example: logged at
        // 1,000,000 ms with expiresIn 3600 s, it expires at 1,000,000 + 3,600,000 = 4,600,000 ms.
        val loggedAt = authStore.lastTimeLogged.toLongOrNull() ?: return true
        val expiresIn = authStore.tokenExpiration.toLongOrNull() ?: return true
        return System.currentTimeMillis() >= loggedAt + expiresIn * 1000
    }

    /**
     * Over time once the refresh time (minutes, a debug setting) or else the token's own lifetime
     * has passed since the last login.
     */
    override fun overTimeLogged(): Boolean {
        // Without a debug refresh time, the check falls back to the token's own expiry. Example:
        // minutes "15" and loggedAt 0 mean over time from 900,000 ms on.
        val minutes = authStore.refreshTokenTime.toLongOrNull() ?: return accessTokenIsExpired()
        val loggedAt = authStore.lastTimeLogged.toLongOrNull() ?: return true
        return System.currentTimeMillis() >= loggedAt + minutes * 60_000
    }

    override fun setRefreshTokenTime(minutes: String) = authStore.setRefreshTokenTime(minutes)

    override fun isUserLoggedIn(): Boolean = SessionState.isLoggedIn
    override fun getLoginStatusLiveData(): LiveData<Boolean> = loginStatus
    /**
     * Needs a token in memory, either from storedToken at construction or from onSessionUpdated,
     * and one that has not expired.
     */
    override fun shouldLoginWithAccessToken(): Boolean = session.oAuthToken != null && !accessTokenIsExpired()
    /**
     * A debug refresh time shorter than the token's lifetime triggers a refresh before the token
     * itself expires.
     */
    override fun shouldLoginWithRefreshToken(): Boolean =
        authStore.refreshToken.isNotEmpty() && (accessTokenIsExpired() || overTimeLogged())

    override fun onSessionStarted(
        driverId: String,
        oAuthToken: OAuthToken,
        sessionResponse: SessionResponseDto,
        loginWithAccessToken: Boolean
    ) {
        authStore.setDriverId(driverId)
        // Only a fresh login resets the login time; reusing a stored token keeps the old time, so
        // expiry is still measured from when that token was stored.
        if (!loginWithAccessToken) {
            authStore.setLastTimeLogged()
        }
        onSessionUpdated(oAuthToken, sessionResponse)
        // Set before posting, so an observer reacting to true already reads isUserLoggedIn as
        // true.
        SessionState.isLoggedIn = true
        loginStatus.postValue(true)
        AppContainer.dortelorWrapper.login()
    }

    override fun onSessionUpdated(oAuthToken: OAuthToken, sessionResponse: SessionResponseDto) {
        // Compared before persistAuthData overwrites the stored token; the login time is reset
        // only when a different token arrives.
        if (oAuthToken.accessToken != authStore.accessToken) {
            authStore.setLastTimeLogged()
        }
        // Persisted so that storedToken can rebuild the token in a later instance.
        authStore.persistAuthData(oAuthToken.accessToken, oAuthToken.refreshToken, oAuthToken.expiresIn, oAuthToken.type)
        session.oAuthToken = oAuthToken
        driverInfoDto = sessionResponse.driverInfo
        dortelorInfoDto = sessionResponse.dortelorInfo
        storeInfoDto = sessionResponse.storeInfo
        storeInfoData.postValue(sessionResponse.storeInfo)
    }

    override fun logOut(logoutReason: LogoutReason) = logOut(logoutReason, null)

    override fun logOut(logoutReason: LogoutReason, statusCode: Int?) {
        Timber.d("Logging out: $logoutReason ${statusCode ?: ""}")
        // The driver service's session ends with the token it was started with.
        session.oAuthToken?.let { AppContainer.serviceManager.logout(storeId, driverId, it) }
        AppContainer.dortelorWrapper.logout()
        authStore.clearOAuthToken()
        authStore.clearSessionId()
        authStore.authState = ""
        // Only a store change forgets the store number; other reasons keep it for the next login.
        if (logoutReason == LogoutReason.STORE_CHANGE) {
            authStore.clearStoreNumber()
        }
        // Cleared in memory too, so shouldLoginWithAccessToken stays false until a new session
        // starts.
        session.oAuthToken = null
        session.sessionId = null
        SessionState.isLoggedIn = false
        // Posted after SessionState is cleared, so observers reacting to false read isUserLoggedIn
        // as false.
        loginStatus.postValue(false)
    }

    override fun setSplashSetupCompleted() {
        Timber.d("Splash setup completed")
    }

    override fun getOAuthScopes(): ArrayList<String> = arrayListOf("urn:com:dominos:prod:driver-tracking")
    override fun getOAuthValidator(): String = "DriverAppValidator"
    override fun getOauthAuthorization(): String = "YOUR_PROD_AUTHORIZATION"
    override fun getRedirectApplicationId(): String = AppContainer.resourceHelper.getString(R.string.redirect_application_id)
    override fun getUseOpenIdConnect(): Boolean = openIdConnect
    /**
     * Returns null when no JSON is stored, otherwise AppAuth rebuilds the state from the JSON.
     */
    override fun getAuthState(): AuthState? =
        authStore.authState.takeIf { it.isNotEmpty() }?.let { AuthState.jsonDeserialize(it) }
    override fun setAuthState(authState: AuthState?) {
        // A null state is stored as an empty value, which getAuthState reads back as null.
        authStore.authState = authState?.jsonSerializeString().orEmpty()
    }

    /** The setting R.string.driver_backend_url; the system property driver.backend.url (a test's stand-in) goes first. */
    private fun backendUrl(path: String) =
        (System.getProperty("driver.backend.url") ?: AppContainer.resourceHelper.getString(R.string.driver_backend_url)) + path
    /**
     * Every service URL shares the base from backendUrl; only the path differs.
     */
    override fun getOAuthRootURL(): String = backendUrl("auth/")
    override fun getDriverServiceRootURL(): String = backendUrl("das/")
    override fun getDapsUrl(): String = backendUrl("daps/")
    override fun getTipServerURL(): String = backendUrl("gratuity/")
    override fun getCdnURL(): String = backendUrl("mobile/driver/")
    /**
     * DPE devices read a different global config file from other devices.
     */
    override fun getGlobalConfigFileName(): String =
        if (AppContainer.deviceDataSource.isDPE) "globalConfig.json" else "universalGlobalConfig.json"
    /**
     * The environment key is chosen by market alone.
     */
    override fun getLaunchDarklyEnvironment(): String =
        if (isUSMarket) "YOUR_LD_PROD_MOBILE_KEY" else "YOUR_LD_UNIVERSAL_PROD_MOBILE_KEY"
    override fun isCDNMode(): Boolean = true
    override fun isMockCDN(): Boolean = false
    override fun isOfflineMode(): Boolean = false
    override fun hasEnabledChuckerLogs(): Boolean = authStore.hasEnabledChuckerLogs()
    override fun enableChuckerLogs(enabled: Boolean) = authStore.enableChuckerLogs(enabled)
    override fun getPayLaterDebugEnabled(): Boolean = authStore.getPayLaterDebugEnabled()

    /**
     * Exact match on the stored market; a null market gives false.
     */
    override fun isUSMarket(): Boolean = market == "UNITED_STATES"
    override fun getMarketsWithTips(): MutableList<String> = tipMarkets
    /**
     * A null market is never in the list, so tips are unavailable until a market is set.
     */
    override fun isTipsAvailable(): Boolean = market in tipMarkets
    override fun isTipsEnabled(): Boolean = isTipsAvailable() && marketConfig?.showTips == true
    override fun isProfileEnabled(): Boolean = marketConfig?.showDriverProfile == true
    /**
     * Messaging needs both the market config and the current store's management config to allow
     * it.
     */
    override fun isMessagingEnabled(): Boolean =
        marketConfig?.showMessaging == true && storeInfo?.storeManagementConfig?.messagingEnabled == true
    override fun isSafeModeOn(): Boolean =
        storeInfo?.storeManagementConfig?.safeMode == SafeModeTypeDto.SAFE
    override fun getDefaultCallingToNativeDialer(): Boolean = marketConfig?.defaultCallingToNativeDialer == true
    override fun getSurveyEnabled(): Boolean = marketConfig?.surveyEnabled == true
    override fun getFeedbackEnabled(): Boolean = marketConfig?.feedbackEnabled == true
    override fun getEmergencyNumber(): String? = marketConfig?.emergencyNumber
    /**
     * The custom fence shows only while the current store info carries a geofence.
     */
    override fun getShowCustomStoreFence(): Boolean = storeInfo?.geofence != null
    override fun isHeatwaveDispatchStore(): Boolean = heatwaveDispatchStore
    override fun setHeatwaveDispatchStore(heatwaveDispatchStore: Boolean) {
        this.heatwaveDispatchStore = heatwaveDispatchStore
    }

    /** Hands a fence's DWELL (entered) and EXIT on to the geofence manager, which routes them to the run. */
    override fun onFenceTripped(fenceId: String, geofenceTransition: FenceTransitionState) {
        Timber.d("Fence $fenceId: $geofenceTransition")
        when (geofenceTransition) {
            // A fence counts as entered on DWELL, not on first entry.
            FenceTransitionState.DWELL -> AppContainer.geofenceManager.onReceivedFenceEnter(fenceId)
            FenceTransitionState.EXIT -> AppContainer.geofenceManager.onReceivedFenceExit(fenceId)
            else -> Unit
        }
    }

    override fun shouldAskToEnableLocation(): Boolean = true

    override fun getVisiblePage(): String? = page
    override fun setVisiblePage(visiblePage: String?) {
        page = visiblePage
    }

    /**
     * Event ids count up from 0 across launches.
     */
    override fun generateNewEventId(): Int = (authStore.getEventId() + 1).also { authStore.putEventId(it) }
    override fun getExternalNavigationPressed(): Boolean = externalNavigation
    /**
     * Same flag as getExternalNavigationPressed.
     */
    override fun isExternalNavigationPressed(): Boolean = externalNavigation
    override fun setExternalNavigationPressed(pressed: Boolean) {
        externalNavigation = pressed
    }
    /**
     * These prompt flags live only in memory, so a new instance starts with all of them false.
     */
    override fun isPermissionsAlreadyDone(): Boolean = permissionsDone
    override fun setPermissionsAlreadyDone(done: Boolean) {
        permissionsDone = done
    }
    override fun isNotificationPermissionWarningShown(): Boolean = notificationWarningShown
    override fun setNotificationPermissionWarningShown(shown: Boolean) {
        notificationWarningShown = shown
    }
    override fun isPhoneNumberDisclaimerShown(): Boolean = phoneDisclaimerShown
    override fun setPhoneNumberDisclaimerShown(shown: Boolean) {
        phoneDisclaimerShown = shown
    }
    override fun isAndroidNotSupportedShown(): Boolean = androidNotSupportedShown
    override fun setAndroidNotSupportedShown(shown: Boolean) {
        androidNotSupportedShown = shown
    }
    override fun isNewUserTutorialShown(): Boolean = authStore.isNewUserTutorialShown()
    override fun onNewUserTutorialShown() = authStore.setNewUserTutorialShown()
    /**
     * Does nothing in this implementation; the tutorial flag stays as stored.
     */
    override fun clearTutorialShown() = Unit
    override fun clearSurveyShown(): Unit? = authStore.setSurveySet(emptySet())
    /**
     * Needs the market's survey switch and a survey the driver has not yet checked.
     */
    override fun isShouldShowSurvey(): Boolean = surveyEnabled && !authStore.isSurveyChecked
    override fun isShouldShowSurveyTips(): Boolean = isShouldShowSurvey && isTipsEnabled
    /**
     * The badge shows while the stored version differs from the running app's version;
     * onWhatsNewDisplayed stores the current one.
     */
    override fun getShouldShowWhatsNewBadge(): Boolean =
        authStore.getWhatsNewVersion() != AppContainer.deviceDataSource.appVersionNumber
    override fun onWhatsNewDisplayed() = authStore.setWhatsNewVersion(AppContainer.deviceDataSource.appVersionNumber)
    override fun getShouldShowBicycleWarning(): Boolean = !authStore.doNotShowBicycleWarning
    override fun onDoNotShowBicycleWarning() {
        authStore.doNotShowBicycleWarning = true
    }
    override fun hasAcceptedGoogleNavSDK(): Boolean = authStore.hasAcceptedGoogleNavSDK()
    override fun wasAwarenessBannerClicked(driverId: String): Boolean = authStore.wasAwarenessBannerClicked(driverId)
    override fun setAwarenessBannerClicked(driverId: String) = authStore.setAwarenessBannerClicked(driverId)
    /**
     * Passes the current time, and authStore decides whether it falls inside the stored cool-down
     * window.
     */
    override fun isInCoolDownPeriod(): Boolean = authStore.isInCoolDownPeriod(System.currentTimeMillis())
    override fun startCoolDownPeriod() = authStore.startCoolDownPeriod(System.currentTimeMillis())
    override fun getCurrentTheme(): ThemeType = authStore.themeType
    override fun setCurrentTheme(themeType: ThemeType) = authStore.setThemeType(themeType)
    override fun getMapAppPackageName(): String = authStore.mapAppPackageName
    override fun setMapAppPackageName(packageName: String) = authStore.setMapAppPackageName(packageName)
    override fun getMapType(): Int = authStore.mapType
    override fun setMapType(mapType: Int) = authStore.setMapType(mapType)
}
