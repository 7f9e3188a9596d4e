package com.dortelor.sdk.events;

/**
 * An event as the EventBus hands it to subscribers, with the time it entered the bus.
 */
public class EventEnvelope<T> {

    private final T event;
    private final long ingestionTime;

    public EventEnvelope(T event, long ingestionTime) {
        this.event = event;
        this.ingestionTime = ingestionTime;
    }

    public T getEvent() {
        return event;
    }

    public long getIngestionTime() {
        return ingestionTime;
    }
}
