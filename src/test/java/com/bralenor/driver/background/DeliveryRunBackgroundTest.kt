package com.bralenor.driver.background

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.app.Application
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.bindFirebaseSessionsService
import com.bralenor.driver.forgetWorkManager
import com.bralenor.driver.reportConnectedNetwork
import com.bralenor.driver.core.driverservice.RetrofitDriverServiceDataSource
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.domain.RetrofitInterceptor
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.fcm.PushMessageService
import com.bralenor.driver.util.extensions.startDriverService
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.libraries.mapsplatform.transportation.driver.api.delivery.DeliveryDriverApi
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.driverbackend.DriverBackendStandIn
import timber.log.Timber
import java.time.Duration

/**
 * The delivery run's background jobs as the app joins them: the run fetched from the driver back-end stand-in, fixes
 * from the fused provider (fed through Robolectric's location manager), proximity reports and their ETAs, the fences
 * and their alerts (AlertWorker under WorkManager), the foreground DriverService and the push messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class DeliveryRunBackgroundTest {
    private val backend = DriverBackendStandIn().start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The fixes that driveTo simulates reach the app only through location listening, which
        // needs these permissions in the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The driver service of the market config (services.das), as ConfigRepository applies it
        AppContainer.driverServiceDataSource =
            RetrofitDriverServiceDataSource(backend.baseUrl + "das/", app, RetrofitInterceptor(), false, false)
        // STORE is set here and again inside the session's store DTO, so both places name the same
        // store.
        AppContainer.sessionManager.setStoreId(STORE)
        AppContainer.sessionManager.onSessionStarted(
            DRIVER, OAuthToken("Bearer", 3600, "refresh", "access"),
            SessionResponseDto(DeliveryRunStoreInfoDto(STORE, "5550100", 40.0, -83.0, null), DriverInfoDto("Dana", "Driver", null, STORE, DRIVER)),
            false
        )
        // The driver has the app open: the host moves the process lifecycle (one per sandbox) to the foreground
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            // Setting CREATED first matters because LifecycleRegistry ignores a change to the
            // state it already holds. If an earlier test in this sandbox left the shared registry
            // RESUMED, this step drops it back, so the next line dispatches ON_START and ON_RESUME
            // again.
            currentState = Lifecycle.State.CREATED
            currentState = Lifecycle.State.RESUMED
        }
        // Runs what the session start and the lifecycle change posted, and answers WorkManager's
        // network check.
        idle()
    }

    @After
    fun tearDown() {
        backend.stop()
        forgetWorkManager()
    }

    @Test
    fun locationFixesAreReportedAndTheAnsweredEtasReachTheOrders() {
        // guids[0] is order 1 of the assigned run, the order whose ETA is checked below.
        val guids = startRun()
        // The store in the session DTO is at 40.0, -83.0, so this fix is about 111 m north of it
        // (0.001° of latitude).
        driveTo(40.001, -83.0)

        val report = await { backend.locationReports.firstOrNull() }
        assertEquals(40.001, report["latitude"] as Double, 1e-9)
        // An ETA entry may exist before its time is answered. takeIf holds the wait until
        // remainingTime is set.
        val eta = await { AppContainer.etaRepository.getEtaResultByGUID(guids[0])?.takeIf { it.remainingTime != null } }
        // The stand-in answers the distance to each fence at 8 m/s: order 1 is about 0.9 km away
        assertTrue(eta.distance!! in 850..1000)
        // The time is the distance divided by 8 with integer division. For example, a distance of
        // 900 gives 900 / 8 = 112.
        assertEquals((eta.distance!! / 8).toInt(), eta.remainingTime)
    }

    @Test
    fun driverServiceRunsInTheForegroundUntilTheRunEnds() {
        // Robolectric records the start intent instead of creating the service. The test therefore
        // builds DriverService from that intent and runs onStartCommand itself.
        app.startDriverService()
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(DriverService::class.java, intent).create().startCommand(0, 1).get()
        // The notification id that the service passed to startForeground.
        assertEquals(92595, shadowOf(service).lastForegroundNotificationId)

        startRun()
        // Ending the run has to stop DriverService. Robolectric records the stop, and
        // nextStoppedService returns it.
        AppContainer.runManager.endRun()
        assertEquals(DriverService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun leavingTheStoreAndDwellingAtTheCustomerAreAlertedAndTheArrivalNotifies() {
        val run = startRun()
        val customer = fences().first { it["id"] == "ORDER_${run[0]}" }["location"] as Map<*, *>
        // Each place gets two fixes, 6 s apart. The first pair is at the store; the second pair is
        // about 0.33 km north and 0.34 km west of it.
        driveTo(40.0, -83.0)
        driveTo(40.0, -83.0)
        driveTo(40.003, -83.004)
        driveTo(40.003, -83.004)

        val exit = await { backend.alerts.firstOrNull { it["alertType"] == "GEOFENCE_TRIPPED" } }
        // Only mode and id are compared, so any other fields in the alert do not affect the test.
        assertEquals(mapOf("mode" to "EXIT", "id" to "STORE_$STORE"), exit.filterKeys { it == "mode" || it == "id" })
        // The exit from the store fence has moved the run on to LEFT_STORE.
        assertEquals(RunState.LEFT_STORE, AppContainer.runManager.runState)

        // Inside the customer's 50 m radius: entered first, reported once the 5 s dwell has passed
        repeat(3) { driveTo(customer["latitude"] as Double, customer["longitude"] as Double) }
        val enter = await { backend.alerts.firstOrNull { it["mode"] == "ENTER" } }
        assertEquals("ORDER_${run[0]}", enter["id"])
        // Reads the arrival notification by its id.
        val arrived = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(42476)
        // savedIntent returns the intent wrapped in the action's PendingIntent, so the test can
        // check its action.
        assertEquals("dominos.intent.action.ARRIVED_INTENT", shadowOf(arrived.actions[0].actionIntent).savedIntent.action)
    }

    @Test
    fun pushMessagesDispatchAndEndTheRunAndLogOut() {
        backend.assignRun(STORE, DRIVER)
        val run = backend.runs["$STORE/$DRIVER"]!!
        // FCM data values are strings, so the run's geofence list is sent as JSON text.
        push("orderEvent" to "DISPATCHED", "runId" to run["runId"] as String, "notificationTitle" to "New run", "geofences" to ObjectMapper().writeValueAsString(run["geofences"]))
        assertEquals(RunState.ORDER_ASSIGNED, AppContainer.runManager.runState)
        assertEquals(run["runId"], AppContainer.runManager.currentRunId)
        await { backend.alerts.firstOrNull { it["alertType"] == "DISPATCH_RECEIVED" } }

        // A failed auto check-in for the current run clears it back to NO_ORDER and raises the
        // failure flag.
        push("orderEvent" to "AUTO_CHECK_IN_FAILED", "runId" to run["runId"] as String)
        assertEquals(RunState.NO_ORDER, AppContainer.runManager.runState)
        assertEquals(true, AppContainer.runManager.autoCheckFailedInLiveData.value)

        push("orderEvent" to "DISPATCHED", "runId" to "second", "geofences" to ObjectMapper().writeValueAsString(run["geofences"]))
        // This END_RUN names a run other than the current one ("second"), and the state stays
        // ORDER_ASSIGNED.
        push("orderEvent" to "END_RUN", "runId" to "other", "endRunReason" to "AUTO_CHECK_IN")
        assertEquals(RunState.ORDER_ASSIGNED, AppContainer.runManager.runState)
        // The same push with the matching run id ends the run and sets the auto check-in flag.
        push("orderEvent" to "END_RUN", "runId" to "second", "endRunReason" to "AUTO_CHECK_IN")
        assertEquals(RunState.NO_ORDER, AppContainer.runManager.runState)
        assertEquals(true, AppContainer.runManager.autoCheckInLiveData.value)

        // A LOG_OUT push needs no run id, and it signs the driver out.
        push("orderEvent" to "LOG_OUT")
        assertFalse(AppContainer.sessionManager.isUserLoggedIn)
    }

    /**
     * There is no assertion here. The test passes when driveTo's await sees the fix reach
     * currentLocationLiveData within 30 s, which shows the backgrounded app is still listening for
     * fixes.
     */
    @Test
    fun aRunDispatchedWhileTheAppIsInTheBackgroundListensForFixes() {
        // The driver has put the app away: the process lifecycle is stopped
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        backend.assignRun(STORE, DRIVER)
        val run = backend.runs["$STORE/$DRIVER"]!!
        push("orderEvent" to "DISPATCHED", "runId" to run["runId"] as String, "notificationTitle" to "New run", "geofences" to ObjectMapper().writeValueAsString(run["geofences"]))
        // Throws from await if the fix never arrives.
        driveTo(40.001, -83.0)
    }

    @Test
    fun aCancelRunPushStopsTheVehicleReports() {
        startRun()
        // The Driver SDK set up as the sign-in does it for a driver with a vehicle, the Navigation SDK's terms accepted
        bindFirebaseSessionsService()
        // A plain Activity is enough to host the terms dialog and the SDK initialization.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContainer.googleSdkManager.showGoogleTermsDialog(activity) {}
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppContainer.googleSdkManager.initializeSdk(activity, VehicleDto("vehicle-7", "Bearer", "", "", "token-7")) {}
        // Runs what the SDK initialization posted before reporting starts.
        idle()
        val reported = mutableListOf<String>()
        // Counts the vehicle location reports through the log lines that start with this text.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("Driver SDK INFO DEFAULT: Vehicle location reported")) reported += message
            }
        }
        // Planted only for this test. The finally block uproots it, so later tests' logs are not
        // captured.
        Timber.plant(tree)
        try {
            AppContainer.googleSdkManager.startReport()
            driveTo(40.001, -83.0)
            // Reporting is only shown to have started once a first report has been logged.
            await { reported.firstOrNull() }

            // Cancels the run the app currently holds, using its current run id.
            push("orderEvent" to "CANCEL_RUN", "runId" to AppContainer.runManager.currentRunId)
            // Two more fixes, each 6 s after the last one. The count staying at one shows that no
            // vehicle report followed the cancel.
            driveTo(40.002, -83.0)
            driveTo(40.003, -83.0)
            assertEquals(1, reported.size)
        } finally {
            Timber.uproot(tree)
            // Clears the Driver SDK's singleton so a later test can initialize it again.
            DeliveryDriverApi.clearInstance()
        }
    }

    /** Assigns a run in the stand-in and fetches it as the home screen does; returns the orders' GUIDs. */
    private fun startRun(): List<String> {
        val run = backend.assignRun(STORE, DRIVER)
        // The same fetch the home screen runs. The idle() after it lets the fetched run reach
        // RunManager.
        runBlocking { AppContainer.orderRepository.fetchDeliveryRun() }
        idle()
        // The fetch alone must have moved the run to ORDER_ASSIGNED.
        assertEquals(RunState.ORDER_ASSIGNED, AppContainer.runManager.runState)
        @Suppress("UNCHECKED_CAST")
        return (run["deliveryOrders"] as List<Map<String, Any?>>).map { it["pulseOrderGuid"] as String }
    }

    @Suppress("UNCHECKED_CAST")
    private fun fences() = backend.runs["$STORE/$DRIVER"]!!["geofences"] as List<Map<String, Any?>>

    private fun push(vararg data: Pair<String, String>) {
        // A new service for each push, whose onMessageReceived is called directly in place of FCM.
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("driver@fcm").setData(mapOf(*data)).build())
        idle()
    }

    /** A fix from the GPS provider 6 s after the last one (past the 5 s reporting interval). */
    private fun driveTo(latitude: Double, longitude: Double) {
        // Moving the looper clock gives this fix a time and an elapsedRealtimeNanos 6 s after the
        // previous fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val fixes = AppContainer.locationRepository.currentLocationLiveData
        // The current value is captured before the fix is simulated. This lets the wait accept
        // only a new object, so a repeated fix at the same place still has to arrive again.
        val last = fixes.value
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // The wait matches the exact coordinates, so an earlier fix still being delivered does not
        // end it.
        await { fixes.value?.takeIf { it !== last && it.latLng.latitude == latitude && it.latLng.longitude == longitude } }
    }

    /**
     * Runs the main looper and, as a device's connectivity service does, answers the network callbacks (WorkManager's
     * network constraint) with the connected network ([reportConnectedNetwork]), which Robolectric leaves unanswered.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        reportConnectedNetwork()
    }

    /** Waits up to 30 s (real time: the clock of this package is Robolectric's; a busy machine answers slowly) for [value]. */
    private fun <T : Any> await(value: () -> T?): T {
        // 1500 passes of 20 ms sleep make the 30 s, plus the time idle() takes.
        repeat(1500) {
            idle()
            // The lambda is inline, so this return leaves await as soon as value() is non-null.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached in 30 s")
    }

    private companion object {
        const val STORE = "4321"
        const val DRIVER = "D100"
    }
}
