package com.bralenor.driver.presentation.login

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.offline.OfflineConfigDataSource
import com.bralenor.driver.offline.OfflineDriverServiceDataSource
import com.bralenor.driver.persistance.SharedPreferencesAuthStore
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.presentation.debug.DebugSettingsFragment
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.LatLng
import host.exitStatusWhile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The debug build's settings, opened from the sign-in screen: the environment, the offline mode with its scenario, the mock CDN. */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsTest : SignInHost() {

    @Test
    fun debugSettingsSwitchTheEnvironmentTheOfflineScenarioAndTheMockCdn() {
        startAsDebugBuild()
        // The debug build's environment (pre-production by default) names its own global config on the CDN.
        backend.put("mobile/driver/universalGlobalConfig-PreProd.json", File("src/main/assets/universalGlobalConfig.json").readText())
        startAtSignIn()
        val settings = openDebugSettings()

        // The environment applies at once; a second later the app restarts to load that environment's config.
        val environment = settings.findPreference<ListPreference>("prefs_universal_environment")!!
        assertEquals("PRE_PROD", environment.value)
        environment.value = "QA"
        assertEquals(arrayListOf("urn:com:dominos:qa:driver-tracking"), AppContainer.sessionManager.oAuthScopes)
        assertEquals("universalGlobalConfig-QA.json", AppContainer.sessionManager.globalConfigFileName)
        assertEquals(app.getString(R.string.app_restart_needed), ShadowToast.getTextOfLatestToast())
        assertEquals(0, exitStatusWhile { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) })
        assertEquals(ComponentName(app, DriverActivity::class.java), shadowOf(activity).nextStartedActivity.component)

        // Clearing the surveys shown lets each show again.
        val authStore = SharedPreferencesAuthStore(PreferenceManager.getDefaultSharedPreferences(app))
        authStore.setSurveySet(setOf("survey-1"))
        settings.findPreference<Preference>("prefs_delete_surveys")!!.performClick()
        assertTrue(authStore.surveySet.isEmpty())

        // Offline mode with the one-order scenario, and the mock CDN: the sources switch to the app's assets.
        settings.findPreference<ListPreference>("prefs_offline_order_type")!!.value = "one_order.json"
        settings.findPreference<SwitchPreference>("prefs_offline_mode")!!.isChecked = true
        assertTrue(AppContainer.driverServiceDataSource is OfflineDriverServiceDataSource)
        settings.findPreference<SwitchPreference>("prefs_mock_cdn_offline_mode")!!.isChecked = true
        assertTrue(AppContainer.configDataSource is OfflineConfigDataSource)

        // Back at sign-in (the toolbar's back arrow): the token and the session come from the offline assets.
        AppContainer.navHostHelper.popBackStackByActivity()
        waitFor("the sign-in screen") { (currentScreen() as? LoginFragment)?.view != null }
        signIn("7001", "any")
        waitFor("the home screen") { nav.currentDestination?.id == R.id.driverFragment }
        assertEquals("offline-access-token", AppContainer.sessionManager.accessToken)
        assertTrue("password" !in backend.grants)

        // The scenario's run, fetched as a pull to refresh does, comes with its ETAs, which each location report counts down.
        runBlocking {
            AppContainer.orderRepository.fetchDeliveryRun()
            AppContainer.serviceManager.sendProximityData(CurrentLocation(LatLng(40.0, -83.0))).join()
        }
        assertEquals(290, AppContainer.etaRepository.getEtaResultByGUID(ORDER_GUID)!!.remainingTime)
    }

    private companion object {
        const val ORDER_GUID = "7f3c2a10-0000-4000-8000-000000000101"
    }

    private fun openDebugSettings(): DebugSettingsFragment {
        currentScreen().requireView().findViewById<View>(R.id.login_settings_button).performClick()
        waitFor("the debug settings") { (currentScreen() as? DebugSettingsFragment)?.view != null }
        return currentScreen() as DebugSettingsFragment
    }
}
