/*
 * Hands push data to the Twilio Voice SDK, which tells a call invite from a cancelled invite and
 * calls the matching listener method. An invite is announced to the call interactor, stored as the
 * pending call and then shown as a notification. A cancel is forwarded to be matched against the
 * pending call.
 */
package com.bralenor.driver.domain.call

import android.content.Context
import com.bralenor.driver.AppContainer
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice
import timber.log.Timber

/**
 * Turns a Twilio data push into an incoming call (notification and pending invite) or its
 * cancellation. Pushes that are not Twilio's are ignored.
 */
class IncomingCallReceiver {

    fun handleIncomingCallPush(context: Context, data: Map<String, String>) {
        val handled = Voice.handleMessage(context, data, object : MessageListener {
            override fun onCallInvite(callInvite: CallInvite) {
                AppContainer.callInteractor.onIncomingCall()
                AppContainer.incomingVoiceCallInteractor.onCallInvite(callInvite)
                AppContainer.notificationHelper.showIncomingCallNotification(callInvite)
            }

            override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?) {
                AppContainer.incomingVoiceCallInteractor.onCallInviteCancelled(cancelledCallInvite)
            }
        })
        // handleMessage returns false for data it does not recognise, and then no listener method
        // runs.
        if (!handled) Timber.d("Push is not an incoming call")
    }
}
