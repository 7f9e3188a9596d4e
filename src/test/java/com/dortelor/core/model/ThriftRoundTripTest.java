/*
 * Writes a range of Thrift structs with their generated ADAPTERs through the binary protocol and
 * reads them back, asserting each result equals its input. roundTrip does the work over one okio
 * Buffer: the write protocol appends bytes to it, and a second protocol over the same buffer reads
 * them back in order. The structs cover scalar fields, strings, lists, maps, nested structs, empty
 * builders and repeated elements, so each encoding path runs at least once.
 */
package com.dortelor.core.model;

import static org.junit.Assert.assertEquals;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.protocol.BinaryProtocol;
import com.dortelor.com.microsoft.thrifty.transport.BufferTransport;
import com.dortelor.core.model.events.BackgroundEvent;
import com.dortelor.core.model.events.CallEvent;
import com.dortelor.core.model.events.CarState;
import com.dortelor.core.model.events.ClassifiedLocation;
import com.dortelor.core.model.events.Geofence;
import com.dortelor.core.model.events.GisFeatures;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.LocationEvent;
import com.dortelor.core.model.events.PhoneUsageEvaluationEvent;
import com.dortelor.core.model.events.SensorDataEvent;
import com.dortelor.core.model.events.SmartGeofence;
import com.dortelor.core.model.events.SmartGeofenceEvent;
import com.dortelor.core.model.events.ThriftBool;
import com.dortelor.core.model.events.TransportChangeEvent;
import com.dortelor.core.model.events.TransportClassificationEvent;
import com.dortelor.core.model.events.TransportState;
import com.dortelor.core.model.events.VisitEvent;
import com.dortelor.core.model.thrift.BatchConfiguration;
import com.dortelor.core.model.events.HeartbeatEvent;
import com.dortelor.core.model.thrift.OnDeviceMLModel;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.Sleep;
import com.dortelor.core.model.thrift.timelinemarkers.common.GeoLocation;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.CallingProperties;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.MobileProperties;
import com.dortelor.core.model.thrift.timelinemarkers.state.moving.TramProperties;

import java.util.Arrays;
import java.util.Collections;

import okio.Buffer;

import org.junit.Test;

/** Structs written by their ADAPTER through the relocated Thrifty binary protocol read back equal. */
public class ThriftRoundTripTest {

    /**
     * Each protocol gets its own BufferTransport over the same buffer, so reading consumes exactly
     * the bytes the write produced; the adapter's read has to stop at the struct's end marker,
     * since nothing else bounds the data.
     */
    private static <T> T roundTrip(Adapter<T, ?> adapter, T struct) throws Exception {
        Buffer buffer = new Buffer();
        adapter.write(new BinaryProtocol(new BufferTransport(buffer)), struct);
        return adapter.read(new BinaryProtocol(new BufferTransport(buffer)));
    }

    private static <T> void assertRoundTrip(Adapter<T, ?> adapter, T struct) throws Exception {
        // The comparison uses the struct's equals, so the check covers every field it includes,
        // nested lists and maps among them.
        assertEquals(struct, roundTrip(adapter, struct));
    }

    @Test
    public void structsReadBackEqual() throws Exception {
        // The smallest case is two long fields, written and read back unchanged.
        assertRoundTrip(Sleep.ADAPTER, new Sleep.Builder().setStart(1L).setStop(2L).build());
        assertRoundTrip(Geofence.ADAPTER, new Geofence.Builder()
                .setLatitude(52_520_000).setLongitude(13_405_000).setRadius(150).setTag("home").build());
        // true and false are mixed so a boolean that was lost or swapped would show up.
        assertRoundTrip(GisFeatures.ADAPTER, new GisFeatures.GisFeaturesBuilder()
                .setHasBusRoute(true).setHasRailRoute(false).setHasTrainRoute(true).build());
        assertRoundTrip(VisitEvent.ADAPTER, new VisitEvent.Builder()
                .setType((byte) 2).setLatitude(1).setLongitude(-1).build());
        assertRoundTrip(BatchConfiguration.ADAPTER, new BatchConfiguration.Builder()
                .initialDelay((byte) 1).stepSize((byte) 2).cap((byte) 3)
                .batchablePayloads(Arrays.asList((byte) 4, (byte) 5)).build());
        assertRoundTrip(OnDeviceMLModel.ADAPTER, new OnDeviceMLModel.Builder()
                .name("transport").version("3").flavor("lite").build());
        assertRoundTrip(TramProperties.ADAPTER, new TramProperties.Builder()
                .setMetadata(Collections.singletonMap("line", "M10")).build());
        // A builder with nothing set checks that a struct with no fields written still reads back
        // equal.
        assertRoundTrip(BackgroundEvent.ADAPTER, new BackgroundEvent.BackgroundEventBuilder().build());
        // Nests one struct in another and mixes long, int, short and double fields.
        assertRoundTrip(LocationEvent.ADAPTER, new LocationEvent.LocationEventBuilder().setLocation(new Location2.Builder()
                .setTimestamp(1_700_000_000_000L).setLatitude(5_252_000).setLongitude(1_340_500)
                .setHorizontalAccuracy((short) 12).setSpeed(8.5).build()).build());
        // A negative longitude checks that signed values keep their sign through the binary
        // encoding.
        assertRoundTrip(GeoLocation.ADAPTER, new GeoLocation.Builder().setLatitude(51_123_456).setLongitude(-123_456)
                .setAccuracy((short) 5).setProvider("fused").build());
        assertRoundTrip(CallingProperties.ADAPTER, new CallingProperties.Builder()
                .setMobileProperties(new MobileProperties.Builder().build()).build());
        // Two equal heartbeat events check that duplicates in a list are kept, not merged.
        assertRoundTrip(Payload.ADAPTER, new Payload.Builder()
                .setFacts(Arrays.asList(new HeartbeatEvent.Builder().build(), new HeartbeatEvent.Builder().build())).build());
        assertRoundTrip(TransportState.ADAPTER, new TransportState.Builder().setCarState(new CarState.Builder().build()).build());
        assertRoundTrip(CallEvent.ADAPTER, new CallEvent.Builder().setState((byte) 1).setType((byte) 2).build());
        assertRoundTrip(PhoneUsageEvaluationEvent.ADAPTER, new PhoneUsageEvaluationEvent.Builder()
                .setPhoneUsed(ThriftBool.TRUE).setUsageCount(3).build());
        // The values are a list of lists, which covers nested containers together with a string
        // map.
        assertRoundTrip(SensorDataEvent.ADAPTER, new SensorDataEvent.Builder().setSensorType((byte) 1)
                .setBaseTimestamp(1_000L).setTimestampOffsets(Arrays.asList(0, 10))
                .setValues(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Arrays.asList(5, 6)))
                .setMetadata(Collections.singletonMap("rate", "100")).build());
        assertRoundTrip(SmartGeofenceEvent.ADAPTER, new SmartGeofenceEvent.Builder().setType((byte) 2)
                .setGeofences(Collections.singletonList(new SmartGeofence.Builder().setDortelorId("g1")
                        .setGeofenceListId("list").build())).build());
        // Maps with byte keys and byte or double values, plus a list of nested structs, exercise
        // the map and list encodings with non-string element types.
        assertRoundTrip(TransportClassificationEvent.ADAPTER, new TransportClassificationEvent.Builder()
                .setDurationMillis(60_000).setConfidences(Collections.singletonMap((byte) 3, (byte) 87))
                .setScaledConfidences(Collections.singletonMap((byte) 3, 0.876))
                .setActiveModels(Collections.singletonList(new ClassifiedLocation.Builder().setLocation(new Location2.Builder()
                        .setTimestamp(1L).setLatitude(1).setLongitude(2).setHorizontalAccuracy((short) 3).build()).build()))
                .setTransportMode((byte) 3).build());
        // The same TransportState that was tested on its own is nested here inside another struct.
        assertRoundTrip(TransportChangeEvent.ADAPTER, new TransportChangeEvent.Builder()
                .setTransportState(new TransportState.Builder().setCarState(new CarState.Builder().build()).build()).build());
    }
}
