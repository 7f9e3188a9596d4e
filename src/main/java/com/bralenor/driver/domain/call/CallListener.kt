/*
 * Receives call lifecycle events, each tagged with the app-side call id that started the call.
 */
package com.bralenor.driver.domain.call

interface CallListener {
    fun onCallRinging(callId: String)

    fun onCallConnected(callId: String)

    fun onCallDisconnected(callId: String)

    fun onCallConnectionFailed(callId: String)
}
