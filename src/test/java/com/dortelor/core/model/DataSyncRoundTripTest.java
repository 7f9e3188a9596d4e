/*
 * Builds data-sync messages with their protobuf builders, writes each to bytes and parses it back,
 * asserting the parsed message equals what was sent. Three Data variants share one Payload
 * envelope from payload(), and each is expected to keep its oneof case. A second parse of the
 * transport payload checks field presence: fields that were set to zero still report as present,
 * and fields that were cleared or never set report as absent.
 */
package com.dortelor.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortelor.core.model.datasync.CallWhileMovingEvent;
import com.dortelor.core.model.datasync.Data;
import com.dortelor.core.model.datasync.DateTime;
import com.dortelor.core.model.datasync.GeoLocation;
import com.dortelor.core.model.datasync.Geofence;
import com.dortelor.core.model.datasync.GeofenceEvent;
import com.dortelor.core.model.datasync.GeofenceEventType;
import com.dortelor.core.model.datasync.HarshDrivingEvent;
import com.dortelor.core.model.datasync.HarshDrivingEventType;
import com.dortelor.core.model.datasync.MLModel;
import com.dortelor.core.model.datasync.OS;
import com.dortelor.core.model.datasync.OccupantRoleFeedback;
import com.dortelor.core.model.datasync.Payload;
import com.dortelor.core.model.datasync.PhoneUsageEvent;
import com.dortelor.core.model.datasync.SafetyScores;
import com.dortelor.core.model.datasync.Sdk;
import com.dortelor.core.model.datasync.SpeedLimit;
import com.dortelor.core.model.datasync.SpeedingEvent;
import com.dortelor.core.model.datasync.SpeedingEvents;
import com.dortelor.core.model.datasync.TransportInfo;
import com.dortelor.core.model.datasync.TransportMode;
import com.dortelor.core.model.datasync.TransportOccupantRole;
import com.dortelor.core.model.datasync.TransportTag;
import com.dortelor.core.model.datasync.VehicleCrashEvent;
import com.dortelor.core.model.datasync.VehicleCrashEventSeverity;
import com.dortelor.core.model.datasync.Waypoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Data-sync payloads built with the message builders are written and parsed back equal (relocated protobuf-lite). */
public class DataSyncRoundTripTest {

    /**
     * Every timestamp in the messages uses a fixed 60-minute zone offset, so only the milliseconds
     * tell the times apart.
     */
    private static DateTime time(long ms) {
        return DateTime.newBuilder().setTimestampUtcMilliseconds(ms).setTimezoneOffsetInMinutes(60).build();
    }

    /**
     * The envelope is the same for every payload, so any difference between sent and parsed comes
     * from the Data part.
     */
    private static Payload payload(Data data) {
        return Payload.newBuilder().setUuid("p-1").setCreationTime(time(5_000L))
                .setSdk(Sdk.newBuilder().setAppId("app").setInstallId("install").setPersonId("person")
                        .setSdkVersion("6.17.1").setOs(OS.OS_ANDROID).build())
                .setData(data).build();
    }

    @Test
    public void payloadsParseBackEqual() throws Exception {
        // The speed is set to 0 on purpose so presence can be checked later: a zero that was set
        // must stay distinguishable from no value.
        Waypoint measured = Waypoint.newBuilder().setTimestamp(time(1_000L)).setSpeed(0f).setIsSynthetic(true)
                .setLocation(GeoLocation.newBuilder().setLatitude(52.52).setLongitude(13.405).setHorizontalAccuracy(8).build())
                .setSpeedLimit(SpeedLimit.newBuilder().setIsUnlimited(false).setValue(13.9f).build()).build();
        // setSpeed(3f) followed by clearSpeed() leaves the speed unset, and the speed limit and
        // horizontal accuracy are cleared as well; this waypoint is the absent case of the
        // presence checks.
        Waypoint bare = Waypoint.newBuilder().setTimestamp(time(2_000L)).setSpeed(3f).clearSpeed().clearSpeedLimit()
                .setLocation(GeoLocation.newBuilder().setLatitude(-1.5).setLongitude(2.5).clearHorizontalAccuracy().build())
                .build();
        // One list feeds the transport and several of its events, so the same waypoints are
        // written nested at more than one depth.
        List<Waypoint> waypoints = Arrays.asList(measured, bare);
        // The transport fills every kind of nested event once, so a single round trip covers each
        // nested message type in it.
        TransportInfo transport = TransportInfo.newBuilder().setEventId("t-1").setMode(TransportMode.TRANSPORT_MODE_CAR)
                .setStart(time(1_000L)).setStop(time(9_000L)).addAllWaypoints(waypoints).setTravelledDistanceMeters(1200)
                .setTransportOccupantRole(TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_DRIVER)
                .addAllPhoneUsageEvents(Collections.singletonList(PhoneUsageEvent.newBuilder()
                        .setStartTime(time(2_000L)).setEndTime(time(3_000L)).addAllWaypoints(waypoints).build()))
                .addAllCallWhileMovingEvents(Collections.singletonList(CallWhileMovingEvent.newBuilder()
                        .setStartTime(time(2_000L)).setEndTime(time(4_000L)).setMaxSpeed(20f).clearMinSpeed().build()))
                .addAllHarshDrivingEvents(Collections.singletonList(HarshDrivingEvent.newBuilder()
                        .setStartTime(time(3_000L)).setEndTime(time(3_500L)).addAllWaypoints(waypoints)
                        .setType(HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_BRAKING).setConfidence(90)
                        .setSecondaryType(HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_TURN).setSecondaryConfidence(40)
                        .setMagnitude(4.5f).build()))
                .setSpeedingEvents(SpeedingEvents.newBuilder().addAllEvents(Collections.singletonList(SpeedingEvent
                        .newBuilder().setStartTime(time(5_000L)).setEndTime(time(6_000L)).addAllWaypoints(waypoints).build()))
                        .build())
                .addAllVehicleCrashEvents(Collections.singletonList(VehicleCrashEvent.newBuilder()
                        .setTimestamp(time(7_000L)).setLocation(measured).setMagnitude(30f).setConfidence(85).setSpeed(12f)
                        .setDeltaV(8f).setSeverity(VehicleCrashEventSeverity.VEHICLE_CRASH_EVENT_SEVERITY_HIGH)
                        .addAllModels(Collections.singletonList(MLModel.newBuilder().setName("crash").setType("lite")
                                .setVersion("2").build())).build()))
                .addAllTransportTags(Collections.singletonList(TransportTag.newBuilder().setKey("purpose").setValue("work").build()))
                .setSafetyScores(SafetyScores.newBuilder().setSmoothScore(0.8f).setSolroBex(0.7f).setDrataFen(0.6f)
                        .setCallWhileMovingScore(0.5f).setOverallScore(0.0f).build())
                .build();
        GeofenceEvent geofenceEvent = GeofenceEvent.newBuilder().setTime(time(8_000L))
                .setType(GeofenceEventType.GEOFENCE_EVENT_TYPE_EXIT).setTriggeringWaypoint(bare)
                .addAllGeofences(Collections.singletonList(Geofence.newBuilder().setDortelorId("g-1").setGeofenceListId("l-1")
                        .build())).build();
        OccupantRoleFeedback feedback = OccupantRoleFeedback.newBuilder().setTransportId("t-1").setFeedbackTime(time(9_500L))
                .setPredictedOccupantRole(TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_PASSENGER)
                .setFeedbackOccupantRole(TransportOccupantRole.TRANSPORT_OCCUPANT_ROLE_DRIVER).setProbability(0.3f).build();

        // Each Data sets a different one of its oneof fields, and the loop checks that all three
        // survive the round trip.
        for (Data data : Arrays.asList(Data.newBuilder().setTransportInfo(transport).build(),
                Data.newBuilder().setGeofenceEvent(geofenceEvent).build(),
                Data.newBuilder().setOccupantRoleFeedback(feedback).build())) {
            Payload sent = payload(data);
            // Parsing the serialized bytes with the message parser gives a new object, so the
            // equality below compares field values rather than identity.
            Payload parsed = Payload.parser().parseFrom(sent.toByteArray());
            assertEquals(sent, parsed);
            // Equal messages could still hide a wrong case if the case accessor were wrong, so the
            // active oneof case is compared directly as well.
            assertEquals(data.getDataTypeCase(), parsed.getData().getDataTypeCase());
        }

        // Presence survives the wire: a zero that was set is told apart from a value that was cleared.
        TransportInfo parsed = Payload.parser().parseFrom(payload(Data.newBuilder().setTransportInfo(transport).build())
                .toByteArray()).getData().getTransportInfo();
        // Index 0 is the measured waypoint with its explicit zero speed, and index 1 is the bare
        // one whose speed was cleared.
        assertTrue(parsed.getWaypoints(0).hasSpeedMps());
        assertFalse(parsed.getWaypoints(1).hasSpeedMps());
        assertFalse(parsed.getWaypoints(1).getLocation().hasHorizontalAccuracyMeters());
        assertTrue(parsed.getSafetyScores().hasOverallSafety());
        assertFalse(parsed.getCallWhileMovingEvents(0).hasMinSpeedMps2());
        assertEquals(HarshDrivingEventType.HARSH_DRIVING_EVENT_TYPE_TURN, parsed.getHarshDrivingEvents(0).getTypeMotorcycle());
        // The feedback never had a threshold set, and parsing its own bytes keeps it absent.
        assertFalse(OccupantRoleFeedback.parser().parseFrom(feedback.toByteArray()).hasThreshold());
    }
}
