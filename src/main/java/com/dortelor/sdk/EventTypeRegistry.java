/*
 * Translates between event payload classes and integer type ids in both directions, and pulls the
 * populated payload out of an Event wrapper. getEventTypeId and getEventClassForId hold the same
 * 62 pairs, ids 1 through 62 with no gaps, so a class that maps to an id maps back to that same
 * class. Any new type has to appear in both chains with the same number. extractEvent reads the
 * fields of an Event's eventProperty and returns the first one that is set. All three methods are
 * static and keep no state.
 */
package com.dortelor.sdk;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.ActivityRecognitionPermissionEvent;
import com.dortelor.core.model.thrift.ActivityTransitionEvent;
import com.dortelor.core.model.events.AlarmEvent;
import com.dortelor.core.model.events.AnrEvent;
import com.dortelor.core.model.events.AppBackgroundRefreshStatusChangeEvent;
import com.dortelor.core.model.events.AppConfigChangeEvent;
import com.dortelor.core.model.events.AppForegroundSessionEvent;
import com.dortelor.core.model.events.BackgroundEvent;
import com.dortelor.core.model.events.BatteryEvent;
import com.dortelor.core.model.events.BootCompleteEvent;
import com.dortelor.core.model.events.CallEvent;
import com.dortelor.core.model.events.CrashEvent;
import com.dortelor.core.model.events.DeviceInfoChangeEvent;
import com.dortelor.core.model.events.DisabledMovingStateEvent;
import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.ExceptionEvent;
import com.dortelor.core.model.events.ForcedMovingStateEvent;
import com.dortelor.core.model.events.ForegroundEvent;
import com.dortelor.core.model.events.GeofenceEvent;
import com.dortelor.core.model.events.GeofencelessStationaryStateEvent;
import com.dortelor.core.model.events.HardEvent;
import com.dortelor.core.model.events.HardEvents;
import com.dortelor.core.model.events.HarshDrivingEvaluationEvent;
import com.dortelor.core.model.events.HeartbeatEvent;
import com.dortelor.core.model.events.KeyguardUnlockedEvent;
import com.dortelor.core.model.events.LocationAuthorizationChangeEvent;
import com.dortelor.core.model.events.LocationEvent;
import com.dortelor.core.model.events.LocationModeChangeEvent;
import com.dortelor.core.model.events.LocationPermissionEvent;
import com.dortelor.core.model.events.LogEvent;
import com.dortelor.core.model.events.MetadataEvent;
import com.dortelor.core.model.events.MotionActivityEvent;
import com.dortelor.core.model.events.MovingStateEvent;
import com.dortelor.core.model.events.OffTheGridEvent;
import com.dortelor.core.model.events.PhoneUsageEvaluationEvent;
import com.dortelor.core.model.events.PowerInfoChangeEvent;
import com.dortelor.core.model.thrift.QuantizedLocationEvent;
import com.dortelor.core.model.events.RawLocationEvent;
import com.dortelor.core.model.events.ResampledSensorDataEvent;
import com.dortelor.core.model.events.ScreenEvent;
import com.dortelor.core.model.events.SdkInitializedEvent;
import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.core.model.events.SdkStoppedEvent;
import com.dortelor.core.model.events.SegmentsEvent;
import com.dortelor.core.model.events.SensorDataEvent;
import com.dortelor.core.model.events.SignificantLocationChangeEvent;
import com.dortelor.core.model.events.SmartGeofenceEvent;
import com.dortelor.core.model.events.StationaryStateEvent;
import com.dortelor.core.model.events.StationaryVenueUpdateEvent;
import com.dortelor.core.model.events.StatusUpdateEvent;
import com.dortelor.core.model.events.StepCountEvent;
import com.dortelor.core.model.events.StoppedStateEvent;
import com.dortelor.core.model.events.TimelineUpdateEvent;
import com.dortelor.core.model.events.TimezoneChangeEvent;
import com.dortelor.core.model.events.TransportChangeEvent;
import com.dortelor.core.model.events.TransportClassificationEvent;
import com.dortelor.core.model.events.TripMetadataEvent;
import com.dortelor.core.model.events.TripProfileCompleteEvent;
import com.dortelor.core.model.events.TripProfileEvent;
import com.dortelor.core.model.events.UnconfirmedMovingStateEvent;
import com.dortelor.core.model.events.UnconfirmedStationaryStateEvent;
import com.dortelor.core.model.events.UnknownStateEvent;
import com.dortelor.core.model.events.VisitEvent;
import com.dortelor.sdk.util.Optional;

/**
 * Maps event classes to their numeric type ids and back.
 */
public class EventTypeRegistry {

    /**
     * Matches the class by reference identity with ==, so only the exact class object gets an id.
     * A subclass of a listed type, or a null argument, falls through every branch and yields
     * Optional.empty(). Branch order does not change the result because each listed class appears
     * once. Example: HardEvents.class fails the first 41 tests and returns Optional.of(42).
     */
    public static Optional<Integer> getEventTypeId(Class eventType) {
        if (eventType == LocationEvent.class) {
            return Optional.of(1);
        } else if (eventType == SignificantLocationChangeEvent.class) {
            return Optional.of(2);
        } else if (eventType == StoppedStateEvent.class) {
            return Optional.of(3);
        } else if (eventType == UnknownStateEvent.class) {
            return Optional.of(4);
        } else if (eventType == StationaryStateEvent.class) {
            return Optional.of(5);
        } else if (eventType == UnconfirmedMovingStateEvent.class) {
            return Optional.of(6);
        } else if (eventType == MovingStateEvent.class) {
            return Optional.of(7);
        } else if (eventType == ForcedMovingStateEvent.class) {
            return Optional.of(8);
        } else if (eventType == GeofenceEvent.class) {
            return Optional.of(9);
        } else if (eventType == ForegroundEvent.class) {
            return Optional.of(10);
        } else if (eventType == BackgroundEvent.class) {
            return Optional.of(11);
        } else if (eventType == VisitEvent.class) {
            return Optional.of(12);
        } else if (eventType == ExceptionEvent.class) {
            return Optional.of(13);
        } else if (eventType == TimezoneChangeEvent.class) {
            return Optional.of(14);
        } else if (eventType == SensorDataEvent.class) {
            return Optional.of(15);
        } else if (eventType == BatteryEvent.class) {
            return Optional.of(16);
        } else if (eventType == CallEvent.class) {
            return Optional.of(17);
        } else if (eventType == ScreenEvent.class) {
            return Optional.of(18);
        } else if (eventType == SdkStartedEvent.class) {
            return Optional.of(19);
        } else if (eventType == SdkStoppedEvent.class) {
            return Optional.of(20);
        } else if (eventType == LocationPermissionEvent.class) {
            return Optional.of(21);
        } else if (eventType == MotionActivityEvent.class) {
            return Optional.of(22);
        } else if (eventType == BootCompleteEvent.class) {
            return Optional.of(23);
        } else if (eventType == CrashEvent.class) {
            return Optional.of(24);
        } else if (eventType == OffTheGridEvent.class) {
            return Optional.of(25);
        } else if (eventType == SdkInitializedEvent.class) {
                return Optional.of(26);
        } else if (eventType == RawLocationEvent.class){
            return Optional.of(27);
        } else if (eventType == DeviceInfoChangeEvent.class){
            return Optional.of(28);
        } else if (eventType == MetadataEvent.class){
            return Optional.of(29);
        } else if (eventType == UnconfirmedStationaryStateEvent.class){
            return Optional.of(30);
        } else if (eventType == GeofencelessStationaryStateEvent.class){
            return Optional.of(31);
        } else if (eventType == ActivityTransitionEvent.class) {
            return Optional.of(32);
        } else if (eventType == PowerInfoChangeEvent.class) {
            return Optional.of(33);
        } else if (eventType == LocationModeChangeEvent.class) {
            return Optional.of(34);
        } else if (eventType == HeartbeatEvent.class) {
            return Optional.of(35);
        } else if (eventType == TripMetadataEvent.class) {
            return Optional.of(36);
        } else if (eventType == ActivityRecognitionPermissionEvent.class) {
            return Optional.of(37);
        } else if (eventType == AppConfigChangeEvent.class) {
            return Optional.of(38);
        } else if (eventType == HardEvent.class) {
            return Optional.of(39);
        } else if (eventType == TripProfileEvent.class) {
            return Optional.of(40);
        } else if (eventType == TripProfileCompleteEvent.class) {
            return Optional.of(41);
        } else if (eventType == HardEvents.class) {
            return Optional.of(42);
        } else if (eventType == TransportClassificationEvent.class) {
            return Optional.of(43);
        } else if (eventType == LogEvent.class) {
            return Optional.of(44);
        } else if (eventType == TransportChangeEvent.class) {
            return Optional.of(45);
        } else if (eventType == TimelineUpdateEvent.class) {
            return Optional.of(46);
        } else if (eventType == QuantizedLocationEvent.class) {
            return Optional.of(47);
        } else if (eventType == LocationAuthorizationChangeEvent.class) {
            return Optional.of(48);
        } else if (eventType == DisabledMovingStateEvent.class) {
            return Optional.of(49);
        } else if (eventType == StationaryVenueUpdateEvent.class) {
            return Optional.of(50);
        } else if (eventType == AppForegroundSessionEvent.class) {
            return Optional.of(51);
        } else if (eventType == SegmentsEvent.class) {
            return Optional.of(52);
        } else if (eventType == AnrEvent.class) {
            return Optional.of(53);
        } else if (eventType == AlarmEvent.class) {
            return Optional.of(54);
        } else if (eventType == StepCountEvent.class) {
            return Optional.of(55);
        } else if (eventType == KeyguardUnlockedEvent.class) {
            return Optional.of(56);
        } else if (eventType == StatusUpdateEvent.class) {
            return Optional.of(57);
        } else if (eventType == HarshDrivingEvaluationEvent.class) {
            return Optional.of(58);
        } else if (eventType == PhoneUsageEvaluationEvent.class) {
            return Optional.of(59);
        } else if (eventType == ResampledSensorDataEvent.class) {
            return Optional.of(60);
        } else if (eventType == SmartGeofenceEvent.class) {
            return Optional.of(61);
        } else if (eventType == AppBackgroundRefreshStatusChangeEvent.class) {
            // 62 is the highest id in use. A new id must differ from every number 1 through 62 and
            // be added with the same value in getEventClassForId, or a stored id would fail to
            // decode.
            return Optional.of(62);
        }

        // Reached for null, for any class not listed above and for subclasses of listed classes,
        // so callers must check the Optional rather than assume every payload type is registered.
        return Optional.empty();
    }

    /**
     * Reverse lookup for the same 62 pairs. The id is compared with int literals, so each test
     * unboxes it and compares values, not Integer references, and any Integer holding 1 to 62
     * works however it was boxed. A null id throws NullPointerException at the first comparison,
     * so callers must pass a non-null value.
     */
    @Nullable
    public static Class getEventClassForId(Integer id) {
        if (id == 1) {
            return LocationEvent.class;
        } else if (id == 2) {
            return SignificantLocationChangeEvent.class;
        } else if (id == 3) {
            return StoppedStateEvent.class;
        } else if (id == 4) {
            return UnknownStateEvent.class;
        } else if (id == 5) {
            return StationaryStateEvent.class;
        } else if (id == 6) {
            return UnconfirmedMovingStateEvent.class;
        } else if (id == 7) {
            return MovingStateEvent.class;
        } else if (id == 8) {
            return ForcedMovingStateEvent.class;
        } else if (id == 9) {
            return GeofenceEvent.class;
        } else if (id == 10) {
            return ForegroundEvent.class;
        } else if (id == 11) {
            // ForegroundEvent (10) and BackgroundEvent (11) decode to distinct classes. Changing
            // either number here without the same change in getEventTypeId would make stored ids
            // decode to the other class.
            return BackgroundEvent.class;
        } else if (id == 12) {
            return VisitEvent.class;
        } else if (id == 13) {
            return ExceptionEvent.class;
        } else if (id == 14) {
            return TimezoneChangeEvent.class;
        } else if (id == 15) {
            return SensorDataEvent.class;
        } else if (id == 16) {
            return BatteryEvent.class;
        } else if (id == 17) {
            return CallEvent.class;
        } else if (id == 18) {
            return ScreenEvent.class;
        } else if (id == 19) {
            return SdkStartedEvent.class;
        } else if (id == 20) {
            return SdkStoppedEvent.class;
        } else if (id == 21) {
            return LocationPermissionEvent.class;
        } else if (id == 22) {
            return MotionActivityEvent.class;
        } else if (id == 23) {
            return BootCompleteEvent.class;
        } else if (id == 24) {
            return CrashEvent.class;
        } else if (id == 25) {
            return OffTheGridEvent.class;
        } else if (id == 26) {
            // Id 26 here and in getEventTypeId both name SdkInitializedEvent. Every number in this
            // chain must match the number its class returns there.
            return SdkInitializedEvent.class;
        } else if (id == 27) {
            return RawLocationEvent.class;
        } else if (id == 28) {
            return DeviceInfoChangeEvent.class;
        } else if (id == 29) {
            return MetadataEvent.class;
        } else if (id == 30) {
            return UnconfirmedStationaryStateEvent.class;
        } else if (id == 31) {
            return GeofencelessStationaryStateEvent.class;
        } else if (id == 32) {
            // Id 32 decodes to the thrift-package ActivityTransitionEvent imported above, the same
            // class that getEventTypeId maps to 32.
            return ActivityTransitionEvent.class;
        } else if (id == 33) {
            return PowerInfoChangeEvent.class;
        } else if (id == 34) {
            return LocationModeChangeEvent.class;
        } else if (id == 35) {
            return HeartbeatEvent.class;
        } else if (id == 36) {
            return TripMetadataEvent.class;
        } else if (id == 37) {
            return ActivityRecognitionPermissionEvent.class;
        } else if (id == 38) {
            return AppConfigChangeEvent.class;
        } else if (id == 39) {
            return HardEvent.class;
        } else if (id == 40) {
            return TripProfileEvent.class;
        } else if (id == 41) {
            return TripProfileCompleteEvent.class;
        } else if (id == 42) {
            // Example round trip: getEventTypeId(HardEvents.class) gives 42, and 42 lands here,
            // returning HardEvents.class again.
            return HardEvents.class;
        } else if (id == 43) {
            return TransportClassificationEvent.class;
        } else if (id == 44) {
            return LogEvent.class;
        } else if (id == 45) {
            return TransportChangeEvent.class;
        } else if (id == 46) {
            return TimelineUpdateEvent.class;
        } else if (id == 47) {
            // Id 47 returns the thrift-package QuantizedLocationEvent, matching the class that
            // getEventTypeId maps to 47.
            return QuantizedLocationEvent.class;
        } else if (id == 48) {
            return LocationAuthorizationChangeEvent.class;
        } else if (id == 49) {
            return DisabledMovingStateEvent.class;
        } else if (id == 50) {
            return StationaryVenueUpdateEvent.class;
        } else if (id == 51) {
            return AppForegroundSessionEvent.class;
        } else if (id == 52) {
            return SegmentsEvent.class;
        } else if (id == 53) {
            return AnrEvent.class;
        } else if (id == 54) {
            return AlarmEvent.class;
        } else if (id == 55) {
            return StepCountEvent.class;
        } else if (id == 56) {
            return KeyguardUnlockedEvent.class;
        } else if (id == 57) {
            return StatusUpdateEvent.class;
        } else if (id == 58) {
            return HarshDrivingEvaluationEvent.class;
        } else if (id == 59) {
            return PhoneUsageEvaluationEvent.class;
        } else if (id == 60) {
            return ResampledSensorDataEvent.class;
        } else if (id == 61) {
            return SmartGeofenceEvent.class;
        } else if (id == 62) {
            // Id 62 is the last mapped value and mirrors the final branch of getEventTypeId.
            return AppBackgroundRefreshStatusChangeEvent.class;
        } else {
            // Zero, negative numbers and anything above 62 end here. The result is @Nullable, so
            // callers must handle an unknown id before using the class.
            return null;
        }
    }

    /**
     * Returns the payload object held in one of the fields of e.eventProperty, or null when none
     * is set. The fields are tested in sequence and the first non-null one is returned. If an
     * Event carries more than one payload, only the earliest in this order is seen: with both
     * locationEvent and batteryEvent set, locationEvent is returned. e and e.eventProperty must be
     * non-null, since both are dereferenced on the first test.
     */
    @Nullable
    public static Object extractEvent(Event e) {
        if (e.eventProperty.locationEvent != null) {
            return e.eventProperty.locationEvent;
        }

        if (e.eventProperty.slcEvent != null) {
            return e.eventProperty.slcEvent;
        }

        if (e.eventProperty.stoppedStateEvent != null) {
            return e.eventProperty.stoppedStateEvent;
        }

        if (e.eventProperty.unknownStateEvent != null) {
            return e.eventProperty.unknownStateEvent;
        }

        if (e.eventProperty.stationaryStateEvent != null) {
            return e.eventProperty.stationaryStateEvent;
        }

        if (e.eventProperty.unconfirmedMovingStateEvent != null) {
            return e.eventProperty.unconfirmedMovingStateEvent;
        }

        if (e.eventProperty.movingStateEvent != null) {
            return e.eventProperty.movingStateEvent;
        }

        // The moving-state fields (movingStateEvent here, unconfirmedMovingStateEvent above,
        // disabledMovingStateEvent later) are checked separately. Which state object comes back
        // depends only on which of them is non-null first in this sequence.
        if (e.eventProperty.forcedMovingStateEvent != null) {
            return e.eventProperty.forcedMovingStateEvent;
        }

        if (e.eventProperty.geofenceEvent != null) {
            return e.eventProperty.geofenceEvent;
        }

        if (e.eventProperty.foregroundEvent != null) {
            return e.eventProperty.foregroundEvent;
        }

        if (e.eventProperty.backgroundEvent != null) {
            return e.eventProperty.backgroundEvent;
        }

        if (e.eventProperty.visitEvent != null) {
            return e.eventProperty.visitEvent;
        }

        if (e.eventProperty.exceptionEvent != null) {
            return e.eventProperty.exceptionEvent;
        }

        if (e.eventProperty.timezoneChangeEvent != null) {
            return e.eventProperty.timezoneChangeEvent;
        }

        // sensorDataEvent is tested long before resampledSensorDataEvent near the end, so an Event
        // holding both returns sensorDataEvent.
        if (e.eventProperty.sensorDataEvent != null) {
            return e.eventProperty.sensorDataEvent;
        }

        if (e.eventProperty.batteryEvent != null) {
            return e.eventProperty.batteryEvent;
        }

        if (e.eventProperty.callEvent != null) {
            return e.eventProperty.callEvent;
        }

        if (e.eventProperty.screenEvent != null) {
            return e.eventProperty.screenEvent;
        }

        if (e.eventProperty.sdkStartedEvent != null) {
            return e.eventProperty.sdkStartedEvent;
        }

        if (e.eventProperty.sdkStoppedEvent != null) {
            return e.eventProperty.sdkStoppedEvent;
        }

        if (e.eventProperty.locationPermissionEvent != null) {
            return e.eventProperty.locationPermissionEvent;
        }

        if (e.eventProperty.motionActivityEvent != null) {
            return e.eventProperty.motionActivityEvent;
        }

        if (e.eventProperty.bootCompleteEvent != null) {
            return e.eventProperty.bootCompleteEvent;
        }

        if (e.eventProperty.crashEvent != null) {
            return e.eventProperty.crashEvent;
        }

        if (e.eventProperty.offTheGridEvent != null) {
            return e.eventProperty.offTheGridEvent;
        }

        if (e.eventProperty.sdkInitializedEvent != null){
            return e.eventProperty.sdkInitializedEvent;
        }

        if (e.eventProperty.rawLocationEvent != null){
            return e.eventProperty.rawLocationEvent;
        }

        if(e.eventProperty.deviceInfoChangeEvent != null){
            return e.eventProperty.deviceInfoChangeEvent;
        }

        if (e.eventProperty.metadataEvent != null){
            return e.eventProperty.metadataEvent;
        }

        if (e.eventProperty.unconfirmedStationaryStateEvent != null){
            return e.eventProperty.unconfirmedStationaryStateEvent;
        }

        if (e.eventProperty.geofencelessStationaryStateEvent != null){
            return e.eventProperty.geofencelessStationaryStateEvent;
        }

        if (e.eventProperty.activityTransitionEvent != null){
            return e.eventProperty.activityTransitionEvent;
        }

        if (e.eventProperty.powerInfoChangeEvent != null) {
            return e.eventProperty.powerInfoChangeEvent;
        }

        if (e.eventProperty.locationModeChangeEvent != null) {
            return e.eventProperty.locationModeChangeEvent;
        }

        if (e.eventProperty.heartbeatEvent != null) {
            return e.eventProperty.heartbeatEvent;
        }

        if (e.eventProperty.tripMetadataEvent != null) {
            return e.eventProperty.tripMetadataEvent;
        }

        if (e.eventProperty.activityRecognitionPermissionEvent != null) {
            return e.eventProperty.activityRecognitionPermissionEvent;
        }

        if (e.eventProperty.appConfigChangeEvent != null) {
            return e.eventProperty.appConfigChangeEvent;
        }

        // hardEvent is checked before hardEvents, so an Event holding both yields hardEvent.
        if (e.eventProperty.hardEvent != null) {
            return e.eventProperty.hardEvent;
        }

        if (e.eventProperty.tripProfileEvent != null) {
            return e.eventProperty.tripProfileEvent;
        }

        if (e.eventProperty.tripProfileCompleteEvent != null) {
            return e.eventProperty.tripProfileCompleteEvent;
        }

        if (e.eventProperty.hardEvents != null) {
            return e.eventProperty.hardEvents;
        }

        if (e.eventProperty.transportClassificationEvent != null) {
            return e.eventProperty.transportClassificationEvent;
        }

        // No check looks inside the returned object. A non-null field is returned as is, even if
        // its own data is empty.
        if (e.eventProperty.logEvent != null) {
            return e.eventProperty.logEvent;
        }

        if (e.eventProperty.transportChangeEvent != null) {
            return e.eventProperty.transportChangeEvent;
        }

        if (e.eventProperty.timelineUpdateEvent != null) {
            return e.eventProperty.timelineUpdateEvent;
        }

        if (e.eventProperty.quantizedLocationEvent != null) {
            return e.eventProperty.quantizedLocationEvent;
        }

        if (e.eventProperty.locationAuthorizationChangeEvent != null) {
            return e.eventProperty.locationAuthorizationChangeEvent;
        }

        if (e.eventProperty.disabledMovingStateEvent != null) {
            return e.eventProperty.disabledMovingStateEvent;
        }

        if (e.eventProperty.stationaryVenueUpdateEvent!= null) {
            return e.eventProperty.stationaryVenueUpdateEvent;
        }

        if (e.eventProperty.appForegroundSessionEvent != null) {
            return e.eventProperty.appForegroundSessionEvent;
        }

        if (e.eventProperty.segmentsUpdateEvent != null) {
            return e.eventProperty.segmentsUpdateEvent;
        }

        if (e.eventProperty.anrEvent != null) {
            return e.eventProperty.anrEvent;
        }

        if (e.eventProperty.alarmEvent != null) {
            return e.eventProperty.alarmEvent;
        }

        if (e.eventProperty.stepCountEvent != null) {
            return e.eventProperty.stepCountEvent;
        }

        if (e.eventProperty.keyguardUnlockedEvent != null) {
            return e.eventProperty.keyguardUnlockedEvent;
        }

        if (e.eventProperty.statusUpdateEvent != null) {
            return e.eventProperty.statusUpdateEvent;
        }

        if (e.eventProperty.harshDrivingEvaluationEvent != null) {
            return e.eventProperty.harshDrivingEvaluationEvent;
        }

        if (e.eventProperty.phoneUsageEvaluationEvent != null) {
            return e.eventProperty.phoneUsageEvaluationEvent;
        }

        if (e.eventProperty.resampledSensorDataEvent != null) {
            return e.eventProperty.resampledSensorDataEvent;
        }

        // smartGeofenceEvent is checked well after geofenceEvent, so an Event holding both returns
        // geofenceEvent.
        if (e.eventProperty.smartGeofenceEvent != null) {
            return e.eventProperty.smartGeofenceEvent;
        }

        // The result is typed as Object. Passing its getClass() to getEventTypeId finds an id only
        // if the field holds an instance of exactly a registered class, not a subclass.
        if(e.eventProperty.appBackgroundRefreshStatusChangeEvent != null) {
            return e.eventProperty.appBackgroundRefreshStatusChangeEvent;
        }

        // Reached only when all 62 tested fields are null, so callers must handle an Event with no
        // recognized payload.
        return null;
    }
}
