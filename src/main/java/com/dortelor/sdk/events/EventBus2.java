package com.dortelor.sdk.events;

/**
 * The SDK's timeline of published events, each kept as an entry.
 */
public class EventBus2 {

    /**
     * One event of the timeline.
     */
    public interface Entry {
        Object value();
    }
}
