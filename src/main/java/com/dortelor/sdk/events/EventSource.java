package com.dortelor.sdk.events;

import com.dortelor.core.model.events.Event2;
import com.dortelor.core.model.events.EventProperty;
import com.dortelor.core.model.events.ExceptionEvent;
import com.dortelor.core.model.events.ResampledSensorDataEvent;
import com.dortelor.core.model.events.SegmentsEvent;

import java.util.List;
import java.util.Map;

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

    /**
     * The resampled samples of one sensor: offsets from baseTimestamp and one value list per axis,
     * entered at eventTime.
     */
    @SuppressWarnings("unchecked")
    public Event2.EventBuilder build(long eventTime, byte sensorType, long baseTimestamp,
                                     List<Integer> timestampOffsets, List<List> values,
                                     Map<String, String> metadata) {
        ResampledSensorDataEvent event = new ResampledSensorDataEvent.Builder()
                .setSensorType(sensorType)
                .setBaseTimestamp(baseTimestamp)
                .setTimestampOffsets(timestampOffsets)
                .setValues((List) values)
                .setMetadata(metadata)
                .build();
        return new Event2.EventBuilder()
                .ingestionTime(eventTime)
                .eventTime(eventTime)
                .eventProperty(new EventProperty.Builder().setResampledSensorDataEvent(event).build());
    }
}
