package com.bralenor.driver

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.presentation.DriverActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.driverbackend.DriverBackendStandIn
import java.net.BindException
import java.time.Duration

/** DriverActivity started as the launcher starts it, and its main looper run one task at a time while the back end answers. */
class StartedApp {
    init { bindFirebaseSessionsService() }

    val activity: DriverActivity = Robolectric.buildActivity(DriverActivity::class.java).setup().get()
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment
    val screen: Int? get() = navHost.navController.currentDestination?.id
    val fragment: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment

    /** Runs the main looper's tasks one by one (the clock moving on while it is idle) until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            if (!looper.isIdle) looper.runOneTask() else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10))
                Thread.sleep(5)
            }
        }
        fail("timed out waiting for $what")
    }
}

/** A test class with the driver back-end stand-in on a free port, the app pointed at it (the system property driver.backend.url). */
abstract class BackEndTest {
    companion object {
        val backend = DriverBackendStandIn()

        @JvmStatic
        @BeforeClass
        fun startTheBackEnd() {
            backend.start()
            System.setProperty("driver.backend.url", backend.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopTheBackEnd() = backend.stop()
    }
}

/**
 * Android's part in binding the Firebase sessions' lifecycle service (declared in the manifest), which Robolectric connects
 * with a null binder (it creates no service for bindService): the sessions client's connection gets the service's own
 * binder, as Android would hand it, before the first activity starts.
 */
@Suppress("UNCHECKED_CAST")
fun bindFirebaseSessionsService() {
    val app = RuntimeEnvironment.getApplication()
    val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
    val binder = Robolectric.buildService(type).create().get().onBind(Intent(app, type))
    shadowOf(app).boundServiceConnections.filter { it.javaClass.name.startsWith("com.google.firebase.sessions.") }
        .forEach { it.onServiceConnected(ComponentName(app, type), binder) }
}

/** The back-end stand-in on the port that the app's setting R.string.driver_backend_url names, waiting while another test holds it. */
fun startBackendOnAppPort(): DriverBackendStandIn {
    repeat(600) {
        try {
            return DriverBackendStandIn().start(18080)
        } catch (e: BindException) {
            Thread.sleep(100)
        }
    }
    error("port 18080 stays taken")
}

/** Driver [driver] of [store] in Canada (a tip market) signed in, as the session start leaves the app, with the global and market configs fetched. */
fun startCanadianSession(store: String, driver: String) = with(AppContainer) {
    sessionManager.market = "CANADA"
    sessionManager.storeId = store
    sessionManager.onSessionStarted(
        driver, OAuthToken("Bearer", 3600, "refresh", "access"),
        SessionResponseDto(DeliveryRunStoreInfoDto(store, "5550100", 40.0, -83.0, null), DriverInfoDto("Dana", "Driver", null, store, driver)),
        false
    )
    runBlocking { configRepository.fetchGlobalConfig(); configRepository.fetchMarketConfig() }
}
