/*
 * Extends SessionRepositoryImpl so that service URLs, OAuth scopes and authorization, the LD key
 * and the global config file name follow an environment chosen in the app's default shared
 * preferences. Each override first asks the parent for its value, then rewrites a host prefix or
 * swaps in a per-environment constant, and many branches also depend on isUSMarket(). The same
 * preferences hold debug switches for CDN, mock and offline modes, location prompts and geofence
 * notifications. Logout and geofence events run the parent's handling first and then add an
 * offline-mode data source reset or a local notification.
 */
package com.bralenor.driver.persistance

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.bralenor.deliveryrun.dto.FenceTransitionState
import com.bralenor.driver.AppContainer
import com.bralenor.driver.util.LogoutReason

/**
 *  Overrides the SessionRepository urls, keys and flags so that developers and the QA team can
 *  switch between the different environments like Prod, Dev, QA, Preprod etc.
 */
open class EnvironmentConfig(
    private val application: Application,
    sharedPreferenceDataSource: SharedPreferencesAuthStore,
) : SessionRepositoryImpl(sharedPreferenceDataSource) {

    /**
     * Assigned once in init and read on every call, so a changed environment or switch applies to
     * the next lookup.
     */
    private val sharedPreferences: SharedPreferences

    init {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    }

    override fun clearSurveyShown(): Unit? =
        super.clearSurveyShown()

    override fun clearTutorialShown() {
        // Removes the tutorial flag from the default preferences without calling the parent.
        sharedPreferences.edit().remove("key_new_user_tutorial").apply()
    }

    override fun getDriverServiceRootURL(): String =
        replaceUrlForTestEnv(super.getDriverServiceRootURL())

    /**
     * Returns a one-element scope list; a null or unlisted environment gets the prod scope.
     */
    override fun getOAuthScopes(): ArrayList<String> = arrayListOf(
        when (environment) {
            ENVIRONMENT_DEV -> "urn:com:dominos:dev:driver-tracking"
            ENVIRONMENT_QA -> "urn:com:dominos:qa:driver-tracking"
            ENVIRONMENT_QA5 -> "urn:com:dominos:qa5:driver-tracking"
            ENVIRONMENT_PRE_PROD -> "urn:com:dominos:preprod:driver-tracking"
            else -> "urn:com:dominos:prod:driver-tracking"
        }
    )

    override fun getGlobalConfigFileName(): String {
        val globalConfigFileName = super.getGlobalConfigFileName()
        return when (environment) {
            // String.replace swaps every dot, so in DEV or QA config.json becomes config-QA.json,
            // and a name with two dots would gain the suffix twice.
            ENVIRONMENT_DEV -> globalConfigFileName.replace(".", "-QA.")
            ENVIRONMENT_QA -> globalConfigFileName.replace(".", "-QA.")
            ENVIRONMENT_PRE_PROD -> globalConfigFileName.replace(".", "-PreProd.")
            ENVIRONMENT_QA5 -> globalConfigFileName.replace(".", "-azureQA.")
            else -> globalConfigFileName
        }
    }

    /**
     * AZURE-QA reuses the QA keys, markets other than the US get the universal keys, and an
     * unlisted environment keeps the parent's value.
     */
    override fun getLaunchDarklyEnvironment(): String =
        when (environment) {
            ENVIRONMENT_DEV -> LD_DEV
            ENVIRONMENT_QA -> when {
                isUSMarket() -> LD_QA
                else -> LD_UNIVERSAL_QA
            }
            ENVIRONMENT_PRE_PROD -> when {
                isUSMarket() -> LD_PRE_PROD
                else -> LD_UNIVERSAL_PRE_PROD
            }
            ENVIRONMENT_QA5 -> when {
                isUSMarket() -> LD_QA
                else -> LD_UNIVERSAL_QA
            }
            else -> super.getLaunchDarklyEnvironment()
        }

    /**
     * Returns the value of the oAuth environment property depending on which country is active
     * and the current environment.
     */
    override fun getOAuthRootURL(): String =
        if (isUSMarket()) {
            // A null environment becomes an empty string before mapping; the when covers every
            // UniversalEnvironment value, so it needs no else branch.
            when (environment.orEmpty().toUniversalEnvironment) {
                UniversalEnvironment.PROD -> super.getOAuthRootURL()
                UniversalEnvironment.DEV, UniversalEnvironment.QA,
                UniversalEnvironment.AZURE_QA,
                -> super.getOAuthRootURL().replace("www.", "www-qa.")

                UniversalEnvironment.PRE_PROD -> super.getOAuthRootURL()
                    .replace("www.", "www-preprod.")
            }
        } else {
            // Markets other than the US use the parent's root in every environment.
            super.getOAuthRootURL()
        }

    /**
     * Returns the value of the oAuth authorization property depending on the current environment.
     */
    override fun getOauthAuthorization(): String =
        when (environment) {
            // AZURE-QA shares the QA authorization value; unlisted environments keep the parent's.
            ENVIRONMENT_DEV -> AUTHORIZATION_DEV
            ENVIRONMENT_QA -> AUTHORIZATION_QA
            ENVIRONMENT_PRE_PROD -> AUTHORIZATION_PREPROD
            ENVIRONMENT_QA5 -> AUTHORIZATION_QA
            else -> super.getOauthAuthorization()
        }

    private fun postFenceReceivedNotification(message: String) {
        AppContainer.notificationHelper.showFenceReceivedNotification(message)
    }

    /**
     * US-market URLs go through replaceUrlForUsMarket, while other markets rewrite the api. prefix
     * here; in QA, api.host becomes qa1.host for the US and api-qa1.host elsewhere.
     */
    private fun replaceUrlForTestEnv(url: String): String {
        return if (isUSMarket()) {
            replaceUrlForUsMarket(url)
        } else {
            when (environment) {
                ENVIRONMENT_DEV -> url.replace("api.", "api-dev.")
                ENVIRONMENT_QA -> {
                    url.replace("api.", if (isUSMarket()) "qa1." else "api-qa1.")
                }

                ENVIRONMENT_PRE_PROD -> {
                    url.replace("api.", if (isUSMarket()) "prepro." else "api-preprod.")
                }

                ENVIRONMENT_QA5 -> url.replace("api.", if (isUSMarket()) "qa5." else "api-qa5.")
                else -> url
            }
        }
    }

    /**
     * When the key was never stored, the default is pre-production rather than prod, so unset
     * preferences select pre-production hosts and keys.
     */
    private val environment: String?
        get() = sharedPreferences.getString("prefs_universal_environment", ENVIRONMENT_PRE_PROD)

    private fun replaceUrlForUsMarket(url: String): String {
        // The result of this check is not used; the url is replaced for every host.
        url.contains("api.dominos")
        // DEV uses api-dev. whatever the market, while the other test environments use shorter US
        // prefixes such as prepro.; unlisted environments leave the URL as it is.
        return when (environment) {
            ENVIRONMENT_DEV -> url.replace("api.", "api-dev.")
            ENVIRONMENT_QA -> {
                val replace = if (isUSMarket()) {
                    "qa1."
                } else {
                    "api-qa1."
                }
                url.replace("api.", replace)
            }

            ENVIRONMENT_PRE_PROD -> {
                val replace = if (isUSMarket()) {
                    "prepro."
                } else {
                    "api-preprod."
                }
                url.replace("api.", replace)
            }

            ENVIRONMENT_QA5 -> {
                val replace = if (isUSMarket()) {
                    "qa5."
                } else {
                    "api-qa5."
                }
                url.replace("api.", replace)
            }

            else -> url
        }
    }

    /**
     * Tip server URLs get the same host rewriting as the driver service root.
     */
    override fun getTipServerURL(): String =
        replaceUrlForTestEnv(super.getTipServerURL())

    /**
     * Release builds always report CDN mode. A debug build reports it only when mock CDN offline
     * mode and the Firebase config switch are both off, so with their defaults of false and true
     * it reports false.
     */
    override fun isCDNMode(): Boolean =
        !AppContainer.deviceDataSource.isDebugBuild() || (!sharedPreferences.getBoolean(
            "prefs_mock_cdn_offline_mode",
            false
        )
                && !sharedPreferences.getBoolean("prefs_firebase_config", true))

    override fun isMockCDN(): Boolean =
        sharedPreferences.getBoolean("prefs_mock_cdn_offline_mode", false)

    override fun isOfflineMode(): Boolean =
        sharedPreferences.getBoolean("prefs_offline_mode", false)

    /**
     * The parent's logout runs first, and only then, in offline mode, is the data source set again
     * from the application.
     */
    override fun logOut(logoutReason: LogoutReason, statusCode: Int?) {
        super.logOut(logoutReason, statusCode)
        if (isOfflineMode()) {
            AppContainer.setDataSource(application)
        }
    }

    override fun onFenceTripped(fenceId: String, geofenceTransition: FenceTransitionState) {
        super.onFenceTripped(fenceId, geofenceTransition)
        // On unless switched off; DWELL is shown with the label ENTER, EXIT as EXIT, and any other
        // transition posts nothing.
        if (sharedPreferences.getBoolean("prefs_show_fence_notification", true)) {
            when (geofenceTransition) {
                FenceTransitionState.DWELL ->
                    postFenceReceivedNotification("ENTER : $fenceId")

                FenceTransitionState.EXIT ->
                    postFenceReceivedNotification("EXIT : $fenceId")

                else -> {
                    // nothing
                }
            }
        }
    }

    override fun shouldAskToEnableLocation(): Boolean =
        sharedPreferences.getBoolean("prefs_location_settings", true)

    companion object {
        const val AUTHORIZATION_DEV = "YOUR_DEV_AUTHORIZATION"
        const val AUTHORIZATION_PREPROD = "YOUR_PREPROD_AUTHORIZATION"
        const val AUTHORIZATION_QA = "YOUR_QA_AUTHORIZATION"

        // Compared with the string stored under prefs_universal_environment, so stored values must
        // match these exactly.
        const val ENVIRONMENT_DEV = "DEV"
        const val ENVIRONMENT_PRE_PROD = "PRE_PROD"
        const val ENVIRONMENT_QA = "QA"
        const val ENVIRONMENT_QA5 = "AZURE-QA"

        const val LD_DEV = "YOUR_LD_DEV_MOBILE_KEY"
        const val LD_PRE_PROD = "YOUR_LD_PRE_PROD_MOBILE_KEY"
        const val LD_QA = "YOUR_LD_QA_MOBILE_KEY"
        const val LD_UNIVERSAL_PRE_PROD = "YOUR_LD_UNIVERSAL_PRE_PROD_MOBILE_KEY"
        const val LD_UNIVERSAL_QA = "YOUR_LD_UNIVERSAL_QA_MOBILE_KEY"
    }
}
