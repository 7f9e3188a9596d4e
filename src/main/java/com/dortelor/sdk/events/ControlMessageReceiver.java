/*
 * Base for components that react to control messages. The bus calls deliver, which queues
 * onControlMessage on this receiver's executor instead of running it inside the publisher's call.
 */
package com.dortelor.sdk.events;

import androidx.annotation.Nullable;

import com.dortelor.sdk.threading.executors.TaskExecutor;

/**
 * Receives control messages on its executor; the tag names it in logs.
 */
public abstract class ControlMessageReceiver {

    private final TaskExecutor executor;
    final String tag;

    public ControlMessageReceiver(TaskExecutor executor, String tag) {
        this.executor = executor;
        this.tag = tag;
    }

    void deliver(ControlMessage message, @Nullable Object extra) {
        // Posting returns at once, with the message and extra captured in the queued task.
        executor.post(() -> onControlMessage(message, extra));
    }

    public abstract void onControlMessage(ControlMessage message, @Nullable Object extra);
}
