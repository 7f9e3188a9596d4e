package com.dortelor.sdk.events;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.EventTypeRegistry;

/**
 * An event as the EventBus hands it to subscribers: the time it entered the bus (its end), the
 * time it happened (its start) and, for an event that closes a span, the time of the event that
 * triggered it (its anchor).
 */
public class EventEnvelope<T> {

    private final T event;
    private final long ingestionTime;
    private final long eventTime;
    @Nullable
    private final Long anchorTime;

    public EventEnvelope(T event, long ingestionTime) {
        this(event, ingestionTime, ingestionTime, null);
    }

    EventEnvelope(T event, long ingestionTime, long eventTime, @Nullable Long anchorTime) {
        this.event = event;
        this.ingestionTime = ingestionTime;
        this.eventTime = eventTime;
        this.anchorTime = anchorTime;
    }

    /**
     * The envelope of the event that an Event (built by factory) carries, entered at
     * ingestionTime; null when it carries none.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> EventEnvelope<T> create(@Nullable EventSource factory, Event event, long ingestionTime) {
        T carried = (T) EventTypeRegistry.extractEvent(event);
        return carried == null ? null
                : new EventEnvelope<>(carried, ingestionTime, event.eventTime, event.triggeringEventId);
    }

    public T getEvent() {
        return event;
    }

    public long getIngestionTime() {
        return ingestionTime;
    }

    public long getStartTime() {
        return eventTime;
    }

    public long getTriggerTime() {
        return eventTime;
    }

    public long getEndTime() {
        return ingestionTime;
    }

    @Nullable
    public Long getAnchorTime() {
        return anchorTime;
    }
}
