package com.dortelor.sdk.events;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.CallEvent;
import com.dortelor.core.model.events.Event2;
import com.dortelor.core.model.events.EventProperty;
import com.dortelor.core.model.events.ExceptionEvent;
import com.dortelor.core.model.events.ResampledSensorDataEvent;
import com.dortelor.core.model.events.SegmentsEvent;
import com.dortelor.sdk.EventTypeRegistry;

import androidx.annotation.Nullable;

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

    /**
     * A change of a call detector's call state (1 while the call is active) at time.
     */
    public Event2.EventBuilder createCallEvent(byte state, byte type, long time) {
        CallEvent event = new CallEvent.Builder().setState(state).setType(type).build();
        return new Event2.EventBuilder()
                .ingestionTime(time)
                .eventTime(time)
                .eventProperty(new EventProperty.Builder().setCallEvent(event).build());
    }

    /**
     * The event class of a type id of the event timeline, or null for an unknown id.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public Class<? extends Struct> getEventClass(int eventType) {
        return EventTypeRegistry.getEventClassForId(eventType);
    }
}
