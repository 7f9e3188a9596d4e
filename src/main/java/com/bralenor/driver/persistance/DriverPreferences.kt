/*
 * Declares the persisted driver settings. It covers identity values (driver, store, device and
 * session ids), OAuth token fields, onboarding, survey and banner flags, map, theme and navigation
 * choices, a cool-down window and debug switches. Most values come as a read property with a
 * matching setter or clear method.
 */
package com.bralenor.driver.persistance

import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType

interface DriverPreferences {
    fun setDriverId(driverId: String)
    val driverId: String
    fun setStoreId(driverId: String)
    val storeId: String
    fun setRefreshTokenTime(time: String)
    val refreshTokenTime: String
    val refreshToken: String
    val accessToken: String
    val tokenExpiration: String
    val tokenType: String
    val isSurveyChecked: Boolean
    fun setSurveyChecked(hasChecked: Boolean)
    fun isNewUserTutorialShown(): Boolean
    fun setNewUserTutorialShown()
    fun clearOAuthToken()
    fun clearSessionId()
    fun setSurveySet(surveySet: Set<String>)
    val surveySet: Set<String>
    var market: String?
    fun setDeviceIdentifier(computedDeviceIdentifier: String)
    fun getDeviceIdentifier(): String?
    fun setWhatsNewVersion(buildVersion: String)
    fun getWhatsNewVersion(): String
    var phoneNumber: String
    /**
     * Writes the access token, refresh token, expiry and token type in one call, while each is
     * read back through its own property; the expiry goes in as an Int and comes back as the
     * String tokenExpiration.
     */
    fun persistAuthData(accessToken: String, refreshToken: String, expiresIn: Int, tokenType: String)
    var authState: String
    fun acceptGoogleNavSDK()
    fun hasAcceptedGoogleNavSDK(): Boolean
    fun setLastTimeLogged()
    val lastTimeLogged: String
    fun setSessionId(sessionId: String)
    val sessionId: String
    /**
     * Checked with the same banner string that was passed to setAwarenessBannerClicked.
     */
    fun wasAwarenessBannerClicked(bannerClicked: String): Boolean
    fun setAwarenessBannerClicked(bannerClicked: String)
    fun getEventId(): Int
    fun putEventId(eventId: Int)
    /**
     * Both the check and startCoolDownPeriod take a duration; removeCoolDownPeriod ends the window
     * without one.
     */
    fun isInCoolDownPeriod(coolDownDuration: Long): Boolean
    fun startCoolDownPeriod(coolDownDuration: Long)
    fun removeCoolDownPeriod()
    var doNotShowBicycleWarning: Boolean
    fun getPayLaterDebugEnabled(): Boolean
    val mapType: Int
    fun setMapType(mapType: Int)
    fun setThemeType(themeType: ThemeType)
    val themeType: ThemeType
    fun setMapAppPackageName(packageName: String)
    val mapAppPackageName: String
    fun clearStoreNumber()
    fun enableChuckerLogs(enabled: Boolean)
    fun hasEnabledChuckerLogs(): Boolean
    fun clearDriverId()
}
