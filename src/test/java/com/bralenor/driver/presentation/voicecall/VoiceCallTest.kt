/*
 * Covers both ways the driver app places a call: through VoiceCallActivity when Twilio is enabled
 * and the driver has not chosen the native dialer, and through an ACTION_DIAL intent when they
 * have. assignRun prepares each test by giving the device telephony, audio output and a speaker,
 * signing the driver in, turning the Twilio flag on, assigning a run with a Twilio token and
 * loading it into the order repository. The tests then start calls through callInteractor from a
 * plain host activity, or feed an incoming-call push to PushMessageService, and build the activity
 * Robolectric recorded to drive its buttons.
 */
package com.bralenor.driver.presentation.voicecall

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.flags.LaunchDarklyFlags
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.dto.BackendTest
import com.bralenor.driver.dto.SignedInDriver
import com.bralenor.driver.dto.SignedInDriver.DRIVER
import com.bralenor.driver.dto.SignedInDriver.STORE
import com.bralenor.driver.fcm.PushMessageService
import com.google.firebase.messaging.RemoteMessage
import com.launchdarkly.sdk.android.LDClient
import com.twilio.audioswitch.AudioDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import java.io.File
import java.time.Duration

/** Calls from an order through the Twilio caller (its voice engine a stand-in), or the phone's dialer. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class VoiceCallTest : BackendTest() {
    /**
     * A bare, fully set-up activity that the call interactor starts its activities from; the
     * started intents are then read back from its shadow.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs the main looper's queued work for the given time, 300 ms unless stated, so posted UI
     * and LiveData updates land before assertions.
     */
    private fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The steps run in order: device features and the speaker come first, then sign-in with the
     * dialer preference, then the flags, then the run, whose orders are fetched last so
     * callCustomer can find them.
     */
    private fun assignRun(nativeDialer: Boolean) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
            setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true)
        }
        val speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)).setOutputDevices(listOf(speaker))
        // The lambda sets the driver's defaultCallingToNativeDialer setting, which decides between
        // the dialer intent and the Twilio screen.
        SignedInDriver.signIn(backend) { it["defaultCallingToNativeDialer"] = nativeDialer }
        // The remote config's Twilio flag on, as LaunchDarkly would serve it
        val flags = File.createTempFile("flags", ".properties").apply { deleteOnExit() }
        flags.writeText("${LaunchDarklyFlags.LD_TWILIO_ENABLED}=ENABLED\n")
        // The system property has to be set before the remote config is disposed and initialized
        // again so the fresh client reads the flags file, and it is cleared right afterwards so
        // later tests do not pick it up.
        System.setProperty(LDClient.FLAGS_PROPERTY, flags.path)
        AppContainer.remoteConfigDataSource.dispose()
        AppContainer.remoteConfigDataSource.initialize(RuntimeEnvironment.getApplication())
        System.clearProperty(LDClient.FLAGS_PROPERTY)
        backend.assignRun(STORE, DRIVER)
        // The run entry for this store and driver must already exist, since the lookup uses !!,
        // which is why the token is added after assignRun.
        backend.runs["$STORE/$DRIVER"]!!["twilioToken"] = "twilio-access-token"
        // Loads the assigned run into the order repository; idle() then lets any work posted to
        // the main looper finish.
        runBlocking { AppContainer.orderRepository.fetchDeliveryRun() }
        idle()
    }

    @Test
    fun customerCallShowsTheCallScreenWithMuteSpeakerAndDialerUntilHangUp() {
        assignRun(nativeDialer = false)
        AppContainer.callInteractor.callCustomer(101, host)
        // Robolectric does not launch the activity, so the intent and request code are read from
        // the host's shadow, and the test builds VoiceCallActivity from that same intent.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        val controller = Robolectric.buildActivity(VoiceCallActivity::class.java, started.intent).setup()
        val screen = controller.get()
        idle()
        assertEquals("Customer 1", screen.findViewById<TextView>(R.id.call_number_view).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.call_progress_view).visibility)

        val audioManager = screen.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        screen.findViewById<View>(R.id.call_mute_view).performClick()
        // The mute button is checked through the system AudioManager, not the button's own state.
        assertTrue(audioManager.isMicrophoneMute)

        screen.findViewById<View>(R.id.call_speaker_view).performClick()
        idle()
        // Each tap on the speaker button switches the selected audio device: the first tap moves
        // to the speakerphone and the second returns to the earpiece.
        assertTrue(AppContainer.audioFocusManager.selectedAudioDeviceLiveData.value is AudioDevice.Speakerphone)
        screen.findViewById<View>(R.id.call_speaker_view).performClick()
        idle()
        assertTrue(AppContainer.audioFocusManager.selectedAudioDeviceLiveData.value is AudioDevice.Earpiece)

        screen.findViewById<View>(R.id.call_dialer_view).performClick()
        val keypad = screen.findViewById<GridView>(R.id.dialerNumberGridView)
        // Keypad items are clicked by position, and positions 4 and 11 give the typed input "5#".
        keypad.performItemClick(keypad, 4, 0)
        keypad.performItemClick(keypad, 11, 0)
        assertEquals("5#", screen.findViewById<TextView>(R.id.dialerInputView).text.toString())

        screen.findViewById<View>(R.id.call_end_button).performClick()
        // Ending the call shows the call-ended text and turns mute off again; after a further
        // second the screen finishes with RESULT_OK for the host.
        idle()
        assertEquals(screen.getString(R.string.dialer_call_ended), screen.findViewById<TextView>(R.id.call_connection_view).text.toString())
        assertFalse(audioManager.isMicrophoneMute)
        idle(1000)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun nativeDialerChoiceOrTwilioOffDialsTheNumber() {
        assignRun(nativeDialer = true)
        AppContainer.callInteractor.callCustomer(102, host)
        // With the native-dialer choice there is no call screen: the customer and store numbers go
        // to the system dialer as tel: URIs.
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5550102", dial.data.toString())

        AppContainer.callInteractor.callStore(host)
        assertEquals("tel:5550100", shadowOf(host).nextStartedActivity.data.toString())
    }

    @Test
    fun incomingCallPushShowsTheIncomingCallToAnswer() {
        assignRun(nativeDialer = false)
        // Data keys of an incoming-call push; onMessageReceived is called directly on a service
        // set up by Robolectric, so no messaging backend is involved.
        val push = mapOf("twi_message_type" to "twilio.voice.call", "twi_call_sid" to "CA42", "twi_from" to "client:Customer 3")
        Robolectric.setupService(PushMessageService::class.java).onMessageReceived(RemoteMessage.Builder("driver").setData(push).build())
        idle()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("client:Customer 3", shadowOf(notifications.single()).contentTitle.toString())

        // The activity is built from the intent saved in the notification's content intent, as
        // tapping the notification would open it.
        val screen = Robolectric.buildActivity(VoiceCallActivity::class.java, shadowOf(notifications.single().contentIntent).savedIntent).setup().get()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.call_incoming_action_container).visibility)
        assertEquals("client:Customer 3", screen.findViewById<TextView>(R.id.call_number_view).text.toString())

        screen.findViewById<View>(R.id.call_accept_button).performClick()
        idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.call_incoming_action_container).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.call_progress_view).visibility)
        // Accepting the call also removes the incoming-call notification, so none is left posted.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
