/*
 * Which way an in-app call goes and who is on the other end.
 */
package com.bralenor.driver.domain.call

enum class VoiceCallType {
    OUTGOING_CUSTOMER_CALL,
    OUTGOING_STORE_CALL,
    INCOMING_CUSTOMER_CALL
}
