/*
 * Wraps a LaunchDarkly client that serves feature flags for a device and store context, and
 * exposes each flag as a property. initialize builds the client and its context from session and
 * device data, onMarketSelected rebuilds it when the session's environment key changes, and
 * setUserIdentity re-identifies with a new store. Every flag getter falls back to its default
 * while no client exists, including on DPE devices, where none is built. A listener on the
 * kill-switch flag publishes its value and logs a logged-in user out when it turns true.
 */
package com.bralenor.driver.config

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.flags.LaunchDarklyFlags
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.util.EventLiveData
import com.bralenor.driver.util.LogoutReason
import com.bralenor.mobile.commons.util.extensions.TAG
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.isTrue
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class RemoteConfigDataSource {
    /**
     * Null before initialize, after dispose and on DPE devices; every getter checks it on each
     * read.
     */
    private var client: LDClient? = null
    /**
     * Mobile key the current client was built with, compared in onMarketSelected to skip
     * rebuilding.
     */
    private var currentMobileKey: String? = null
    /**
     * Kept so setUserIdentity can extend the same context instead of building a new one.
     */
    private var ldContext: LDContext? = null
    /**
     * The same instance is registered and later unregistered, so it must stay one stable field.
     */
    private val killSwitchListener = FeatureFlagChangeListener {
        setKillSwitchValue()
    }
    private val _forceUpgradeRequiredLiveData = EventLiveData<Boolean>()
    private val _killSwitchLiveData = MutableLiveData<Boolean>()

    private fun setKillSwitchValue() {
        // Null when there is no client, and that null is posted as is; isTrue treats it as false,
        // so no logout follows.
        val isKillSwitchEnabled = client?.boolVariation(LaunchDarklyFlags.LD_KILL_SWITCH_KEY, false)
        _killSwitchLiveData.postValue(isKillSwitchEnabled)
        val sessionManager = AppContainer.sessionManager
        if (isTrue(isKillSwitchEnabled) && sessionManager.isUserLoggedIn) {
            sessionManager.logOut(LogoutReason.KILL_SWITCH)
        }
    }

    val isPayLaterEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_PAY_LATER_KEY, false) ?: false

    val isBottomSheetFlagEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_BOTTOM_SHEET_POPUP, false) ?: false

    val isDriverSdkAvailable: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_GOOGLE_SDK_AVAILABLE, false) ?: false

    val isSurveyTipsAvailable: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_SURVEY_RANGE, false) ?: false

    /**
     * Gives the text "N/A" both when the flag is unset and when no client exists.
     */
    val surveyValue: String
        get() = client?.stringVariation(LaunchDarklyFlags.LD_SURVEY_KEY, "N/A") ?: "N/A"

    // Returns null when the client is already initialized
    fun initialize(application: Application): Unit? {
        if (isNotNull(client)) return null
        // DPE devices skip client setup but still return Unit, so a later call tries again.
        if (!AppContainer.deviceDataSource.isDPE()) {
            val mobileKey: String = AppContainer.sessionManager.launchDarklyEnvironment
            currentMobileKey = mobileKey
            val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
                .mobileKey(mobileKey)
                .build()

            // The context key is the device id; store, market (empty string when none), platform,
            // app version and OS version are attributes that flags can target.
            ldContext = LDContext.builder(AppContainer.sessionManager.deviceId)
                .set(STORE_ID, AppContainer.sessionManager.storeId)
                .set("platform", "Android")
                .set("version", AppContainer.deviceDataSource.appVersionNumber)
                .set("market", AppContainer.sessionManager.market ?: "")
                .set("osVersion", AppContainer.deviceDataSource.osVersion)
                .anonymous(false)
                .build()

            // The last argument is the start wait in seconds; with 0, init does not wait for flag
            // values, so early reads may return the defaults.
            client = LDClient.init(application, ldConfig, ldContext, 0)
            // Only the kill-switch flag gets a change listener; other flags are read on demand.
            client?.registerFeatureFlagListener(LaunchDarklyFlags.LD_KILL_SWITCH_KEY, killSwitchListener)
        }
        return Unit
    }

    fun checkForceUpgradeRequired() {
        // DPE devices always get false; elsewhere it is the flag value, or false without a client.
        _forceUpgradeRequiredLiveData.postValue(if (AppContainer.deviceDataSource.isDPE())
            false
        else
            client?.boolVariation(LaunchDarklyFlags.LD_FORCE_UPGRADE_KEY, false) ?: false)
    }

    fun dispose() {
        // Clear the fields right away so a following initialize() creates a new client
        val disposedClient = client
        currentMobileKey = null
        client = null
        // dispose returns before the old client is closed; the fields are already cleared, so this
        // block only touches the captured client.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag(TAG).d("Disposing LD")
            disposedClient?.unregisterFeatureFlagListener(LaunchDarklyFlags.LD_KILL_SWITCH_KEY, killSwitchListener)
            disposedClient?.close()
        }
    }

    val thirdPartyOrderLabelEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_3P_LABELS_ENABLED, false) ?: false

    val expediterCommunicationEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_EXPEDITER_COMMUNICATION, false) ?: false

    val isFixLocationWidgetEnabled: Boolean
        get() = client?.boolVariation("17485e52-e7a7-456f-80e9-bbc832611072", false) ?: false

    val forceUpgradeRequiredLiveData: LiveData<Boolean>
        get() = _forceUpgradeRequiredLiveData

    val killSwitchRequiredLiveData: LiveData<Boolean>
        get() = _killSwitchLiveData

    val isKillSwitchEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_KILL_SWITCH_KEY, false) ?: false

    val phoneNumberDisclaimerEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_PHONE_NUMBER_DISCLAIMER_ENABLED, false) ?: false

    val twilioEnabled: Boolean
        get() = (client?.stringVariation(LaunchDarklyFlags.LD_TWILIO_ENABLED, "DISABLED") ?: "DISABLED") != "DISABLED"

    val heatwaveBagUpdateFrequency: Int
        get() = client?.intVariation("atretail-driver-app-mobileapps-hwb-data-frequency", 10) ?: 10

    val enableSponsoredData: Boolean
        get() = client?.boolVariation("83ffdd71-2a77-4505-a475-ff04c0e2b559", false) ?: false

    val showAndroidNotSupported: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_ANDROID_NOT_SUPPORTED_ENABLED, false) ?: false

    val isDortelorEnabled: Boolean
        get() = if (AppContainer.sessionManager.isUSMarket()) {
            false
        } else {
            client?.boolVariation("2a77d087-b111-44d9-bc7d-399b7328a27c", false) ?: false
        }

    val heatwaveBagDeliveryEnabled: Boolean
        get() = client?.boolVariation("advanced-dispatch.enable-heatwave-bag", false) ?: false

    val manualCheckInEnable: Boolean
        get() = client?.boolVariation("a0ef6a6a-cc85-11ec-9d64-0242ac120002", false) ?: false

    val isShareAppFlagEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_SHARE_APP_FEATURE(), false) ?: false

    val showCompletedOrdersEnabled: Boolean
        get() = client?.boolVariation(LaunchDarklyFlags.LD_SHOW_COMPLETED_ORDERS, false) ?: false

    fun onMarketSelected(application: Application) {
        // Keeps the client only if one exists and its key equals the session's current environment
        // key; otherwise dispose must run first, since initialize returns early while a client is
        // set.
        if (isNotNull(client) && currentMobileKey == AppContainer.sessionManager.launchDarklyEnvironment) {
            Timber.tag(TAG).d("LD is already initialized for this market")
            return
        }
        dispose()
        initialize(application)
    }

    /**
     * True only when identify finishes within LD_TIMEOUT_IN_SEC (20) seconds; with no client the
     * let gives null, which the final == true turns into false.
     */
    suspend fun setUserIdentity(storeNumber: String?): Boolean {
        return client?.let {
            // Builds on the stored context, replacing storeId and market; the stored context stays
            // updated even if identify then times out.
            ldContext = LDContext.builderFromContext(ldContext)
                .set(STORE_ID, storeNumber)
                .set("market", AppContainer.sessionManager.market ?: "")
                .build()
            return@let try {
                // get blocks the calling thread until identify completes or the timeout passes;
                // only a timeout is caught and tracked, and other exceptions propagate to the
                // caller.
                it.identify(ldContext).get(LD_TIMEOUT_IN_SEC, TimeUnit.SECONDS)
                true
            } catch (e: TimeoutException) {
                Timber.e(e)
                AppContainer.analyticsExecutor.trackError(AnalyticsEventName.LD_USER_IDENTITY_TIMED_OUT, detail = storeNumber)
                false
            }
        } == true
    }

    private companion object {
        const val LD_TIMEOUT_IN_SEC = 20L
        const val STORE_ID = "storeId"
    }
}
