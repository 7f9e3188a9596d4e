/*
 * Stages of an incoming call that IncomingVoiceCallInteractor posts.
 */
package com.bralenor.driver.domain.call

enum class IncomingCallState {
    RECEIVED,
    ACCEPTED,
    REJECTED,
    CANCELLED
}
