/*
 * Keeps the current incoming call in pending and publishes each change of state through LiveData.
 * An invite makes it RECEIVED. Accepting moves it to ACCEPTED and keeps it. Rejecting, or a cancel
 * with a matching sid, replaces it with null, after which accept and reject do nothing until the
 * next invite.
 */
package com.bralenor.driver.domain.call

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.AppContainer
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite

/**
 * Holds the pending incoming call and answers it: accepting hands it to the call view model,
 * rejecting or a cancel from the caller ends it. Each step is posted to [incomingVoiceCallLiveData].
 */
class IncomingVoiceCallInteractor(private val audioFocusManager: AudioFocusManager) {
    private val _incomingVoiceCallLiveData = MutableLiveData<IncomingVoiceCall>()
    val incomingVoiceCallLiveData: LiveData<IncomingVoiceCall> get() = _incomingVoiceCallLiveData

    private var pending: IncomingVoiceCall? = null

    fun onCallInvite(callInvite: CallInvite) {
        post(IncomingVoiceCall(IncomingCallState.RECEIVED, callInvite.from, callInvite))
    }

    fun onCallInviteCancelled(cancelledCallInvite: CancelledCallInvite) {
        // A cancel for another call is dropped here. For example, with sid A pending, a cancel for
        // sid B returns without effect.
        if (pending?.callInvite?.callSid != cancelledCallInvite.callSid) return
        AppContainer.notificationHelper.cancelIncomingCallNotification()
        AppContainer.callInteractor.onIncomingCallEnded(cancelledCallInvite.callSid)
        // pending is read before post replaces it, so the CANCELLED state still carries the
        // caller's name.
        post(IncomingVoiceCall(IncomingCallState.CANCELLED, pending?.customerName))
    }

    fun acceptCall(context: Context) {
        val call = pending ?: return
        val invite = call.callInvite ?: return
        AppContainer.notificationHelper.cancelIncomingCallNotification()
        audioFocusManager.requestFocus()
        AppContainer.callInteractor.acceptIncomingVoiceCall(context, invite, call.customerName)
        post(IncomingVoiceCall(IncomingCallState.ACCEPTED, call.customerName, invite))
    }

    fun rejectCall(context: Context) {
        val call = pending ?: return
        AppContainer.notificationHelper.cancelIncomingCallNotification()
        call.callInvite?.reject(context)
        post(IncomingVoiceCall(IncomingCallState.REJECTED, call.customerName))
    }

    private fun post(call: IncomingVoiceCall) {
        // Only RECEIVED and ACCEPTED stay pending. pending changes at once, while postValue
        // reaches observers later, and two quick posts may arrive as only the last one.
        pending = call.takeIf { it.callState == IncomingCallState.RECEIVED || it.callState == IncomingCallState.ACCEPTED }
        _incomingVoiceCallLiveData.postValue(call)
    }
}
