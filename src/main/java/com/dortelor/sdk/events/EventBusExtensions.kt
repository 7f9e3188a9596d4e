/*
 * Adapts Kotlin lambdas to the EventSubscriber and ControlMessageReceiver callback classes, each
 * built with the executor and guard tag it is given.
 */
package com.dortelor.sdk.events

import com.dortelor.sdk.threading.executors.TaskExecutor

fun <T> EventBus.subscribe(
    eventClass: Class<T>, executor: TaskExecutor,
    guardTag: String,
    action: (EventEnvelope<T>) -> Unit
) {
    subscribe(eventClass, object : EventSubscriber<T>(executor, guardTag) {
        override fun onEvent(eventInfo: EventEnvelope<T>) {
            action.invoke(eventInfo)
        }
    })
}

fun EventBus.subscribeControl(
    msg: ControlMessage,
    executor: TaskExecutor,
    guardTag: String,
    action: (ControlMessage, Any?) -> Unit
) {
    register(msg, object : ControlMessageReceiver(executor, guardTag) {
        public override fun onControlMessage(message: ControlMessage, extra: Any?) {
            // The action receives the msg it was registered for, not the message argument.
            action.invoke(msg, extra)
        }
    })
}

fun createMessageHandler(
    executor: TaskExecutor,
    guardTag: String,
    action: (Any?) -> Unit
): ControlMessageReceiver {
    // The receiver is returned unregistered and drops the message type, so callers register it
    // themselves.
    return object : ControlMessageReceiver(executor, guardTag) {
        public override fun onControlMessage(message: ControlMessage, extra: Any?) {
            action.invoke(extra)
        }
    }
}
