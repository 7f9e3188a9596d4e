/*
 * Drives the store-input screen through its validation and the config loads that follow a save.
 * Each test starts the app, waits for the screen, and works its views through the generated
 * binding. A valid save stores the market and store id in the session manager and fetches the
 * market config. Its auth configuration then settles as AUTH_PROXY, or as AAD when the discovery
 * document lists an openid scope.
 */
package com.bralenor.driver.presentation.login

import app.binding.StoreInputBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.BackEndTest
import com.bralenor.driver.StartedApp
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Store input, reached from the splash: the store number and market, then the market config and its auth configuration. */
@RunWith(RobolectricTestRunner::class)
class StoreInputFragmentTest : BackEndTest() {

    private fun storeInput(): Pair<StartedApp, StoreInputBinding> {
        val app = StartedApp()
        app.waitFor("the store-input screen") { app.fragment is StoreInputFragment && app.fragment!!.view != null }
        return app to StoreInputBinding.bind(app.fragment!!.requireView())
    }

    private fun StoreInputBinding.save() {
        // Moves the device clock 2 s on before every click, so repeated saves within one test are
        // spaced apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        storeInputSaveButton.performClick()
    }

    @Test
    fun anEmptyStoreNumberIsRefusedThenTheMarketConfigAndItsOAuthConfigurationAreLoaded() {
        val (app, binding) = storeInput()
        binding.save()
        assertEquals(app.activity.getString(R.string.store_input_market_required), binding.marketTextInputLayout.error)
        assertEquals(app.activity.getString(R.string.store_input_store_required), binding.storeTextInputLayout.error)

        // Picks list position 1, which the later assertions show is UNITED_KINGDOM.
        binding.marketAutoCompleteTextView.onItemClickListener.onItemClick(null, null, 1, 0)
        // A blank store number is refused like an empty one, while the chosen market clears its
        // error and nothing is saved yet.
        binding.storeTextInput.setText(" ")
        binding.save()
        assertNull(binding.marketTextInputLayout.error)
        assertEquals(app.activity.getString(R.string.store_input_store_required), binding.storeTextInputLayout.error)
        assertNull(AppContainer.sessionManager.market)

        binding.storeTextInput.setText("1234")
        binding.save()
        app.waitFor("the auth configuration") { AppContainer.sessionManager.authConfig != null }
        assertEquals("UNITED_KINGDOM", AppContainer.sessionManager.market)
        assertEquals("1234", AppContainer.sessionManager.storeId)
        assertTrue("mobile/driver/market/UNITED_KINGDOM/config.json" in backend.requests)
        // The token endpoint points at the test back end's auth path.
        assertEquals(backend.baseUrl + "auth/token.oauth2", AppContainer.sessionManager.authConfig!!.tokenEndpoint.toString())
        assertEquals(AuthConfigurationState.AUTH_PROXY, AppContainer.sessionManager.authConfiguration!!.state)
    }

    @Test
    fun aDiscoveryDocumentWithTheOpenidScopeGivesOpenIdSignIn() {
        val discovery = "auth/.well-known/openid-configuration"
        val oauth = File("src/main/assets/auth_configuration.json").readText()
        // Adds openid ahead of driver-tracking in the scope list of the served discovery document.
        backend.put(discovery, oauth.replace("\"driver-tracking\"", "\"openid\", \"driver-tracking\""))
        try {
            val (app, binding) = storeInput()
            binding.marketAutoCompleteTextView.onItemClickListener.onItemClick(null, null, 0, 0)
            binding.storeTextInput.setText("4321")
            binding.save()
            app.waitFor("the auth configuration") { AppContainer.sessionManager.authConfig != null }
            assertEquals(AuthConfigurationState.AAD, AppContainer.sessionManager.authConfiguration!!.state)
        } finally {
            // Restores the unmodified document even when an assertion above fails.
            backend.put(discovery, oauth)
        }
    }
}
