/*
 * Starts the real application under Robolectric and uses reflection to check that AppContainer's
 * static object fields are all set. It then launches DriverActivity and checks that navigation
 * rests on the splash fragment.
 */
package com.bralenor.driver

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.presentation.splash.SplashFragment
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The started application leaves its singletons (AppContainer, the SDKs) set; naming an instrumented
 * package gives this test its own Robolectric sandbox, so the SDKs' own tests start from a clean state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class AppStartTest {

    @Test
    fun theApplicationMakesEveryPartAndDriverActivityShowsTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is BYODDriverApplication)
        // Takes AppContainer's static non-primitive fields other than INSTANCE and collects by
        // name those still null after startup, so a failure lists them.
        val unmade = AppContainer::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && it.name != "INSTANCE" && !it.type.isPrimitive }
            .filter { it.isAccessible = true; it.get(null) == null }
            .map { it.name }
        assertEquals(emptyList<String>(), unmade)

        bindFirebaseSessionsService()
        val activity = Robolectric.buildActivity(DriverActivity::class.java).setup().get()
        // Idling the main looper runs the navigation posted during setup before the destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination?.id)
        // primaryNavigationFragment is the fragment the nav host is showing.
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is SplashFragment)
    }
}
