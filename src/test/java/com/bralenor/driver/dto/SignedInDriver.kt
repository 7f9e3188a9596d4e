package com.bralenor.driver.dto

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.deliveryrun.dto.StoreManagementConfigDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.bindFirebaseSessionsService
import com.bralenor.driver.config.CDNConfigDataSource
import com.bralenor.driver.core.oauth.OAuthToken
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.driverbackend.DriverBackendStandIn
import java.io.File

/**
 * A driver signed in to store 1234 of the UK market, as the splash and sign-in leave the app: the market
 * config fetched from the back-end stand-in through the app's config chain (its services pointing at the
 * stand-in, [marketConfig] changing it first) and the session the driver service started.
 */
object SignedInDriver {
    const val STORE = "1234"
    const val DRIVER = "1234567"

    @Suppress("UNCHECKED_CAST")
    fun signIn(backend: DriverBackendStandIn, marketConfig: (MutableMap<String, Any?>) -> Unit = {}) {
        val mapper = ObjectMapper()
        val config = mapper.readValue(File("src/main/assets/market_config.json"), MutableMap::class.java) as MutableMap<String, Any?>
        config["services"] = mapOf("das" to "\${BACKEND_URL}das/", "daps" to "\${BACKEND_URL}daps/")
        marketConfig(config)
        backend.put("mobile/driver/market/UNITED_KINGDOM/config.json", mapper.writeValueAsString(config))
        AppContainer.configDataSource = CDNConfigDataSource(backend.baseUrl + "mobile/driver/")
        AppContainer.sessionManager.market = "UNITED_KINGDOM"
        AppContainer.sessionManager.setStoreId(STORE)
        runBlocking { AppContainer.configRepository.fetchGlobalConfig() }

        val store = DeliveryRunStoreInfoDto(STORE, "5550100", 40.0, -83.0, StoreManagementConfigDto(null, false, null, null, true, false))
        AppContainer.sessionManager.onSessionStarted(
            DRIVER, OAuthToken("Bearer", 3600, "refresh-token", "access-token"),
            SessionResponseDto(store, DriverInfoDto("Ann", "Lee", null, STORE, DRIVER)), false
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper until [done] holds (background work such as WorkManager's or Retrofit's), 10 s at most
     * (counted in sleeps: the app's clock is Robolectric's and stands still). The network callbacks that
     * WorkManager's constraint registered are told of a connected network, as the system tells them.
     */
    fun await(done: () -> Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        repeat(200) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("Timed out")
    }
}

/** Base of the tests run against the back-end stand-in, which each test starts and stops. */
abstract class BackendTest {
    init { bindFirebaseSessionsService() }

    protected val backend = DriverBackendStandIn().start()

    @After
    fun stopBackend() = backend.stop()
}
