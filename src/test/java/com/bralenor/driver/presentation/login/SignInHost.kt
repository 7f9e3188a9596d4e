package com.bralenor.driver.presentation.login

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.bindFirebaseSessionsService
import com.bralenor.driver.config.CDNConfigDataSource
import com.bralenor.driver.presentation.DriverActivity
import com.launchdarkly.sdk.android.LDClient
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.driverbackend.DriverBackendStandIn
import java.io.File
import java.time.Duration

/**
 * The host for the sign-in tests: the app, started through the manifest under Robolectric, reaches the login screen as
 * the driver does after the store input, against the back-end stand-in. Each job's test is its own class (its own
 * JVM), as the started app leaves its singletons set.
 */
@Config(instrumentedPackages = ["com.bralenor.driver"])
abstract class SignInHost {
    init { bindFirebaseSessionsService() }

    protected val app = RuntimeEnvironment.getApplication() as Application
    protected val backend = DriverBackendStandIn().start().apply { addDriver("1234", "7001", "secret") }
    protected val flags = File.createTempFile("flags", ".properties").apply { deleteOnExit() }
    protected lateinit var activity: DriverActivity
    protected lateinit var nav: NavController

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(LDClient.FLAGS_PROPERTY)
    }

    /**
     * The host's part: the stand-in runs on a free port (the setting R.string.driver_backend_url names 18080), the
     * network reaches the internet, the location permission is granted, and the store input has left its market and store and started the remote
     * config. The home screen (DriverFragment) is another issue's, so a blank screen stands at its destination.
     */
    protected fun startAtSignIn(market: String = "UNITED_STATES", flagLines: String = "") {
        flags.writeText(flagLines)
        System.setProperty(LDClient.FLAGS_PROPERTY, flags.path)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        AppContainer.configDataSource = CDNConfigDataSource(backend.baseUrl + "mobile/driver/")
        AppContainer.sessionManager.market = market
        AppContainer.sessionManager.storeId = "1234"
        AppContainer.sessionManager.onNewUserTutorialShown()
        AppContainer.remoteConfigDataSource.onMarketSelected(app)
        val controller = Robolectric.buildActivity(DriverActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".DriverFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        activity = controller.setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment).navController
        waitFor("the sign-in screen") { nav.currentDestination?.id == R.id.loginFragment }
    }

    protected fun signIn(loginId: String, password: String) {
        val view = currentScreen().requireView()
        view.findViewById<EditText>(R.id.driver_text_input).setText(loginId)
        view.findViewById<EditText>(R.id.password_text_input).setText(password)
        tapSignIn()
    }

    protected fun tapSignIn() {
        val button = currentScreen().requireView().findViewById<Button>(R.id.sign_in_button)
        waitFor("the sign-in button") { button.isEnabled }
        // The driver takes a moment between taps (the button ignores taps within 250 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        button.performClick()
    }

    protected fun signInAndReachHome() {
        startAtSignIn()
        signIn("7001", "secret")
        waitFor("the home screen") { nav.currentDestination?.id == R.id.driverFragment }
    }

    protected fun currentScreen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; the back end was asked for ${backend.requests}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

}
