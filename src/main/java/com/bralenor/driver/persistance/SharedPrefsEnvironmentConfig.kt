package com.bralenor.driver.persistance

import android.app.Application
import androidx.preference.PreferenceManager

/**
 * The environment config of debug DPE builds: as [EnvironmentConfig], with the config CDN taken
 * from the "prefs_cdn_url" setting when one is stored.
 */
class SharedPrefsEnvironmentConfig(
    application: Application,
    sharedPreferenceDataSource: SharedPreferencesAuthStore,
) : EnvironmentConfig(application, sharedPreferenceDataSource) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    override fun getCdnURL(): String = preferences.getString("prefs_cdn_url", null) ?: super.getCdnURL()
}
