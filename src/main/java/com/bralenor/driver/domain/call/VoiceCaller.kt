/*
 * Abstracts the call backend: placing, answering and ending calls, sending digits and registering
 * push tokens, with events reported per call id.
 */
package com.bralenor.driver.domain.call

import android.content.Context
import com.twilio.voice.CallInvite

interface VoiceCaller {

    fun makeCall(callId: String, callListener: CallListener, orderNumber: String? = null): String?

    fun acceptIncomingVoiceCall(context: Context, callId: String, callInvite: CallInvite, callListener: CallListener)

    fun disconnectCall()

    fun inputDigits(digit: String)

    fun registerFCM(token: String): Unit?
}
