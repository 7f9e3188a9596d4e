/*
 * Runs a phone call through the telephony call state and checks what the SDK makes of it, with
 * READ_PHONE_STATE granted. Once detections are enabled, the test waits for the detector's
 * telephony callback and then sets call states on the shadow. It checks the published CallEvents
 * and the CALL_ACTIVE control messages on the EventBus. Then a PhoneUsageEvaluationEvent published
 * on the same bus is expected to become exactly one PhoneUsageTable row in the TimelineStore.
 */
package com.dortelor.sdk.phone

import android.Manifest
import android.app.Application
import android.telephony.TelephonyManager
import com.dortelor.core.model.events.CallEvent
import com.dortelor.core.model.events.Event
import com.dortelor.core.model.events.EventProperty
import com.dortelor.core.model.events.PhoneUsageEvaluationEvent
import com.dortelor.core.model.events.ThriftBool
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.complete
import com.dortelor.sdk.published
import com.dortelor.sdk.events.ControlMessage
import com.dortelor.sdk.events.ControlMessageReceiver
import com.dortelor.sdk.events.EventBus
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.PhoneUsageTable
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.threading.executors.TaskExecutor
import com.dortelor.sdk.userCreated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallStateDetectorTest {

    private val server = DortelorApiStandIn()

    @After
    fun stopServer() = server.close()

    /**
     * Detections on with READ_PHONE_STATE: the phone-state detector follows a call through the
     * telephony call state; its start and end are published as call events and the call ticks
     * CALL_ACTIVE while it lasts. A phone usage evaluation published on the bus becomes a
     * timeline entry.
     */
    @Test
    fun aPhoneCallIsPublishedAndAPhoneUsageEvaluationIsKeptInTheTimeline() {
        val app = userCreated(server)
        // Granted before detections are enabled, so the phone-state detector can register its
        // callback.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        val bus = Injector.get(EventBus::class.java)
        val executor = Injector.get(TaskExecutor::class.java)
        val calls = published(CallEvent::class.java)
        // Ticks are added by a receiver built with the SDK's TaskExecutor and read from the test
        // thread, hence a thread-safe list.
        val ticks = CopyOnWriteArrayList<Any?>()
        // Registers for CALL_ACTIVE only and records the extra of each message.
        bus.register(ControlMessage.CALL_ACTIVE, object : ControlMessageReceiver(executor, "test") {
            override fun onControlMessage(message: ControlMessage, extra: Any?) {
                ticks.add(extra)
            }
        })

        assertTrue(complete(Dortelor.getInstance(app).enableDetections()).isSuccessful)
        // Call states set before a callback exists would reach no detector, so this wait comes
        // first.
        awaitMain { telephony.lastTelephonyCallback != null }

        // A ringing phone is no call yet; answering it starts one.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        awaitMain { ticks.isNotEmpty() }
        // The first tick's extra is the byte 1, the same value the call events carry as their type
        // below.
        assertEquals(1.toByte(), ticks[0])
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        // Going idle ends the call, giving two events in total: start (state 1), then end (state
        // 0).
        awaitMain { calls.size == 2 }
        assertEquals(listOf(1, 0), calls.map { it.state.toInt() })
        assertTrue(calls.all { it.type == 1.toByte() })

        val time = System.currentTimeMillis()
        val usage = PhoneUsageEvaluationEvent.Builder().setPhoneUsed(ThriftBool.TRUE).setUsageCount(3).build()
        // Ingestion and event time are the same value, and both the entry's start and end are
        // expected to equal it.
        bus.publish(Event.EventBuilder().ingestionTime(time).eventTime(time)
            .eventProperty(EventProperty.Builder().setPhoneUsageEvaluationEvent(usage).build()))
        val store = Injector.get(TimelineStore::class.java)
        // The entry is written asynchronously, so the test polls until the table has a row.
        awaitMain { store.getAll(PhoneUsageTable.getInstance()).isNotEmpty() }
        val entry = store.getAll(PhoneUsageTable.getInstance()).single()
        // Worked check: start and end equal time, the usage count is 3, and ThriftBool.TRUE reads
        // back as phoneUsed true, compared here as 1L.
        assertEquals(listOf(time, time, 3L, 1L), listOf(entry.startTime, entry.endTime, entry.usageCount.toLong(), if (entry.phoneUsed) 1L else 0L))
    }
}
