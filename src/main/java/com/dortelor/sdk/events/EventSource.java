package com.dortelor.sdk.events;

import android.location.Location;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.CallEvent;
import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.EventProperty;
import com.dortelor.core.model.events.ExceptionEvent;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.ResampledSensorDataEvent;
import com.dortelor.core.model.events.SegmentsEvent;
import com.dortelor.sdk.EventTypeRegistry;
import com.dortelor.sdk.util.Clock;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Builds the events the SDK's components publish.
 */
public class EventSource {

    private final Clock clock;

    public EventSource(Clock clock) {
        this.clock = clock;
    }

    /**
     * The event that happened at eventTime, entered now.
     */
    public Event.EventBuilder eventAt(long eventTime) {
        return new Event.EventBuilder().eventTime(eventTime).ingestionTime(clock.now());
    }

    /**
     * A fix as events carry it: degrees scaled by 100 000, accuracy in whole meters.
     */
    public Location2 toEventLocation(Location location) {
        return new Location2.Builder()
                .setTimestamp(location.getTime())
                .setLatitude((int) Math.round(location.getLatitude() * 100000))
                .setLongitude((int) Math.round(location.getLongitude() * 100000))
                .setHorizontalAccuracy(location.hasAccuracy() ? (short) location.getAccuracy() : null)
                .setSpeed(location.hasSpeed() ? (double) location.getSpeed() : null)
                .build();
    }

    public Location toLocation(Location2 location) {
        Location result = new Location("");
        result.setTime(location.timestamp);
        result.setLatitude(location.latitude / 100000.0);
        result.setLongitude(location.longitude / 100000.0);
        if (location.horizontalAccuracy != null) {
            result.setAccuracy(location.horizontalAccuracy);
        }
        if (location.speed != null) {
            result.setSpeed(location.speed.floatValue());
        }
        return result;
    }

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
    public Event.EventBuilder build(long eventTime, byte sensorType, long baseTimestamp,
                                     List<Integer> timestampOffsets, List<List> values,
                                     Map<String, String> metadata) {
        ResampledSensorDataEvent event = new ResampledSensorDataEvent.Builder()
                .setSensorType(sensorType)
                .setBaseTimestamp(baseTimestamp)
                .setTimestampOffsets(timestampOffsets)
                .setValues((List) values)
                .setMetadata(metadata)
                .build();
        return new Event.EventBuilder()
                .ingestionTime(eventTime)
                .eventTime(eventTime)
                .eventProperty(new EventProperty.Builder().setResampledSensorDataEvent(event).build());
    }

    /**
     * A change of a call detector's call state (1 while the call is active) at time.
     */
    public Event.EventBuilder createCallEvent(byte state, byte type, long time) {
        CallEvent event = new CallEvent.Builder().setState(state).setType(type).build();
        return new Event.EventBuilder()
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
