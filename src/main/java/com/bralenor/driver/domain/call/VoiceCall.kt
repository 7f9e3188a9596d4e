/*
 * Holds one call's type, mutable state and display details, and each instance gets a fresh random
 * UUID as callId unless one is passed in.
 */
package com.bralenor.driver.domain.call

import java.util.UUID

data class VoiceCall(
    val callType: VoiceCallType,
    var callState: VoiceCallState,
    val title: String? = null,
    val orderNumber: String? = null,
    val extension: String? = null,
    val callId: String = UUID.randomUUID().toString(),
    var callSid: String? = null
)
