/*
 * Lets one listener hear about ControlMessage.POTENTIAL_VEHICLE_TRANSPORT_START_DETECTED from the
 * EventBus. setListener swaps both the listener and its bus receiver, and each message reaches the
 * listener through Handlers.post.
 */
package com.dortelor.sdk.eventtimeline.api

import com.dortelor.sdk.events.ControlMessage
import com.dortelor.sdk.events.ControlMessageReceiver
import com.dortelor.sdk.events.EventBus
import com.dortelor.sdk.events.createMessageHandler
import com.dortelor.sdk.threading.executors.SdkTaskExecutor
import com.dortelor.sdk.threading.handlers.Handlers

class PotentialVehicleTransportStartNotifier(
    private val eventBus: EventBus,
    private val executor: SdkTaskExecutor
) {
    private var listener: PotentialVehicleTransportStartListener? = null
    private var subscription: ControlMessageReceiver? = null

    fun setListener(listener: PotentialVehicleTransportStartListener?){
        this.listener = listener

        if (listener == null) {
            // Passing null only unregisters the current receiver from the bus.
            subscription?.let { eventBus.unregister(it) }
        } else {
            // The old receiver is unregistered first so a replaced listener stops hearing
            // messages.
            subscription?.let { eventBus.unregister(it) }
            val s = createMessageHandler(executor, TAG) { _: Any? ->
                Handlers.post {
                    // This calls the listener captured when the receiver was made, not the field.
                    listener.onPotentialVehicleTransportStartDetected()
                }
            }
            subscription = s
            eventBus.register(ControlMessage.POTENTIAL_VEHICLE_TRANSPORT_START_DETECTED, s)
        }
    }

    companion object {
        const val TAG = "PotentialVehicleTransportStartNotifier"
    }
}
