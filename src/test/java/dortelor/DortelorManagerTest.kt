package dortelor

import android.os.Looper
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DortelorInfo
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.IntegrationDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.analytics.AnalyticsProcessor
import com.bralenor.driver.core.oauth.OAuthToken
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.authentication.PlatformUrlProvider
import com.dortelor.sdk.eventtimeline.api.EventTimelineApi
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.util.KeyValueStore
import com.launchdarkly.sdk.android.LDClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The app's DortelorManager (made by AppContainer) on the real SDK, against the SDK's API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class DortelorManagerTest {

    private val server = DortelorApiStandIn()

    @After
    fun stopServer() = server.close()

    /**
     * Written by the analytics processor and read by the polling loop, hence a thread-safe list.
     */
    private val tracked = CopyOnWriteArrayList<Pair<AnalyticsEventName, String?>>()

    /**
     * Polls for up to 30 s and idles the main looper each round. It returns the value of the first
     * matching event; the check fails with the full list if the event never comes.
     */
    private fun awaitTracked(name: AnalyticsEventName): String? {
        val end = System.currentTimeMillis() + 30000
        while (tracked.none { it.first == name }) {
            check(System.currentTimeMillis() < end) { "$name not tracked: $tracked" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return tracked.first { it.first == name }.second
    }

    @Test
    fun loginStartStopAndLogoutRunOnTheSdk() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty(PlatformUrlProvider.API_URL_PROPERTY, server.url)
        // The LaunchDarkly stand-in's flags: Dortelor on.
        val flags = File.createTempFile("flags", ".properties").apply { writeText("2a77d087-b111-44d9-bc7d-399b7328a27c=true\n") }
        System.setProperty(LDClient.FLAGS_PROPERTY, flags.path)
        // Only the name-and-value overload of trackEvent is recorded. All other callbacks do
        // nothing.
        AppContainer.analyticsExecutor.registerProcessor(object : AnalyticsProcessor {
            override fun pageLoadEvent() = Unit
            override fun trackEvent(eventName: AnalyticsEventName, eventValue: String?) {
                tracked.add(eventName to eventValue)
            }
            override fun trackEvent(eventName: String, params: Map<String, Any?>) = Unit
            override fun trackTipsSurveyEvent(eventName: AnalyticsEventName, pulseOrderGuid: String?, rangeShown: Boolean,
                                              mapSelected: String?, defaultMapSetting: String) = Unit
            override fun trackFixLocationEvent(eventName: String, pulseOrderGuid: String?, currentLocationLatLng: String?,
                                               newSuggestedLatLng: String, errorMessage: String?, cancelResponse: String?) = Unit
        })
        // The session of a signed-in driver of a store with the Dortelor integration.
        AppContainer.remoteConfigDataSource.initialize(app)
        // The tags asserted after login come from this integration's map: "fleet" keeps its value,
        // and the "store" tag is expected as "42".
        val store = DeliveryRunStoreInfoDto("42", null, 50.8, 4.4, null,
            integrations = listOf(IntegrationDto("Dortelor", null, null, mapOf("store" to "store=42", "fleet" to "north"))))
        // An OAuth token with a session for a driver whose DortelorInfo carries a code.
        AppContainer.sessionManager.onSessionUpdated(OAuthToken("Bearer", 3600, "refresh", "access"),
            SessionResponseDto(store, DriverInfoDto("Ann", "Lee", null, "42", "7"), dortelorInfo = DortelorInfo("code-7", null)))
        // Runs main-thread work queued by the session update before the manager is used.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = AppContainer.dortelorWrapper
        val sdk = Dortelor.getInstance(app)

        manager.login()
        // Login must be tracked with a non-empty value and must leave the SDK with a user.
        assertTrue(awaitTracked(AnalyticsEventName.DORTELOR_LOGIN)!!.isNotEmpty())
        assertTrue(sdk.userExists())
        // The tags are stored as one JSON string under the SDK's transport-tags key.
        val tags = JSONObject(Injector.get(KeyValueStore::class.java).getString(EventTimelineApi.KEY_TRANSPORT_TAGS))
        assertEquals("42", tags.getString("store"))
        assertEquals("north", tags.getString("fleet"))

        manager.start()
        awaitTracked(AnalyticsEventName.DORTELOR_ENABLE_DETECTIONS)
        // Enabling detections is followed by a status update whose value is "ENABLED".
        assertEquals("ENABLED", awaitTracked(AnalyticsEventName.DORTELOR_STATUS_UPDATE))

        manager.stop()
        awaitTracked(AnalyticsEventName.DORTELOR_DISABLE_DETECTIONS)

        manager.logout()
        awaitTracked(AnalyticsEventName.DORTELOR_LOGOUT)
        // Logout removes the SDK user.
        assertFalse(sdk.userExists())
    }
}
