/*
 * Drives in-app voice calls. It builds a VoiceCall, starts or accepts it through VoiceCaller, and
 * publishes every change on voiceCallLiveData. The current call is kept in voiceCall and is
 * mirrored to LiveData only through setVoiceCall. VoiceCallListener applies caller events only
 * when their id matches the current call, so events from a replaced call are dropped. When Twilio
 * is disabled in remote config or the session prefers the native dialer, calls fall back to
 * CallActions.
 */
package com.bralenor.driver.domain.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.AppContainer
import com.bralenor.driver.presentation.voicecall.VoiceCallActivity
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.twilio.voice.CallInvite
import timber.log.Timber

class VoiceCallViewModel(private val voiceCaller: VoiceCaller, private val audioFocusManager: AudioFocusManager) :
    CallActions(), VoiceCallInteractor {

    private val _voiceCallLiveData = MutableLiveData<VoiceCall?>()
    val voiceCallLiveData: LiveData<VoiceCall?> get() = _voiceCallLiveData

    /**
     * Current call, whose callId the listener compares against the id on each incoming event.
     */
    private var voiceCall: VoiceCall? = null
    private val voiceCallListener = VoiceCallListener()

    override fun callCustomer(orderNumber: Int, activity: Activity) {
        if (AppContainer.remoteConfigDataSource.twilioEnabled &&
            !AppContainer.sessionManager.defaultCallingToNativeDialer
        ) {
            // If no order matches the number, the title and extension stay null.
            val order = AppContainer.orderRepository.getOrderByNumber(orderNumber)
            // voiceCall is assigned synchronously here, so the !! below holds, while observers
            // receive the posted value later.
            setVoiceCall(
                VoiceCall(
                    VoiceCallType.OUTGOING_CUSTOMER_CALL,
                    VoiceCallState.CONNECTING,
                    order?.customerName,
                    orderNumber.toString(),
                    order?.extension
                )
            )
            // The returned sid is discarded, so callSid stays null for outgoing calls and
            // onIncomingCallEnded never matches them.
            voiceCaller.makeCall(voiceCall!!.callId, voiceCallListener, orderNumber.toString())
            // Opens the call screen with request code 1000.
            activity.startActivityForResult(
                Intent(activity, VoiceCallActivity::class.java),
                1000
            )
        } else {
            super.callCustomer(orderNumber, activity)
        }
    }

    override fun callStore(activity: Activity) {
        if (AppContainer.remoteConfigDataSource.twilioEnabled &&
            !AppContainer.sessionManager.defaultCallingToNativeDialer
        ) {
            // For store calls the store id is used as the title.
            setVoiceCall(
                VoiceCall(
                    VoiceCallType.OUTGOING_STORE_CALL,
                    VoiceCallState.CONNECTING,
                    AppContainer.sessionManager.storeId
                )
            )
            voiceCaller.makeCall(voiceCall!!.callId, voiceCallListener)
            activity.startActivityForResult(
                Intent(activity, VoiceCallActivity::class.java),
                1000
            )
        } else {
            super.callStore(activity)
        }
    }

    /**
     * The state change comes later, through the listener's disconnect event, and not from here.
     */
    override fun endCall() {
        voiceCaller.disconnectCall()
    }

    /**
     * Clears a call that is DISCONNECTED or FAILED so the next call starts fresh, and keeps a call
     * that is still active. Returns null when there is no current call and Unit otherwise.
     */
    fun onIncomingCall(): Unit? {
        return voiceCall?.let {
            when (it.callState) {
                VoiceCallState.DISCONNECTED, VoiceCallState.FAILED -> {
                    setVoiceCall(null)
                }
                else -> {
                    // Nothing
                }
            }
        }
    }

    /**
     * The call ends only when the sids match. For example, stored "A" with argument "A" gives
     * DISCONNECTED and a hang-up, while a null or different argument just re-posts the current
     * call. With no current call, a placeholder disconnected incoming call is posted.
     */
    fun onIncomingCallEnded(callSid: String? = null) {
        voiceCall?.let {
            if (it.callSid != null && it.callSid == callSid) {
                changeVoiceCallState(VoiceCallState.DISCONNECTED)
                voiceCaller.disconnectCall()
            } else {
                _voiceCallLiveData.postValue(it)
            }
        } ?: setVoiceCall(VoiceCall(VoiceCallType.INCOMING_CUSTOMER_CALL, VoiceCallState.DISCONNECTED))
    }

    fun acceptIncomingVoiceCall(context: Context, incomingCallInvite: CallInvite, customerName: String?) {
        // Hangs up any earlier call first so the stored call is replaced by the answered one.
        voiceCaller.disconnectCall()
        setVoiceCall(
            VoiceCall(
                VoiceCallType.INCOMING_CUSTOMER_CALL,
                VoiceCallState.CONNECTING,
                customerName,
                callSid = incomingCallInvite.callSid
            )
        )
        voiceCaller.acceptIncomingVoiceCall(context, voiceCall!!.callId, incomingCallInvite, voiceCallListener)
    }

    override fun registerToken(token: String): Unit? {
        return voiceCaller.registerFCM(token)
    }

    override fun changeMute() {
        // Toggles mute based on the state the audio focus manager currently reports.
        changeMuteState(!isAudioMute())
    }

    override fun isAudioMute(): Boolean {
        return audioFocusManager.isAudioMute()
    }

    override fun inputDigit(digit: String) {
        voiceCaller.inputDigits(digit)
    }

    inner class VoiceCallListener : CallListener {
        override fun onCallRinging(callId: String) {
            if (callId == voiceCall?.callId) {
                // Focus is requested on ringing and released on disconnect or failure.
                audioFocusManager.requestFocus()
                changeVoiceCallState(VoiceCallState.RINGING)
            }
        }

        override fun onCallConnected(callId: String) {
            Timber.tag(getTAG(this@VoiceCallViewModel)).d("Voice call connected ${voiceCall?.callId} , $callId")
            if (callId == voiceCall?.callId) {
                changeVoiceCallState(VoiceCallState.CONNECTED)
            }
        }

        override fun onCallDisconnected(callId: String) {
            Timber.tag(getTAG(this@VoiceCallViewModel)).d("Voice call disconnected ${voiceCall?.callId} , $callId")
            if (callId == voiceCall?.callId) {
                audioFocusManager.cancelFocus()
                changeVoiceCallState(VoiceCallState.DISCONNECTED)
                // Mute is reset so the next call starts unmuted.
                changeMuteState(false)
            } else {
                // Events from an older call are only logged.
                Timber.tag(getTAG(this@VoiceCallViewModel)).d("Voice call id not same")
            }
        }

        override fun onCallConnectionFailed(callId: String) {
            Timber.tag(getTAG(this@VoiceCallViewModel)).e("Voice call failed ${voiceCall?.callId} , $callId")
            if (callId == voiceCall?.callId) {
                audioFocusManager.cancelFocus()
                changeVoiceCallState(VoiceCallState.FAILED)
                changeMuteState(false)
            }
        }
    }

    private fun changeMuteState(state: Boolean) {
        audioFocusManager.setMuteState(state)
    }

    /**
     * Changes the shared VoiceCall in place and re-posts that same instance. It does nothing when
     * there is no current call.
     */
    private fun changeVoiceCallState(callState: VoiceCallState) {
        voiceCall?.let {
            it.callState = callState
            setVoiceCall(it)
            Timber.tag(getTAG(this@VoiceCallViewModel)).d("Changed voice call state $callState")
        }
    }

    private fun setVoiceCall(value: VoiceCall?) {
        voiceCall = value
        // postValue may be called off the main thread. If several posts happen before delivery,
        // observers get only the last value.
        _voiceCallLiveData.postValue(value)
    }
}
