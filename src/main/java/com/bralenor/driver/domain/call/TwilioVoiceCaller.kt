/*
 * Places and answers Twilio voice calls and forwards their lifecycle events to a CallListener.
 * makeCall and acceptIncomingVoiceCall both store the resulting Call in voiceCall, and
 * disconnectCall and inputDigits then act on that stored call. Each call gets its own
 * TwilioCallListener, so every event reports the call id given when that call began. registerFCM
 * ties the Voice access token to the device's FCM token so incoming call invites can be pushed.
 */
package com.bralenor.driver.domain.call

import android.content.Context
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.ConnectOptions
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import com.twilio.voice.Voice
import timber.log.Timber

class TwilioVoiceCaller(private val context: Context) : VoiceCaller {

    /**
     * Parameter names sent to Twilio in ConnectOptions.params when placing an outgoing call.
     */
    companion object {
        const val KEY_ORDER_ID = "orderId"
        const val KEY_STORE_ID = "storeId"
        const val KEY_DRIVER_ID = "driverId"
    }

    /**
     * Last call started or accepted, and null before the first one. Nothing here clears it when a
     * call ends.
     */
    private var voiceCall: Call? = null

    override fun acceptIncomingVoiceCall(
        context: Context,
        callId: String,
        callInvite: CallInvite,
        callListener: CallListener
    ) {
        // accept returns the live Call, which is kept so that later hang-up and digit input reach
        // it.
        voiceCall = callInvite.accept(context, TwilioCallListener(callId, callListener))
    }

    override fun disconnectCall() {
        voiceCall?.disconnect()
    }

    override fun inputDigits(digit: String) {
        voiceCall?.sendDigits(digit)
    }

    /**
     * Returns voiceCall's sid after the attempt. When the token LiveData holds no value, no
     * connect is made and voiceCall keeps its earlier value.
     */
    override fun makeCall(callId: String, callListener: CallListener, orderNumber: String?): String? {
        val connectParams = mutableMapOf<String, String>()
        // storeId and driverId must already be set in the session, or the !! throws a
        // NullPointerException.
        connectParams[KEY_STORE_ID] = AppContainer.sessionManager.storeId!!
        connectParams[KEY_DRIVER_ID] = AppContainer.sessionManager.driverId!!
        // orderId is sent only when an order number is given, which is the case for customer
        // calls.
        orderNumber?.let {
            connectParams[KEY_ORDER_ID] = it
        }
        AppContainer.runManager.twilioTokenLiveData.value?.let {
            val connectOptions = ConnectOptions.Builder(it)
                .params(connectParams)
                .build()
            voiceCall = Voice.connect(context, connectOptions, TwilioCallListener(callId, callListener))
        }
        return voiceCall?.sid
    }

    /**
     * Returns null without registering when there is no FCM token. Otherwise it returns Unit, also
     * when offline mode skips registration.
     */
    override fun registerFCM(token: String): Unit? {
        return AppContainer.fcmInteractor.getFMToken()?.let {
            if (!AppContainer.sessionManager.isOfflineMode)
                Voice.register(
                    token, Voice.RegistrationChannel.FCM, it,
                    object : RegistrationListener {
                        // The registration outcome is only logged and is not reported to callers.
                        override fun onRegistered(accessToken: String, fcmToken: String) {
                            Timber.d(getTAG(this@TwilioVoiceCaller), "Register twilio token with FCM successful")
                        }

                        override fun onError(
                            exception: RegistrationException,
                            accessToken: String, fcmToken: String
                        ) {
                            Timber.e(getTAG(this@TwilioVoiceCaller), "Failed to register twilio token with FCM")
                        }
                    }
                )
            Unit
        }
    }

    /**
     * Declared inner so that log tags use the outer caller. It binds a single call id to one
     * call's events.
     */
    inner class TwilioCallListener(private val callId: String, private val callListener: CallListener) :
        Call.Listener {
        override fun onRinging(call: Call) {
            Timber.d(getTAG(this@TwilioVoiceCaller), "Call Ringing")
            callListener.onCallRinging(callId)
        }

        override fun onConnected(call: Call) {
            callListener.onCallConnected(callId)
        }

        /**
         * Reconnect events are logged but not forwarded, so listeners see no state change while
         * the call recovers.
         */
        override fun onReconnecting(call: Call, callException: CallException) {
            Timber.d(getTAG(this@TwilioVoiceCaller), "Call Reconnecting")
        }

        override fun onReconnected(call: Call) {
            Timber.d(getTAG(this@TwilioVoiceCaller), "Call Reconnected")
        }

        /**
         * The exception is ignored, so an error disconnect and a normal hang-up are reported the
         * same way.
         */
        override fun onDisconnected(call: Call, exception: CallException?) {
            Timber.d(getTAG(this@TwilioVoiceCaller), "Call Disconnected")
            callListener.onCallDisconnected(callId)
        }

        override fun onConnectFailure(call: Call, exception: CallException) {
            Timber.e(getTAG(this@TwilioVoiceCaller), "Connection Failed")
            callListener.onCallConnectionFailed(callId)
        }
    }
}
