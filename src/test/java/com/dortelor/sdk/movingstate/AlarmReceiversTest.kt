/*
 * Sends alarm broadcasts to the movingstate receivers and checks what reaches their handlers. A
 * timeout alarm without a trigger time is ignored, while one with a trigger time records the last
 * timeout. A stationary-assistant alarm, with fine and background location granted and GPS
 * enabled, publishes a LOCATION_FIX_START control message carrying a StartLocationFixRequest.
 */
package com.dortelor.sdk.movingstate

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.dortelor.sdk.alarm.AlarmReceiver
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.events.ControlMessage
import com.dortelor.sdk.events.EventBus
import com.dortelor.sdk.events.controlmessageextras.StartLocationFixRequest
import com.dortelor.sdk.events.subscribeControl
import com.dortelor.sdk.initSdk
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.threading.executors.TaskExecutor
import com.dortelor.sdk.util.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmReceiversTest {

    /**
     * The trigger time is optional so a test can send an alarm that lacks it.
     */
    private fun alarm(app: Application, receiver: Class<*>, triggerTime: Long?) {
        val intent = Intent(app, receiver)
        if (triggerTime != null) intent.putExtra(AlarmReceiver.EXTRA_TRIGGER_TIME, triggerTime)
        app.sendBroadcast(intent)
        // The broadcast is only delivered when the main looper runs, so idle makes onReceive run
        // before the test checks the store.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun timeoutAlarmReachesTheHandlerOnlyWithATriggerTime() {
        val app = initSdk()
        val store = Injector.get(KeyValueStore::class.java)
        // Removing the key makes -1, the default read back, mean that no timeout was recorded.
        store.remove(ActivityBasedLocationRequestsHandler.KEY_LAST_TIMEOUT)
        alarm(app, ActivityBasedLocationRequestsTimeoutReceiver::class.java, null)
        assertEquals(-1L, store.getLong(ActivityBasedLocationRequestsHandler.KEY_LAST_TIMEOUT, -1))
        alarm(app, ActivityBasedLocationRequestsTimeoutReceiver::class.java, 1000L)
        // Only the alarm with a trigger time stores a positive timeout.
        assertTrue(store.getLong(ActivityBasedLocationRequestsHandler.KEY_LAST_TIMEOUT, -1) > 0)
    }

    @Test
    fun stationaryAlarmAsksForAFixWhenBackgroundLocationIsUsable() {
        val app = initSdk()
        // Both location permissions are granted and GPS is switched on, so background location is
        // usable for the receiver.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val extras = mutableListOf<Any?>()
        // The subscriber runs on the task thread, so the list is guarded by synchronized against
        // reads from the test thread.
        Injector.get(EventBus::class.java).subscribeControl(ControlMessage.LOCATION_FIX_START,
            Injector.get(TaskExecutor::class.java), "test") { _, extra -> synchronized(extras) { extras.add(extra) } }
        alarm(app, StationaryAssistantDelayedSingleFixRequestReceiver::class.java, 1000L)
        // Waits for the control message, which reaches the subscriber through the task thread.
        awaitMain { synchronized(extras) { extras.isNotEmpty() } }
        assertTrue(extras[0] is StartLocationFixRequest)
    }
}
