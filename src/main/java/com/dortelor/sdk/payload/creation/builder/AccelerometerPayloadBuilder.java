/*
 * Builds one accelerometer payload from the stored sensor events around a given timestamp. When
 * its iterator asks for a value, computeValue reads SensorDataEvent records from the event
 * timeline for a window of about five seconds either side of the timestamp. filterValidEvents
 * keeps only sensor type 1 and prunes the record list, so that list stays aligned with the kept
 * events. findValidEventBefore may then add one earlier event at the front. buildSensorData turns
 * all of these into relative offsets and clamped per-axis values. The result is wrapped with
 * location, model, code and wifi fields into a payload through the payload factory.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.OnDeviceMLModel;
import com.dortelor.core.model.events.SensorDataEvent;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.core.model.thrift.AccelerometerData;
import com.dortelor.core.model.thrift.AccelerometerPayload;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.TimeSeriesType;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventTimeline.EventRecord;
import com.dortelor.sdk.events.EventPublisher;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.IntList;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.ShortList;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Every value comes from the constructor, so each iterator this builder creates runs the same
 * query and builds the same payload, unless the store's contents change in between.
 */
public class AccelerometerPayloadBuilder extends PayloadBuilder {
    /**
     * Half-width of the sampling window in milliseconds, applied on both sides of timestamp.
     */
    private static final int WINDOW_MILLIS = 5000;

    /**
     * Queried for records inside the window, and walked backwards for an earlier record when the
     * window starts without data.
     */
    private final EventTimeline eventStore;
    /**
     * Passed to EventRecord.toEvent to decode each stored record into an Event.
     */
    private final EventPublisher eventConverter;
    /**
     * Turns the stored Location2 into an android Location, which the payload factory then converts
     * again.
     */
    private final EventSource locationConverter;
    private final long timestamp;
    private final AbstractPayloadCreator payloadFactory;
    private final String sourceId;
    @Nullable
    private final Location2 location;
    /**
     * Copied field by field into thrift models by convertSamples; null becomes an empty list.
     */
    @Nullable
    private final List<OnDeviceMLModel> samples;
    /**
     * The four codes are copied unchanged onto the payload builder; nothing here reads or checks
     * them.
     */
    @Nullable
    private final Short codeA;
    @Nullable
    private final Short codeB;
    @Nullable
    private final Short codeC;
    @Nullable
    private final Short codeD;
    @Nullable
    private final String clientId;

    public AccelerometerPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                       EventTimeline eventStore,
                                       EventPublisher eventConverter,
                                       EventSource locationConverter,
                                       long timestamp,
                                       String sourceId,
                                       @Nullable Location2 location,
                                       @Nullable List<OnDeviceMLModel> samples,
                                       @Nullable Short codeA,
                                       @Nullable Short codeB,
                                       @Nullable Short codeC,
                                       @Nullable Short codeD,
                                       @Nullable String clientId) {
        this.eventStore = eventStore;
        this.eventConverter = eventConverter;
        this.locationConverter = locationConverter;
        this.timestamp = timestamp;
        this.payloadFactory = payloadFactory;

        this.sourceId = sourceId;
        this.location = location;
        this.samples = samples;
        this.codeA = codeA;
        this.codeB = codeB;
        this.codeC = codeC;
        this.codeD = codeD;
        this.clientId = clientId;
    }

    /**
     * Maps each event-side model to a thrift model by copying name, flavor and version, keeping
     * list order. For example, two input models give two thrift models in the same order.
     */
    private List<com.dortelor.core.model.thrift.OnDeviceMLModel> convertSamples(@Nullable List<OnDeviceMLModel> samples) {
        if (samples == null) {
            // A null input gives an empty list rather than null, so the payload's onDeviceMLModels
            // field is always set.
            return Collections.emptyList();
        }

        ArrayList<com.dortelor.core.model.thrift.OnDeviceMLModel> converted = new ArrayList<>();
        for (OnDeviceMLModel sample : samples) {
            converted.add(new com.dortelor.core.model.thrift.OnDeviceMLModel.Builder()
                    .name(sample.name)
                    .flavor(sample.flavor)
                    .version(sample.version)
                    .build());
        }
        return converted;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        // The event store is first queried inside computeValue, not when createIterator is called.
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // Time window around the timestamp
                long startTime = timestamp - WINDOW_MILLIS - 1;
                // For timestamp 100000 the window runs from 94999 to 105000, so the start reaches
                // one millisecond further back than the end reaches forward.
                long endTime = timestamp + WINDOW_MILLIS;

                // Only SensorDataEvent records between startTime and endTime are returned; both
                // boolean flags are passed as false.
                List<EventRecord> eventRecords = eventStore.getEvents(
                        SensorDataEvent.class,
                        startTime,
                        endTime,
                        false, false);

                // Keep only the events with valid sensor data
                List<Event> filteredEvents = filterValidEvents(eventRecords);

                // Prepend an earlier valid event if the first one starts after the window start
                if (!filteredEvents.isEmpty() && filteredEvents.get(0).eventTime > startTime) {
                    // After filterValidEvents has pruned eventRecords, index 0 is the record of
                    // the first kept event, so the search starts from that record's stored
                    // timestamp.
                    Event extraEventBefore = findValidEventBefore(eventRecords.get(0).getTimestamp());

                    // With no earlier valid record in the store, the list is left as it was.
                    if (extraEventBefore != null) {
                        filteredEvents.add(0, extraEventBefore);
                    }
                }

                // Construct sensor data objects
                AccelerometerData accelerometerData = buildSensorData(filteredEvents, startTime, endTime);

                // Construct the payload
                AccelerometerPayload accelerometerPayload = new AccelerometerPayload.Builder()
                        .timestamp(timestamp)
                        .accelerometerData(accelerometerData)
                        .location(location == null ? null : payloadFactory.toLocation((Location) locationConverter.convert(location), (WifiInfo) null))
                        .onDeviceMLModels(convertSamples(samples))
                        .codeA(codeA)
                        .codeB(codeB)
                        .codeD(codeD)
                        .codeC(codeC)
                        .wifiInfo(payloadFactory.toWifiInfo(clientId))
                        .build();

                // The tag is always null for this builder.
                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createAccelerometerPayload(accelerometerPayload, sourceId),
                        null);
            }
        };
    }

    /**
     * The events are expected in time order: the first sample that falls inside the window sets
     * the base timestamp for every offset.
     */
    private AccelerometerData buildSensorData(List<Event> filteredEvents, long startTime, long endTime) {
        // offsets and the three axis lists grow together, so index i in each refers to the same
        // sample.
        List<Integer> offsets = new IntList();

        List<Short> xg = new ShortList();
        List<Short> yg = new ShortList();
        List<Short> zg = new ShortList();

        // Zero means no sample has been accepted yet.
        long firstTimestamp = 0;
        // An event prepended by findValidEventBefore can start before startTime; only its samples
        // that land inside the window are kept.
        for (Event event : filteredEvents) {
            // Construct sensor data for current event
            long evtTime = event.eventTime;

            // The filter already excluded such events; this check guards any list passed in
            // directly.
            if (event.eventProperty.sensorDataEvent == null) {
                continue;
            }

            for (int i = 0; i < event.eventProperty.sensorDataEvent.timestampOffsets.size(); i++) {
                // Each sample time is the event time plus its stored offset; with event time 95000
                // and offset 20, the sample time is 95020.
                long timestamp = evtTime + event.eventProperty.sensorDataEvent.timestampOffsets.get(i);
                if (timestamp > endTime) {
                    // Ends only this event's sample loop; later events in the list are still
                    // visited.
                    break;
                }
                if (timestamp < startTime) {
                    // Samples earlier than the window are skipped, but later ones from the same
                    // event are still checked.
                    continue;
                }

                if (firstTimestamp == 0) {
                    // If no sample passes the window checks, firstTimestamp stays 0 and every list
                    // comes back empty.
                    firstTimestamp = timestamp;
                }

                // Offsets are relative to the first accepted sample, so samples at 95010 and 95030
                // give offsets 0 and 20. The difference is cast to int.
                offsets.add((int) (timestamp - firstTimestamp));

                // Convert to g and clamp to fit int16
                float x = (float) event.eventProperty.sensorDataEvent.values.get(0).get(i) / 9.8F;
                float y = (float) event.eventProperty.sensorDataEvent.values.get(1).get(i) / 9.8F;
                float z = (float) event.eventProperty.sensorDataEvent.values.get(2).get(i) / 9.8F;

                // The cast to short drops the fraction: 19.6 / 9.8 = 2.0 becomes 2, while 14.7 /
                // 9.8 = 1.5 becomes 1. Values beyond ±32000 are pinned to that bound before the
                // cast.
                xg.add((short) Math.min(Math.max(x, -32000), 32000));
                yg.add((short) Math.min(Math.max(y, -32000), 32000));
                zg.add((short) Math.min(Math.max(z, -32000), 32000));
            }
        }

        // The values list holds the axes in x, y, z order, each aligned with offsets.
        return new AccelerometerData.Builder()
                .timestamp(firstTimestamp)
                .offsets(offsets)
                .values(Arrays.<List<Short>>asList(xg, yg, zg))
                .type(TimeSeriesType.ACCELEROMETER_ANDROID_G)
                .build();
    }

    /**
     * Returns the events whose sensor type is 1 (accelerometer), in record order. Every other record is
     * removed from eventRecords in place, so the caller's list is changed.
     */
    private List<Event> filterValidEvents(List<EventRecord> eventRecords) {
        List<Event> filteredEvents = new ArrayList<>();
        // An explicit iterator is used so that iter.remove can delete invalid records while the
        // list is being traversed.
        for (Iterator<EventRecord> iter = eventRecords.iterator(); iter.hasNext(); ) {

            EventRecord eventRecord = iter.next();
            // A record that fails to decode yields null and is dropped together with the invalid
            // ones.
            Event event = eventRecord.toEvent(eventConverter);
            if ((event == null)
                    || (event.eventProperty.sensorDataEvent == null)
                    || (event.eventProperty.sensorDataEvent.sensorType != 1))
            {
                // Drop the record so that the remaining records line up with the valid events
                iter.remove();
                continue;
            }
            filteredEvents.add(event);
        }

        return filteredEvents;
    }

    /**
     * Walks back from timestamp one stored record at a time. Returns the first event whose sensor
     * data is of sensor type 1, or null once no earlier record exists.
     */
    @Nullable
    private Event findValidEventBefore(long timestamp) {
        // Step back through earlier events until one with valid sensor data is found
        boolean shouldContinue = true;
        // Each pass moves timestamp back to the rejected record's time, so the next lookup starts
        // strictly earlier; the loop stops once findLatestBefore finds nothing.
        while (shouldContinue) {
            // Look for an earlier event
            Optional<EventRecord> oldEventRecord = eventStore.findLatestBefore(SensorDataEvent.class, timestamp);
            shouldContinue = oldEventRecord.isPresent();

            if (oldEventRecord.isPresent()) {
                Event oldEvent = oldEventRecord.get().toEvent(eventConverter);

                if ((oldEvent != null)
                        && (oldEvent.eventProperty.sensorDataEvent != null)
                        && (oldEvent.eventProperty.sensorDataEvent.sensorType == 1))
                {
                    // SensorDataEvent satisfies our requirements
                    return oldEvent;
                } else {
                    // Skips this non-accelerometer or undecodable record and retries from its
                    // timestamp.
                    timestamp = oldEventRecord.get().getTimestamp();
                }
            }
        }

        // Reached only after the store has no record earlier than the last timestamp tried.
        return null;
    }
}
