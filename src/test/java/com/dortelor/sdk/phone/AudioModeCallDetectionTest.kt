package com.dortelor.sdk.phone

import android.app.Application
import android.media.AudioManager
import android.telephony.TelephonyManager
import com.dortelor.core.model.events.CallEvent
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.complete
import com.dortelor.sdk.published
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.userCreated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioModeCallDetectionTest {

    private val server = DortelorApiStandIn()

    @After
    fun stopServer() = server.close()

    /**
     * Without READ_PHONE_STATE the phone-state detector can't start and the audio mode is
     * followed instead: the in-call mode is a mobile call (type 1), the in-communication mode a
     * VoIP call (type 2).
     */
    @Test
    fun withoutThePhoneStatePermissionCallsAreToldByTheAudioMode() {
        val app = userCreated(server)
        val calls = published(CallEvent::class.java)
        assertTrue(complete(Dortelor.getInstance(app).enableDetections()).isSuccessful)
        // The loop below changes the mode only once both detectors are started.
        awaitMain { Injector.get(AudioModeCallDetector::class.java).isStarted && Injector.get(PrimaryCallDetector::class.java).isStarted }
        val audio = app.getSystemService(AudioManager::class.java)
        for ((i, mode) in listOf(AudioManager.MODE_IN_CALL, AudioManager.MODE_NORMAL,
                AudioManager.MODE_IN_COMMUNICATION, AudioManager.MODE_NORMAL).withIndex()) {
            audio.mode = mode
            // Waits for the event of each change before making the next one, so event i belongs to
            // mode i. For example, index 2 (IN_COMMUNICATION) needs three events.
            awaitMain { calls.size > i }
        }
        // State is 1 for a call mode and 0 for NORMAL.
        assertEquals(listOf(1, 0, 1, 0), calls.map { it.state.toInt() })
        // Each NORMAL event carries the type of the call it ends, which gives the pairs 1,1 and
        // 2,2.
        assertEquals(listOf(1, 1, 2, 2), calls.map { it.type!!.toInt() })
        // A null last callback means nothing registered with the TelephonyManager.
        assertNull(shadowOf(app.getSystemService(TelephonyManager::class.java)).lastTelephonyCallback)
    }
}
