/*
 * Stages an in-app voice call moves through, ending disconnected or failed.
 */
package com.bralenor.driver.domain.call

enum class VoiceCallState {
    CALLING,
    CONNECTING,
    RINGING,
    CONNECTED,
    DISCONNECTED,
    FAILED
}
