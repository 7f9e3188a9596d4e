/*
 * Starts a debug build with the offline preference set and checks that the splash still reaches
 * the store-input screen, with OfflineConfigDataSource as the config source and the market list
 * filled from the app's own config.
 */
package com.bralenor.driver.presentation.splash

import com.bralenor.driver.AppContainer
import com.bralenor.driver.BackEndTest
import com.bralenor.driver.R
import com.bralenor.driver.StartedApp
import com.bralenor.driver.offline.OfflineConfigDataSource
import com.bralenor.driver.presentation.login.startAsDebugBuild
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash of a debug build in the debug offline mode (mock CDN): the configs come from the app's assets. */
@RunWith(RobolectricTestRunner::class)
class OfflineSplashTest : BackEndTest() {

    @Test
    fun inTheOfflineModeTheSplashLoadsTheConfigFromTheAssetsAndGoesOnToStoreInput() {
        // The preference map is applied before StartedApp launches the app, so the splash starts
        // out in the offline mode.
        startAsDebugBuild(mapOf("prefs_mock_cdn_offline_mode" to true))
        val app = StartedApp()
        app.waitFor("the store-input screen") { app.screen == R.id.storeInputFragment }
        assertTrue(AppContainer.configDataSource is OfflineConfigDataSource)
        assertEquals(listOf("UNITED_STATES", "UNITED_KINGDOM", "CANADA"), AppContainer.configRepository.getMarketList())
        // A single request under mobile/driver/ fails the test, so the offline path has to load
        // its config without calling the backend.
        assertTrue(backend.requests.none { it.startsWith("mobile/driver/") })
    }
}
