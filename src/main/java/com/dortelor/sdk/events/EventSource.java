package com.dortelor.sdk.events;

import com.dortelor.core.model.events.ExceptionEvent;
import com.dortelor.core.model.events.SegmentsEvent;

/**
 * Builds the events the SDK's components publish.
 */
public class EventSource {

    /**
     * The event of the segments detected at detectionTime; the bus stamps it when published.
     */
    public SegmentsEvent.Builder createSegmentsDetectedEvent(long detectionTime) {
        return new SegmentsEvent.Builder();
    }

    /**
     * The event that reports an exception a component caught.
     */
    public ExceptionEvent.Builder createExceptionEvent(Throwable exception) {
        return new ExceptionEvent.Builder();
    }
}
