package com.bralenor.driver.persistance

import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType

/**
 * Most getters return non-null String or Boolean values, so an unset value must be reported as
 * some non-null default. getAuthState and getLastTimeLogged are the nullable exceptions.
 */
interface DriverPreferences {
    fun setDriverId(driverId: String)
    fun getDriverId(): String
    fun setStoreId(driverId: String)
    fun getStoreId(): String
    fun setRefreshTokenTime(time: String)
    fun getRefreshTokenTime(): String
    fun getRefreshToken(): String
    fun getAccessToken(): String
    fun getTokenExpiration(): String
    fun getTokenType(): String
    fun isSurveyChecked(): Boolean
    fun setSurveyChecked(hasChecked: Boolean)
    fun isNewUserTutorialShown(): Boolean
    fun setNewUserTutorialShown()
    fun clearOAuthToken()
    fun clearSessionId()
    fun setSurveySet(surveySet: Set<String>)
    fun getSurveySet(): MutableSet<String>
    fun getMarket(): String
    fun setMarket(market: String)
    fun setDeviceIdentifier(computedDeviceIdentifier: String)
    fun getDeviceIdentifier(): String
    fun setWhatsNewVersion(buildVersion: String)
    fun getWhatsNewVersion(): String
    fun setPhoneNumber(phoneNumber: String)
    fun getPhoneNumber(): String
    /**
     * The four token fields are persisted in one call. expiresIn is an Int here, while
     * getTokenExpiration returns a String.
     */
    fun persistAuthData(accessToken: String, refreshToken: String, expiresIn: Int, tokenType: String)
    fun getAuthState(): String?
    fun setAuthState(authState: String?)
    fun acceptGoogleNavSDK()
    fun hasAcceptedGoogleNavSDK(): Boolean
    fun setLastTimeLogged()
    fun getLastTimeLogged(): String?
    fun setSessionId(sessionId: String)
    fun getSessionId(): String
    fun wasAwarenessBannerClicked(bannerClicked: String): Boolean
    fun setAwarenessBannerClicked(bannerClicked: String)
    fun getEventId(): Int
    fun putEventId(eventId: Int)
    fun isInCoolDownPeriod(coolDownDuration: Long): Boolean
    fun startCoolDownPeriod(coolDownDuration: Long)
    fun removeCoolDownPeriod()
    fun setDoNotShowBicycleWarning(doNotShow: Boolean)
    fun getDoNotShowBicycleWarning(): Boolean
    fun getPayLaterDebugEnabled(): Boolean
    fun getMapType(): Int
    fun setMapType(mapType: Int)
    fun setThemeType(themeType: ThemeType)
    fun getThemeType(): ThemeType
    fun setMapAppPackageName(packageName: String)
    fun getMapAppPackageName(): String
    fun clearStoreNumber()
    fun enableChuckerLogs(enabled: Boolean)
    fun hasEnabledChuckerLogs(): Boolean
    fun clearDriverId()
}
