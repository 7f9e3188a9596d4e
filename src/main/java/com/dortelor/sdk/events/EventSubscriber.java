package com.dortelor.sdk.events;

import com.dortelor.sdk.threading.executors.TaskExecutor;

/**
 * Receives the events of one class on its executor; the tag names it in logs.
 */
public abstract class EventSubscriber<T> {

    private final TaskExecutor executor;
    final String tag;

    public EventSubscriber(TaskExecutor executor, String tag) {
        this.executor = executor;
        this.tag = tag;
    }

    void deliver(EventEnvelope<T> envelope) {
        executor.post(() -> onEvent(envelope));
    }

    protected abstract void onEvent(EventEnvelope<T> envelope);
}
