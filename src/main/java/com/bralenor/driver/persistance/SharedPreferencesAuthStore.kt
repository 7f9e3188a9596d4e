/*
 * Persists the driver's session identifiers, OAuth tokens, feature flags and UI settings in one
 * SharedPreferences instance behind the DriverPreferences interface. Most accessors go through
 * small private helpers that read with a neutral default ("" for strings, false for booleans) and
 * write each value with its own apply(). Because of that, multi-key updates such as
 * persistAuthData are not one atomic commit. Numbers such as the map type and token expiry are
 * stored as strings and parsed on read. A few keys come from string resources through
 * AppContainer.resourceHelper at call time.
 */
package com.bralenor.driver.persistance

import android.content.SharedPreferences
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType

/**
 * [SharedPreferences]-backed store for the driver's session, OAuth tokens and app settings.
 */
class SharedPreferencesAuthStore(
    private val sharedPreferences: SharedPreferences
) : DriverPreferences {

    /**
     * Unset string values read back as an empty string rather than null, so callers test isEmpty()
     * to detect absence.
     */
    override var phoneNumber: String
        get() = getString(PHONE_NUMBER)
        set(value) {
            putString(PHONE_NUMBER, value)
        }

    /**
     * This key is read through this property, written through setStoreId and removed through
     * clearStoreNumber.
     */
    override val storeId: String
        get() = getString(STORE_NUMBER)

    override fun setStoreId(storeId: String) {
        putString(STORE_NUMBER, storeId)
    }

    override fun clearStoreNumber() {
        clear(STORE_NUMBER)
    }

    override val accessToken: String
        get() = getString(OAUTH_ACCESS_TOKEN)

    override val refreshToken: String
        get() = getString(OAUTH_REFRESH_TOKEN)

    /**
     * Holds the expiresIn integer from persistAuthData as text, so callers parse it themselves.
     */
    override val tokenExpiration: String
        get() = getString(OAUTH_EXPIRES_IN)

    override val tokenType: String
        get() = getString(OAUTH_TYPE)

    override val driverId: String
        get() = getString(DRIVER_ID)

    override val lastTimeLogged: String
        get() = getString(OAUTH_LAST_TIME_LOGGED)

    override val refreshTokenTime: String
        get() = getString(DEBUG_REFRESH_TIMEOUT)

    /**
     * -1 is returned when no event id has been stored yet.
     */
    override fun getEventId(): Int {
        return sharedPreferences.getInt(EVENT_ID, -1)
    }

    /**
     * Returns an empty string, not null, when no identifier is stored.
     */
    override fun getDeviceIdentifier(): String? {
        return sharedPreferences.getString(DEVICE_IDENTIFIER, "")
    }

    override fun putEventId(eventId: Int) {
        sharedPreferences.edit().putInt(EVENT_ID, eventId).apply()
    }

    override val sessionId: String
        get() = getString(SESSION_ID)

    override fun clearSessionId() {
        clear(SESSION_ID)
    }

    override fun setSessionId(sessionId: String) {
        putString(SESSION_ID, sessionId)
    }

    override val mapAppPackageName: String
        get() = getString(MAP_APP_PACKAGE_NAME)

    override val mapType: Int
        get() {
            // A missing value falls back to "1", and stored text that is not an integer makes
            // toInt() throw NumberFormatException. For example, setMapType(3) stores "3" and this
            // reads back 3.
            var value = getString(GOOGLE_MAP_TYPE)
            if (value.isEmpty()) {
                value = "1"
            }
            return value.toInt()
        }

    override val themeType: ThemeType
        get() {
            // Defaults to "SYSTEM" when unset. The stored text must exactly match a ThemeType
            // constant name, as setThemeType writes it, or valueOf throws
            // IllegalArgumentException.
            val value = sharedPreferences.getString(NIGHT_MODE, "SYSTEM")
            return ThemeType.valueOf(value!!)
        }

    override fun setThemeType(themeType: ThemeType) {
        putString(NIGHT_MODE, themeType.name)
    }

    override val isSurveyChecked: Boolean
        get() = getBoolean(KEY_IS_SURVEY_CHECKED)

    // The auth state, Chucker and pay-later debug keys are taken from string resources.
    override var authState: String
        get() = getString(AppContainer.resourceHelper.getString(2132018119))
        set(authState) {
            putString(AppContainer.resourceHelper.getString(2132018119), authState)
        }

    override var doNotShowBicycleWarning: Boolean
        get() = getBoolean(KEY_BICYCLE_NAVIGATION_WARNING)
        set(value) {
            putBoolean(KEY_BICYCLE_NAVIGATION_WARNING, value)
        }

    override fun setSurveySet(value: Set<String>) {
        sharedPreferences.edit().putStringSet(SURVEY_SET, value).apply()
    }

    /**
     * The elvis fallback turns a null result into an empty set. Under the SharedPreferences
     * contract the returned set should not be modified in place, so a change is made on a copy and
     * written back with setSurveySet.
     */
    override val surveySet: Set<String>
        get() = sharedPreferences.getStringSet(SURVEY_SET, emptySet()) ?: emptySet()

    override fun getWhatsNewVersion(): String {
        return getString(KEY_WHATS_NEW_VERSION)
    }

    override fun setWhatsNewVersion(value: String) {
        putString(KEY_WHATS_NEW_VERSION, value)
    }

    override var market: String?
        get() = sharedPreferences.getString(KEY_MARKET, null)
        set(value) {
            // Passing null to putString removes the key, so a later read returns null again.
            sharedPreferences.edit().putString(KEY_MARKET, value).apply()
        }

    /**
     * The driver id itself is the preference key, giving one flag per driver in the same namespace
     * as the fixed keys below.
     */
    override fun wasAwarenessBannerClicked(driverId: String): Boolean {
        return getBoolean(driverId)
    }

    override fun setAwarenessBannerClicked(driverId: String) {
        putBoolean(driverId, true)
    }

    override fun setSurveyChecked(value: Boolean) {
        putBoolean(KEY_IS_SURVEY_CHECKED, value)
    }

    override fun enableChuckerLogs(enable: Boolean) {
        putBoolean(AppContainer.resourceHelper.getString(2132018135), enable)
    }

    override fun hasEnabledChuckerLogs(): Boolean {
        return getBoolean(AppContainer.resourceHelper.getString(2132018135))
    }

    override fun setDriverId(userId: String) {
        putString(DRIVER_ID, userId)
    }

    override fun clearDriverId() {
        clear(DRIVER_ID)
    }

    override fun setDeviceIdentifier(deviceIdentifer: String) {
        putString(DEVICE_IDENTIFIER, deviceIdentifer)
    }

    override fun setMapType(mapType: Int) {
        putString(GOOGLE_MAP_TYPE, mapType.toString())
    }

    override fun setMapAppPackageName(packageName: String) {
        putString(MAP_APP_PACKAGE_NAME, packageName)
    }

    override fun hasAcceptedGoogleNavSDK(): Boolean {
        return getBoolean(GOOGLE_SDK_ACCEPTED)
    }

    override fun acceptGoogleNavSDK() {
        putBoolean(GOOGLE_SDK_ACCEPTED, true)
    }

    /**
     * Returns true while fewer than 30000 units have passed since startCoolDownPeriod, which is 30
     * seconds with millisecond timestamps. Example: start 1000 and current 20000 give 19000, so
     * true. Current 40000 gives 39000, which resets the start and returns false. With no start
     * stored, then is 0, so any currentTime of 30000 or more reports no cool-down.
     */
    override fun isInCoolDownPeriod(currentTime: Long): Boolean {
        val then = sharedPreferences.getLong(KEY_COUNTDOWN_TIMER_START, 0)
        val difference = currentTime - then
        if (difference < 30000) {
            return true
        } else {
            // Reading an expired period also clears it, so this check has a side effect.
            removeCoolDownPeriod()
            return false
        }
    }

    override fun startCoolDownPeriod(startTime: Long) {
        sharedPreferences.edit().putLong(KEY_COUNTDOWN_TIMER_START, startTime).apply()
    }

    override fun removeCoolDownPeriod() {
        sharedPreferences.edit().putLong(KEY_COUNTDOWN_TIMER_START, 0).apply()
    }

    override fun isNewUserTutorialShown(): Boolean {
        return sharedPreferences.getBoolean(NEW_USER_TUTORIAL, false)
    }

    override fun setNewUserTutorialShown() {
        sharedPreferences.edit().putBoolean(NEW_USER_TUTORIAL, true).apply()
    }

    override fun getPayLaterDebugEnabled(): Boolean {
        return getBoolean(AppContainer.resourceHelper.getString(2132018125))
    }

    /**
     * Each of the four keys is written with its own apply(), so a reader in between may briefly
     * see a mix of old and new token values.
     */
    override fun persistAuthData(
        accessToken: String,
        refreshToken: String,
        expiresIn: Int,
        type: String
    ) {
        putString(OAUTH_ACCESS_TOKEN, accessToken)
        putString(OAUTH_REFRESH_TOKEN, refreshToken)
        putString(OAUTH_EXPIRES_IN, expiresIn.toString())
        putString(OAUTH_TYPE, type)
    }

    /**
     * Removes the same four keys that persistAuthData writes, and keeps the last-logged time,
     * session id and driver id.
     */
    override fun clearOAuthToken() {
        clear(OAUTH_ACCESS_TOKEN)
        clear(OAUTH_REFRESH_TOKEN)
        clear(OAUTH_EXPIRES_IN)
        clear(OAUTH_TYPE)
    }

    override fun setLastTimeLogged() {
        // Stores wall-clock epoch milliseconds as text, which is read back through lastTimeLogged.
        putString(OAUTH_LAST_TIME_LOGGED, System.currentTimeMillis().toString())
    }

    override fun setRefreshTokenTime(minutes: String) {
        putString(DEBUG_REFRESH_TIMEOUT, minutes)
    }

    /**
     * apply() updates the in-memory values at once and saves to disk in the background, so a write
     * is not guaranteed to be on disk when this returns.
     */
    private fun clear(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    private fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    private fun getString(key: String): String {
        return sharedPreferences.getString(key, "") ?: ""
    }

    private fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    private fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * These strings are the persisted key names, so renaming one orphans values already saved
     * under the old name.
     */
    companion object {
        const val PHONE_NUMBER = "key_phone_number"
        private const val STORE_NUMBER = "key_store_number"
        private const val DRIVER_ID = "key_driver_id"
        private const val OAUTH_ACCESS_TOKEN = "key_oauth_access_token"
        private const val OAUTH_EXPIRES_IN = "key_oauth_expires_in"
        private const val OAUTH_REFRESH_TOKEN = "key_oauth_refresh_token"
        private const val OAUTH_TYPE = "key_oauth_type"
        private const val OAUTH_LAST_TIME_LOGGED = "key_oauth_last_time_logged"
        private const val DEBUG_REFRESH_TIMEOUT = "prefs_refresh_token_time"
        private const val MAP_APP_PACKAGE_NAME = "key-map-app-package-name"
        const val GOOGLE_MAP_TYPE = "key_google_map_type"
        const val GOOGLE_SDK_ACCEPTED = "key_google_sdk_accepted"
        private const val NIGHT_MODE = "key_night_mode"
        private const val EVENT_ID = "key_event_id"
        private const val DEVICE_IDENTIFIER = "key_device_identifier"
        private const val SESSION_ID = "key_session_id"
        const val KEY_IS_SURVEY_CHECKED = "key_is_survey_checked"
        const val SURVEY_SET = "survey_set"
        const val KEY_WHATS_NEW_VERSION = "key_whats_new_version"
        const val KEY_MARKET = "key_market"
        const val KEY_BICYCLE_NAVIGATION_WARNING = "key_bicycle_navigation_warning"
        const val KEY_COUNTDOWN_TIMER_START = "key_countdown_timer_start"
        const val NEW_USER_TUTORIAL = "key_new_user_tutorial"
    }
}
