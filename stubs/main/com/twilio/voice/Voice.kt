// Stand-in for the Twilio Voice SDK (com.twilio:voice-android, served, but every call it places, accepts or
// parses goes through its native engine, libtwilio_voice_android_so.so, built for Android ABIs only, and its
// registrar is Twilio's cloud). A plain stand-in with the members TwilioVoiceCaller, IncomingCallReceiver and
// the incoming-call code call: there is no voice network, so an outgoing call rings and is answered at once on
// the main thread, an accepted invite connects, and a disconnect ends the call; a Twilio call push (the data
// keys of the SDK's push, twi_message_type ...) becomes a CallInvite or CancelledCallInvite; register succeeds.
package com.twilio.voice

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class CallException(val errorCode: Int, message: String) : Exception(message)

class RegistrationException(val errorCode: Int, message: String) : Exception(message)

interface RegistrationListener {
    fun onRegistered(accessToken: String, fcmToken: String)
    fun onError(exception: RegistrationException, accessToken: String, fcmToken: String)
}

interface MessageListener {
    fun onCallInvite(callInvite: CallInvite)
    fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?)
}

class ConnectOptions private constructor(val accessToken: String, val params: Map<String, String>) {
    class Builder(private val accessToken: String) {
        private var params: Map<String, String> = emptyMap()
        fun params(params: Map<String, String>) = apply { this.params = params.toMap() }
        fun build() = ConnectOptions(accessToken, params)
    }
}

class Call internal constructor(val sid: String, private val listener: Listener) {
    enum class State { CONNECTING, RINGING, CONNECTED, DISCONNECTED }

    interface Listener {
        fun onRinging(call: Call)
        fun onConnected(call: Call)
        fun onReconnecting(call: Call, callException: CallException)
        fun onReconnected(call: Call)
        fun onDisconnected(call: Call, exception: CallException?)
        fun onConnectFailure(call: Call, exception: CallException)
    }

    var state = State.CONNECTING
        private set

    /** The DTMF digits sent on this call, in order. */
    val sentDigits = StringBuilder()

    internal fun advance(to: State) = Voice.mainThread.post {
        if (state == State.DISCONNECTED) return@post
        state = to
        when (to) {
            State.RINGING -> listener.onRinging(this)
            State.CONNECTED -> listener.onConnected(this)
            else -> {}
        }
    }

    fun sendDigits(digits: String) {
        if (state == State.CONNECTED) sentDigits.append(digits)
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        Voice.mainThread.post { listener.onDisconnected(this, null) }
    }
}

class CallInvite internal constructor(val callSid: String, val from: String?, val to: String?) {
    var isRejected = false
        private set

    fun accept(context: Context, listener: Call.Listener): Call =
        Call(callSid, listener).also { it.advance(Call.State.CONNECTED) }

    fun reject(context: Context) {
        isRejected = true
    }
}

class CancelledCallInvite internal constructor(val callSid: String, val from: String?, val to: String?)

object Voice {
    enum class RegistrationChannel { FCM, GCM }

    internal val mainThread by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun connect(context: Context, connectOptions: ConnectOptions, listener: Call.Listener): Call =
        Call(UUID.randomUUID().toString(), listener).also {
            it.advance(Call.State.RINGING)
            it.advance(Call.State.CONNECTED)
        }

    @JvmStatic
    fun register(accessToken: String, channel: RegistrationChannel, registrationToken: String, listener: RegistrationListener) {
        mainThread.post { listener.onRegistered(accessToken, registrationToken) }
    }

    /** True when [data] is a Twilio call push: a call invite, or the cancel of one. */
    @JvmStatic
    fun handleMessage(context: Context, data: Map<String, String>, listener: MessageListener): Boolean {
        val sid = data["twi_call_sid"] ?: return false
        when (data["twi_message_type"]) {
            "twilio.voice.call" -> listener.onCallInvite(CallInvite(sid, data["twi_from"], data["twi_to"]))
            "twilio.voice.cancel" -> listener.onCancelledCallInvite(CancelledCallInvite(sid, data["twi_from"], data["twi_to"]), null)
            else -> return false
        }
        return true
    }
}
