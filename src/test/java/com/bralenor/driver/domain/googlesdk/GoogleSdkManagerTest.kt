/*
 * Drives GoogleSdkManager through the terms gate, the SDK start and location reporting on
 * Robolectric's shadows, and checks the outcome through isInitialized and the Timber messages
 * tagged "GoogleSdkManager". The planted tree collects those messages into logged, so the test can
 * assert on exact log text. tearDown uproots the tree and clears DeliveryDriverApi's instance, so
 * no test inherits another's state. The order of calls matters: initializeSdk is refused until the
 * terms dialog is accepted, and a location fix is logged only between startReport and stopReport.
 */
package com.bralenor.driver.domain.googlesdk

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.bralenor.deliveryrun.dto.VehicleDto
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.DeliveryDriverApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleSdkManagerTest {
    /**
     * Messages from the manager's tag, in the order they were logged.
     */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "GoogleSdkManager") logged += message
        }
    }

    @Before
    fun setUp() {
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        // Drops the DeliveryDriverApi instance this test created, so a later test starts with
        // none.
        DeliveryDriverApi.clearInstance()
    }

    @Test
    fun setUpAfterTheTermsThenTheVehicleIsReportedWhileARunReports() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Granted before any call, since the reports read fixes from the GPS provider.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = GoogleSdkManager()
        val vehicle = VehicleDto("vehicle-7", "Bearer", "2026-12-15T10:00:00Z", "2026-12-15T11:00:00Z", "token-7")
        // Counts callback runs: the callback also runs on a refusal, so the count reaches 1 while
        // isInitialized stays false.
        var attempts = 0

        // Before the terms are accepted the navigator is refused and the SDK stays off.
        manager.initializeSdk(activity, vehicle) { attempts++ }
        idle()
        assertEquals(1, attempts)
        assertFalse(manager.isInitialized)

        var answered = false
        manager.showGoogleTermsDialog(activity) { answered = true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(answered)

        manager.initializeSdk(activity, vehicle) { attempts++ }
        idle()
        assertEquals(2, attempts)
        assertTrue(manager.isInitialized)

        val gps = shadowOf(activity.getSystemService(LocationManager::class.java))
        // Drops whatever the start-up logged, so the list holds only report messages.
        logged.clear()
        manager.startReport()
        gps.simulateLocation(fix(40.5, -75.25))
        idle()
        // One fix gives exactly one message, carrying the coordinates as given.
        assertEquals(listOf("Driver SDK INFO DEFAULT: Vehicle location reported: 40.5,-75.25"), logged)

        // A run that ends stops the reports.
        manager.stopReport()
        gps.simulateLocation(fix(40.6, -75.3))
        idle()
        // The count is still 1: the fix sent after stopReport logs nothing.
        assertEquals(1, logged.size)
    }

    /**
     * A GPS fix with a timestamp and a 5 m accuracy, as a real fix carries.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
        accuracy = 5f
    }

    /**
     * Runs the tasks posted to the main looper, so posted callbacks finish before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
