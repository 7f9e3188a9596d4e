package com.bralenor.driver.domain.call

import com.twilio.voice.CallInvite

/**
 * An incoming call invite and where it stands; customerName is the caller as Twilio names it.
 */
data class IncomingVoiceCall(
    val callState: IncomingCallState,
    val customerName: String?,
    val callInvite: CallInvite? = null
)
