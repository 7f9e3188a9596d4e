/*
 * Drives the splash against the test backend twice: once with the backend up, where the splash
 * fetches the global config and moves on, and once with it stopped, where the config-failure
 * dialog appears and its button closes the app.
 */
package com.bralenor.driver.presentation.splash

import androidx.fragment.app.DialogFragment
import app.resources.ViewIds
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.BackEndTest
import com.bralenor.driver.StartedApp
import com.bralenor.driver.util.extensions.DialogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash screen against the driver back-end stand-in (the setting driver.backend.url points the app at it). */
@RunWith(RobolectricTestRunner::class)
class SplashTest : BackEndTest() {

    @Test
    fun theSplashLoadsTheGlobalConfigAndGoesOnToStoreInputWhenNoDriverIsSignedIn() {
        val app = StartedApp()
        app.waitFor("the store-input screen") { app.screen == R.id.storeInputFragment }
        // The recorded request paths show that the market list came from the backend fetch.
        assertTrue("mobile/driver/universalGlobalConfig.json" in backend.requests)
        assertEquals(listOf("UNITED_STATES", "UNITED_KINGDOM", "CANADA"), AppContainer.configRepository.getMarketList())
    }

    @Test
    fun withTheConfigServerDownTheConfigFailureDialogClosesTheApp() {
        val port = backend.baseUrl.substringAfterLast(':').trim('/').toInt()
        backend.stop()
        try {
            val app = StartedApp()
            var dialog: DialogFragment? = null
            app.waitFor("the config-failure dialog") {
                // The dialog is looked up by the enum name used as its tag in the current
                // fragment's child manager; the wait ends only once its view exists, so the button
                // lookup below finds it.
                dialog = app.fragment?.childFragmentManager?.findFragmentByTag(DialogType.CONFIG_FAILED.name) as DialogFragment?
                dialog?.view != null
            }
            assertEquals(R.id.splashFragment, app.screen)
            dialog!!.requireView().findViewById<android.view.View>(ViewIds.primaryButton).performClick()
            assertTrue(app.activity.isFinishing)
        } finally {
            // This sits in finally so the backend comes back on the same port even when the wait
            // or an assertion throws.
            backend.start(port)
        }
    }
}
