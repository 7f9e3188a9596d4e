/*
 * Carries one event out of 62 possible kinds as an immutable Thrift union and moves it to and from
 * the wire through the Thrifty Protocol API. Callers set one member on the mutable Builder.
 * build() counts the non-null members and constructs an instance only when that count is one, and
 * the private constructor has no other caller. The shared ADAPTER reads by looping over field
 * headers, dispatching on the field id to the member type's own ADAPTER, and finishing with
 * build(). It writes the non-null member with its id and wire name and then a stop marker. equals,
 * hashCode and toString walk all 62 members in field-id order.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.thrift.ActivityTransitionEvent;
import com.dortelor.core.model.thrift.QuantizedLocationEvent;

import java.io.IOException;


/**
 * Every member is a public final reference, so code holding an instance finds the chosen event by
 * testing members for null. Instances come only from Builder.build(), so exactly one test succeeds
 * and the other 61 see null. Adding a member means touching the field list, equals, hashCode,
 * toString, the constructor, every Builder part and both adapter methods, because each of them
 * enumerates the members by hand with no shared table.
 */
public final class EventProperty implements Struct {
  /**
   * The adapter used to read and write instances of this union.
   */
  public static final Adapter<EventProperty, Builder> ADAPTER = new EventPropertyAdapter();

  /**
   * Field id 1, wire name location_event. Like each member below, it is null unless it is the
   * member this union carries. The Java name, the wire name and the id are tied together only by
   * matching lines in toString, in the adapter's read switch and in its write method, so renaming
   * or renumbering one place alone breaks the round trip.
   */
  @Nullable
  public final LocationEvent locationEvent;

  /**
   * Holds a SignificantLocationChangeEvent under the Java name slcEvent, the wire name slc_event
   * and field id 2. The type name shares no spelling with the other two, so searching the code for
   * one of them will not find the rest.
   */
  @Nullable
  public final SignificantLocationChangeEvent slcEvent;

  @Nullable
  public final StoppedStateEvent stoppedStateEvent;

  @Nullable
  public final UnknownStateEvent unknownStateEvent;

  @Nullable
  public final StationaryStateEvent stationaryStateEvent;

  @Nullable
  public final UnconfirmedMovingStateEvent unconfirmedMovingStateEvent;

  @Nullable
  public final MovingStateEvent movingStateEvent;

  @Nullable
  public final ForcedMovingStateEvent forcedMovingStateEvent;

  @Nullable
  public final GeofenceEvent geofenceEvent;

  @Nullable
  public final ForegroundEvent foregroundEvent;

  @Nullable
  public final BackgroundEvent backgroundEvent;

  @Nullable
  public final VisitEvent visitEvent;

  @Nullable
  public final ExceptionEvent exceptionEvent;

  @Nullable
  public final TimezoneChangeEvent timezoneChangeEvent;

  @Nullable
  public final SensorDataEvent sensorDataEvent;

  @Nullable
  public final BatteryEvent batteryEvent;

  @Nullable
  public final CallEvent callEvent;

  @Nullable
  public final ScreenEvent screenEvent;

  @Nullable
  public final SdkStartedEvent sdkStartedEvent;

  @Nullable
  public final SdkStoppedEvent sdkStoppedEvent;

  @Nullable
  public final LocationPermissionEvent locationPermissionEvent;

  @Nullable
  public final MotionActivityEvent motionActivityEvent;

  @Nullable
  public final BootCompleteEvent bootCompleteEvent;

  @Nullable
  public final CrashEvent crashEvent;

  @Nullable
  public final OffTheGridEvent offTheGridEvent;

  @Nullable
  public final SdkInitializedEvent sdkInitializedEvent;

  @Nullable
  public final RawLocationEvent rawLocationEvent;

  @Nullable
  public final DeviceInfoChangeEvent deviceInfoChangeEvent;

  @Nullable
  public final MetadataEvent metadataEvent;

  @Nullable
  public final UnconfirmedStationaryStateEvent unconfirmedStationaryStateEvent;

  @Nullable
  public final GeofencelessStationaryStateEvent geofencelessStationaryStateEvent;

  /**
   * Field id 32. Its type is imported from the model.thrift package rather than living in this
   * one, so the ADAPTER used for it in read and write lives in that package too.
   */
  @Nullable
  public final ActivityTransitionEvent activityTransitionEvent;

  @Nullable
  public final PowerInfoChangeEvent powerInfoChangeEvent;

  @Nullable
  public final LocationModeChangeEvent locationModeChangeEvent;

  @Nullable
  public final HeartbeatEvent heartbeatEvent;

  @Nullable
  public final TripMetadataEvent tripMetadataEvent;

  @Nullable
  public final ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent;

  @Nullable
  public final AppConfigChangeEvent appConfigChangeEvent;

  /**
   * Field id 39 holds a single HardEvent. It is separate from hardEvents at id 42, which has its
   * own type HardEvents. The two are distinct union members, and setting both on one builder makes
   * build() fail with a count of 2.
   */
  @Nullable
  public final HardEvent hardEvent;

  @Nullable
  public final TripProfileEvent tripProfileEvent;

  @Nullable
  public final TripProfileCompleteEvent tripProfileCompleteEvent;

  /**
   * Field id 42, wire name hard_events, a member of its own type rather than a collection of the
   * hardEvent member above.
   */
  @Nullable
  public final HardEvents hardEvents;

  @Nullable
  public final TransportClassificationEvent transportClassificationEvent;

  @Nullable
  public final LogEvent logEvent;

  @Nullable
  public final TransportChangeEvent transportChangeEvent;

  @Nullable
  public final TimelineUpdateEvent timelineUpdateEvent;

  /**
   * Field id 47, the second member whose type is imported from the model.thrift package. Its reads
   * and writes go through that type's ADAPTER.
   */
  @Nullable
  public final QuantizedLocationEvent quantizedLocationEvent;

  @Nullable
  public final LocationAuthorizationChangeEvent locationAuthorizationChangeEvent;

  @Nullable
  public final DisabledMovingStateEvent disabledMovingStateEvent;

  @Nullable
  public final StationaryVenueUpdateEvent stationaryVenueUpdateEvent;

  @Nullable
  public final AppForegroundSessionEvent appForegroundSessionEvent;

  /**
   * Field id 52. The Java and wire names say segments update, but the type is SegmentsEvent, so
   * the read switch and the write method both name SegmentsEvent.ADAPTER for this member.
   */
  @Nullable
  public final SegmentsEvent segmentsUpdateEvent;

  @Nullable
  public final AnrEvent anrEvent;

  @Nullable
  public final AlarmEvent alarmEvent;

  @Nullable
  public final StepCountEvent stepCountEvent;

  @Nullable
  public final KeyguardUnlockedEvent keyguardUnlockedEvent;

  @Nullable
  public final StatusUpdateEvent statusUpdateEvent;

  @Nullable
  public final HarshDrivingEvaluationEvent harshDrivingEvaluationEvent;

  @Nullable
  public final PhoneUsageEvaluationEvent phoneUsageEvaluationEvent;

  @Nullable
  public final ResampledSensorDataEvent resampledSensorDataEvent;

  @Nullable
  public final SmartGeofenceEvent smartGeofenceEvent;

  /**
   * Field id 62, the highest id the read switch recognises. A member with a larger id on the wire
   * falls to the switch's default branch and is skipped.
   */
  @Nullable
  public final AppBackgroundRefreshStatusChangeEvent appBackgroundRefreshStatusChangeEvent;

  /**
   * Delegates to the shared ADAPTER, so writing through the Struct interface and calling
   * EventProperty.ADAPTER.write directly produce the same output. Any IOException raised by the
   * protocol passes straight to the caller.
   */
  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  /**
   * Compares member by member instead of first finding which member is set. Each instance holds
   * one non-null member, so two instances are equal only when the same member is set on both and
   * those two values are equal under the member type's own equals.
   */
  @Override
  public boolean equals(Object other) {
    // Identity shortcut: an instance equals itself without running the 62 comparisons below.
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    // EventProperty is final, so this instanceof test accepts exactly this class and no subclass.
    // That keeps the relation symmetric.
    if (!(other instanceof EventProperty)) {
      return false;
    }
    // The cast cannot fail once the instanceof test above has passed.
    EventProperty that = (EventProperty) other;
    // Each clause is true when both sides hold the same reference, which covers both being null,
    // or when this side is non-null and equal to the other. When only this side is null the clause
    // is false. When only the other side is null, the result depends on the member type's
    // equals(null). The && chain stops at the first false clause. For example, with A carrying
    // crashEvent and B carrying locationEvent, A.equals(B) ends at the first clause:
    // A.locationEvent is null and B's is not.
    return (this.locationEvent == that.locationEvent || (this.locationEvent != null && this.locationEvent.equals(that.locationEvent)))
         && (this.slcEvent == that.slcEvent || (this.slcEvent != null && this.slcEvent.equals(that.slcEvent)))
         && (this.stoppedStateEvent == that.stoppedStateEvent || (this.stoppedStateEvent != null && this.stoppedStateEvent.equals(that.stoppedStateEvent)))
         && (this.unknownStateEvent == that.unknownStateEvent || (this.unknownStateEvent != null && this.unknownStateEvent.equals(that.unknownStateEvent)))
         && (this.stationaryStateEvent == that.stationaryStateEvent || (this.stationaryStateEvent != null && this.stationaryStateEvent.equals(that.stationaryStateEvent)))
         && (this.unconfirmedMovingStateEvent == that.unconfirmedMovingStateEvent || (this.unconfirmedMovingStateEvent != null && this.unconfirmedMovingStateEvent.equals(that.unconfirmedMovingStateEvent)))
         && (this.movingStateEvent == that.movingStateEvent || (this.movingStateEvent != null && this.movingStateEvent.equals(that.movingStateEvent)))
         && (this.forcedMovingStateEvent == that.forcedMovingStateEvent || (this.forcedMovingStateEvent != null && this.forcedMovingStateEvent.equals(that.forcedMovingStateEvent)))
         && (this.geofenceEvent == that.geofenceEvent || (this.geofenceEvent != null && this.geofenceEvent.equals(that.geofenceEvent)))
         && (this.foregroundEvent == that.foregroundEvent || (this.foregroundEvent != null && this.foregroundEvent.equals(that.foregroundEvent)))
         && (this.backgroundEvent == that.backgroundEvent || (this.backgroundEvent != null && this.backgroundEvent.equals(that.backgroundEvent)))
         && (this.visitEvent == that.visitEvent || (this.visitEvent != null && this.visitEvent.equals(that.visitEvent)))
         && (this.exceptionEvent == that.exceptionEvent || (this.exceptionEvent != null && this.exceptionEvent.equals(that.exceptionEvent)))
         && (this.timezoneChangeEvent == that.timezoneChangeEvent || (this.timezoneChangeEvent != null && this.timezoneChangeEvent.equals(that.timezoneChangeEvent)))
         && (this.sensorDataEvent == that.sensorDataEvent || (this.sensorDataEvent != null && this.sensorDataEvent.equals(that.sensorDataEvent)))
         && (this.batteryEvent == that.batteryEvent || (this.batteryEvent != null && this.batteryEvent.equals(that.batteryEvent)))
         && (this.callEvent == that.callEvent || (this.callEvent != null && this.callEvent.equals(that.callEvent)))
         && (this.screenEvent == that.screenEvent || (this.screenEvent != null && this.screenEvent.equals(that.screenEvent)))
         && (this.sdkStartedEvent == that.sdkStartedEvent || (this.sdkStartedEvent != null && this.sdkStartedEvent.equals(that.sdkStartedEvent)))
         && (this.sdkStoppedEvent == that.sdkStoppedEvent || (this.sdkStoppedEvent != null && this.sdkStoppedEvent.equals(that.sdkStoppedEvent)))
         && (this.locationPermissionEvent == that.locationPermissionEvent || (this.locationPermissionEvent != null && this.locationPermissionEvent.equals(that.locationPermissionEvent)))
         && (this.motionActivityEvent == that.motionActivityEvent || (this.motionActivityEvent != null && this.motionActivityEvent.equals(that.motionActivityEvent)))
         && (this.bootCompleteEvent == that.bootCompleteEvent || (this.bootCompleteEvent != null && this.bootCompleteEvent.equals(that.bootCompleteEvent)))
         && (this.crashEvent == that.crashEvent || (this.crashEvent != null && this.crashEvent.equals(that.crashEvent)))
         && (this.offTheGridEvent == that.offTheGridEvent || (this.offTheGridEvent != null && this.offTheGridEvent.equals(that.offTheGridEvent)))
         && (this.sdkInitializedEvent == that.sdkInitializedEvent || (this.sdkInitializedEvent != null && this.sdkInitializedEvent.equals(that.sdkInitializedEvent)))
         && (this.rawLocationEvent == that.rawLocationEvent || (this.rawLocationEvent != null && this.rawLocationEvent.equals(that.rawLocationEvent)))
         && (this.deviceInfoChangeEvent == that.deviceInfoChangeEvent || (this.deviceInfoChangeEvent != null && this.deviceInfoChangeEvent.equals(that.deviceInfoChangeEvent)))
         && (this.metadataEvent == that.metadataEvent || (this.metadataEvent != null && this.metadataEvent.equals(that.metadataEvent)))
         && (this.unconfirmedStationaryStateEvent == that.unconfirmedStationaryStateEvent || (this.unconfirmedStationaryStateEvent != null && this.unconfirmedStationaryStateEvent.equals(that.unconfirmedStationaryStateEvent)))
         && (this.geofencelessStationaryStateEvent == that.geofencelessStationaryStateEvent || (this.geofencelessStationaryStateEvent != null && this.geofencelessStationaryStateEvent.equals(that.geofencelessStationaryStateEvent)))
         && (this.activityTransitionEvent == that.activityTransitionEvent || (this.activityTransitionEvent != null && this.activityTransitionEvent.equals(that.activityTransitionEvent)))
         && (this.powerInfoChangeEvent == that.powerInfoChangeEvent || (this.powerInfoChangeEvent != null && this.powerInfoChangeEvent.equals(that.powerInfoChangeEvent)))
         && (this.locationModeChangeEvent == that.locationModeChangeEvent || (this.locationModeChangeEvent != null && this.locationModeChangeEvent.equals(that.locationModeChangeEvent)))
         && (this.heartbeatEvent == that.heartbeatEvent || (this.heartbeatEvent != null && this.heartbeatEvent.equals(that.heartbeatEvent)))
         && (this.tripMetadataEvent == that.tripMetadataEvent || (this.tripMetadataEvent != null && this.tripMetadataEvent.equals(that.tripMetadataEvent)))
         && (this.activityRecognitionPermissionEvent == that.activityRecognitionPermissionEvent || (this.activityRecognitionPermissionEvent != null && this.activityRecognitionPermissionEvent.equals(that.activityRecognitionPermissionEvent)))
         && (this.appConfigChangeEvent == that.appConfigChangeEvent || (this.appConfigChangeEvent != null && this.appConfigChangeEvent.equals(that.appConfigChangeEvent)))
         && (this.hardEvent == that.hardEvent || (this.hardEvent != null && this.hardEvent.equals(that.hardEvent)))
         && (this.tripProfileEvent == that.tripProfileEvent || (this.tripProfileEvent != null && this.tripProfileEvent.equals(that.tripProfileEvent)))
         && (this.tripProfileCompleteEvent == that.tripProfileCompleteEvent || (this.tripProfileCompleteEvent != null && this.tripProfileCompleteEvent.equals(that.tripProfileCompleteEvent)))
         && (this.hardEvents == that.hardEvents || (this.hardEvents != null && this.hardEvents.equals(that.hardEvents)))
         && (this.transportClassificationEvent == that.transportClassificationEvent || (this.transportClassificationEvent != null && this.transportClassificationEvent.equals(that.transportClassificationEvent)))
         && (this.logEvent == that.logEvent || (this.logEvent != null && this.logEvent.equals(that.logEvent)))
         && (this.transportChangeEvent == that.transportChangeEvent || (this.transportChangeEvent != null && this.transportChangeEvent.equals(that.transportChangeEvent)))
         && (this.timelineUpdateEvent == that.timelineUpdateEvent || (this.timelineUpdateEvent != null && this.timelineUpdateEvent.equals(that.timelineUpdateEvent)))
         && (this.quantizedLocationEvent == that.quantizedLocationEvent || (this.quantizedLocationEvent != null && this.quantizedLocationEvent.equals(that.quantizedLocationEvent)))
         && (this.locationAuthorizationChangeEvent == that.locationAuthorizationChangeEvent || (this.locationAuthorizationChangeEvent != null && this.locationAuthorizationChangeEvent.equals(that.locationAuthorizationChangeEvent)))
         && (this.disabledMovingStateEvent == that.disabledMovingStateEvent || (this.disabledMovingStateEvent != null && this.disabledMovingStateEvent.equals(that.disabledMovingStateEvent)))
         && (this.stationaryVenueUpdateEvent == that.stationaryVenueUpdateEvent || (this.stationaryVenueUpdateEvent != null && this.stationaryVenueUpdateEvent.equals(that.stationaryVenueUpdateEvent)))
         && (this.appForegroundSessionEvent == that.appForegroundSessionEvent || (this.appForegroundSessionEvent != null && this.appForegroundSessionEvent.equals(that.appForegroundSessionEvent)))
         && (this.segmentsUpdateEvent == that.segmentsUpdateEvent || (this.segmentsUpdateEvent != null && this.segmentsUpdateEvent.equals(that.segmentsUpdateEvent)))
         && (this.anrEvent == that.anrEvent || (this.anrEvent != null && this.anrEvent.equals(that.anrEvent)))
         && (this.alarmEvent == that.alarmEvent || (this.alarmEvent != null && this.alarmEvent.equals(that.alarmEvent)))
         && (this.stepCountEvent == that.stepCountEvent || (this.stepCountEvent != null && this.stepCountEvent.equals(that.stepCountEvent)))
         && (this.keyguardUnlockedEvent == that.keyguardUnlockedEvent || (this.keyguardUnlockedEvent != null && this.keyguardUnlockedEvent.equals(that.keyguardUnlockedEvent)))
         && (this.statusUpdateEvent == that.statusUpdateEvent || (this.statusUpdateEvent != null && this.statusUpdateEvent.equals(that.statusUpdateEvent)))
         && (this.harshDrivingEvaluationEvent == that.harshDrivingEvaluationEvent || (this.harshDrivingEvaluationEvent != null && this.harshDrivingEvaluationEvent.equals(that.harshDrivingEvaluationEvent)))
         && (this.phoneUsageEvaluationEvent == that.phoneUsageEvaluationEvent || (this.phoneUsageEvaluationEvent != null && this.phoneUsageEvaluationEvent.equals(that.phoneUsageEvaluationEvent)))
         && (this.resampledSensorDataEvent == that.resampledSensorDataEvent || (this.resampledSensorDataEvent != null && this.resampledSensorDataEvent.equals(that.resampledSensorDataEvent)))
         && (this.smartGeofenceEvent == that.smartGeofenceEvent || (this.smartGeofenceEvent != null && this.smartGeofenceEvent.equals(that.smartGeofenceEvent)))
         && (this.appBackgroundRefreshStatusChangeEvent == that.appBackgroundRefreshStatusChangeEvent || (this.appBackgroundRefreshStatusChangeEvent != null && this.appBackgroundRefreshStatusChangeEvent.equals(that.appBackgroundRefreshStatusChangeEvent)));
  }

  /**
   * Folds every member's hash into a running int in field-id order. The result agrees with equals
   * as long as each member type's hashCode agrees with its own equals.
   */
  @Override
  public int hashCode() {
    // Starting seed. Each of the 62 steps below XORs in one member's hash, using 0 for null, and
    // then multiplies by the same constant. Int multiplication wraps on overflow, so no step can
    // throw.
    int hashCode = 16777619;
    // A null member still costs one multiply, so the step at which the set member's hash enters
    // shapes the result. A location_event with hash h is multiplied 62 times after entering at
    // step 1. An slc_event with the same h enters at step 2 and is multiplied 61 times, so events
    // of different kinds with equal inner hashes are mixed differently.
    hashCode = (hashCode ^ (locationEvent == null ? 0 : locationEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (slcEvent == null ? 0 : slcEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (stoppedStateEvent == null ? 0 : stoppedStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (unknownStateEvent == null ? 0 : unknownStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (stationaryStateEvent == null ? 0 : stationaryStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (unconfirmedMovingStateEvent == null ? 0 : unconfirmedMovingStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (movingStateEvent == null ? 0 : movingStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (forcedMovingStateEvent == null ? 0 : forcedMovingStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (geofenceEvent == null ? 0 : geofenceEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (foregroundEvent == null ? 0 : foregroundEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (backgroundEvent == null ? 0 : backgroundEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (visitEvent == null ? 0 : visitEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (exceptionEvent == null ? 0 : exceptionEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (timezoneChangeEvent == null ? 0 : timezoneChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (sensorDataEvent == null ? 0 : sensorDataEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (batteryEvent == null ? 0 : batteryEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (callEvent == null ? 0 : callEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (screenEvent == null ? 0 : screenEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (sdkStartedEvent == null ? 0 : sdkStartedEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (sdkStoppedEvent == null ? 0 : sdkStoppedEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (locationPermissionEvent == null ? 0 : locationPermissionEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (motionActivityEvent == null ? 0 : motionActivityEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (bootCompleteEvent == null ? 0 : bootCompleteEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (crashEvent == null ? 0 : crashEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (offTheGridEvent == null ? 0 : offTheGridEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (sdkInitializedEvent == null ? 0 : sdkInitializedEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (rawLocationEvent == null ? 0 : rawLocationEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (deviceInfoChangeEvent == null ? 0 : deviceInfoChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (metadataEvent == null ? 0 : metadataEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (unconfirmedStationaryStateEvent == null ? 0 : unconfirmedStationaryStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (geofencelessStationaryStateEvent == null ? 0 : geofencelessStationaryStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (activityTransitionEvent == null ? 0 : activityTransitionEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (powerInfoChangeEvent == null ? 0 : powerInfoChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (locationModeChangeEvent == null ? 0 : locationModeChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (heartbeatEvent == null ? 0 : heartbeatEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (tripMetadataEvent == null ? 0 : tripMetadataEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (activityRecognitionPermissionEvent == null ? 0 : activityRecognitionPermissionEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (appConfigChangeEvent == null ? 0 : appConfigChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (hardEvent == null ? 0 : hardEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (tripProfileEvent == null ? 0 : tripProfileEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (tripProfileCompleteEvent == null ? 0 : tripProfileCompleteEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (hardEvents == null ? 0 : hardEvents.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (transportClassificationEvent == null ? 0 : transportClassificationEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (logEvent == null ? 0 : logEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (transportChangeEvent == null ? 0 : transportChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (timelineUpdateEvent == null ? 0 : timelineUpdateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (quantizedLocationEvent == null ? 0 : quantizedLocationEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (locationAuthorizationChangeEvent == null ? 0 : locationAuthorizationChangeEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (disabledMovingStateEvent == null ? 0 : disabledMovingStateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (stationaryVenueUpdateEvent == null ? 0 : stationaryVenueUpdateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (appForegroundSessionEvent == null ? 0 : appForegroundSessionEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (segmentsUpdateEvent == null ? 0 : segmentsUpdateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (anrEvent == null ? 0 : anrEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (alarmEvent == null ? 0 : alarmEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (stepCountEvent == null ? 0 : stepCountEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (keyguardUnlockedEvent == null ? 0 : keyguardUnlockedEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (statusUpdateEvent == null ? 0 : statusUpdateEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (harshDrivingEvaluationEvent == null ? 0 : harshDrivingEvaluationEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (phoneUsageEvaluationEvent == null ? 0 : phoneUsageEvaluationEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (resampledSensorDataEvent == null ? 0 : resampledSensorDataEvent.hashCode())) * -2128831035;
    hashCode = (hashCode ^ (smartGeofenceEvent == null ? 0 : smartGeofenceEvent.hashCode())) * -2128831035;
    // Last step. A new member belongs at or after this point: inserting one earlier shifts every
    // later step and changes the hash that every existing value computes.
    hashCode = (hashCode ^ (appBackgroundRefreshStatusChangeEvent == null ? 0 : appBackgroundRefreshStatusChangeEvent.hashCode())) * -2128831035;
    // Any int can come out, negative values included, since the multiplications wrap freely.
    return hashCode;
  }

  /**
   * Lists all 62 members by their wire names, the same strings passed to writeFieldBegin, not by
   * their Java names. Unset members print as null through string concatenation, and the set member
   * prints through its own toString.
   */
  @Override
  public String toString() {
    // Builds one string per call covering every member, even though 61 are null, so the text is
    // long. A location_event instance reads location_event= followed by that event's own text,
    // then slc_event=null, and so on through app_background_refresh_status_change_event=null
    // before the closing brace.
    return "EventProperty{"
         + "location_event=" + locationEvent + ", "
         + "slc_event=" + slcEvent + ", "
         + "stopped_state_event=" + stoppedStateEvent + ", "
         + "unknown_state_event=" + unknownStateEvent + ", "
         + "stationary_state_event=" + stationaryStateEvent + ", "
         + "unconfirmed_moving_state_event=" + unconfirmedMovingStateEvent + ", "
         + "moving_state_event=" + movingStateEvent + ", "
         + "forced_moving_state_event=" + forcedMovingStateEvent + ", "
         + "geofence_event=" + geofenceEvent + ", "
         + "foreground_event=" + foregroundEvent + ", "
         + "background_event=" + backgroundEvent + ", "
         + "visit_event=" + visitEvent + ", "
         + "exception_event=" + exceptionEvent + ", "
         + "timezone_change_event=" + timezoneChangeEvent + ", "
         + "sensor_data_event=" + sensorDataEvent + ", "
         + "battery_event=" + batteryEvent + ", "
         + "call_event=" + callEvent + ", "
         + "screen_event=" + screenEvent + ", "
         + "sdk_started_event=" + sdkStartedEvent + ", "
         + "sdk_stopped_event=" + sdkStoppedEvent + ", "
         + "location_permission_event=" + locationPermissionEvent + ", "
         + "motion_activity_event=" + motionActivityEvent + ", "
         + "boot_complete_event=" + bootCompleteEvent + ", "
         + "crash_event=" + crashEvent + ", "
         + "off_the_grid_event=" + offTheGridEvent + ", "
         + "sdk_initialized_event=" + sdkInitializedEvent + ", "
         + "raw_location_event=" + rawLocationEvent + ", "
         + "device_info_change_event=" + deviceInfoChangeEvent + ", "
         + "metadata_event=" + metadataEvent + ", "
         + "unconfirmed_stationary_state_event=" + unconfirmedStationaryStateEvent + ", "
         + "geofenceless_stationary_state_event=" + geofencelessStationaryStateEvent + ", "
         + "activity_transition_event=" + activityTransitionEvent + ", "
         + "power_info_change_event=" + powerInfoChangeEvent + ", "
         + "location_mode_change_event=" + locationModeChangeEvent + ", "
         + "heartbeat_event=" + heartbeatEvent + ", "
         + "trip_metadata_event=" + tripMetadataEvent + ", "
         + "activity_recognition_permission_event=" + activityRecognitionPermissionEvent + ", "
         + "app_config_change_event=" + appConfigChangeEvent + ", "
         + "hard_event=" + hardEvent + ", "
         + "trip_profile_event=" + tripProfileEvent + ", "
         + "trip_profile_complete_event=" + tripProfileCompleteEvent + ", "
         + "hard_events=" + hardEvents + ", "
         + "transport_classification_event=" + transportClassificationEvent + ", "
         + "log_event=" + logEvent + ", "
         + "transport_change_event=" + transportChangeEvent + ", "
         + "timeline_update_event=" + timelineUpdateEvent + ", "
         + "quantized_location_event=" + quantizedLocationEvent + ", "
         + "location_authorization_change_event=" + locationAuthorizationChangeEvent + ", "
         + "disabled_moving_state_event=" + disabledMovingStateEvent + ", "
         + "stationary_venue_update_event=" + stationaryVenueUpdateEvent + ", "
         + "app_foreground_session_event=" + appForegroundSessionEvent + ", "
         + "segments_update_event=" + segmentsUpdateEvent + ", "
         + "anr_event=" + anrEvent + ", "
         + "alarm_event=" + alarmEvent + ", "
         + "step_count_event=" + stepCountEvent + ", "
         + "keyguard_unlocked_event=" + keyguardUnlockedEvent + ", "
         + "status_update_event=" + statusUpdateEvent + ", "
         + "harsh_driving_evaluation_event=" + harshDrivingEvaluationEvent + ", "
         + "phone_usage_evaluation_event=" + phoneUsageEvaluationEvent + ", "
         + "resampled_sensor_data_event=" + resampledSensorDataEvent + ", "
         + "smart_geofence_event=" + smartGeofenceEvent + ", "
         + "app_background_refresh_status_change_event=" + appBackgroundRefreshStatusChangeEvent
         + "}";
  }

  /**
   * Private and called only from Builder.build() after its count check, which is what guarantees
   * one non-null member per instance. References are copied, so the new instance shares the member
   * objects the builder held. Later setter calls or reset() on the builder only reassign builder
   * fields and leave this instance unchanged.
   */
  private EventProperty(Builder builder) {
    // Assignments follow field-id order. Every member must be copied here: a member left out would
    // produce an instance with no member set, even though build() had counted one on the builder.
    this.locationEvent = builder.locationEvent;
    this.slcEvent = builder.slcEvent;
    this.stoppedStateEvent = builder.stoppedStateEvent;
    this.unknownStateEvent = builder.unknownStateEvent;
    this.stationaryStateEvent = builder.stationaryStateEvent;
    this.unconfirmedMovingStateEvent = builder.unconfirmedMovingStateEvent;
    this.movingStateEvent = builder.movingStateEvent;
    this.forcedMovingStateEvent = builder.forcedMovingStateEvent;
    this.geofenceEvent = builder.geofenceEvent;
    this.foregroundEvent = builder.foregroundEvent;
    this.backgroundEvent = builder.backgroundEvent;
    this.visitEvent = builder.visitEvent;
    this.exceptionEvent = builder.exceptionEvent;
    this.timezoneChangeEvent = builder.timezoneChangeEvent;
    this.sensorDataEvent = builder.sensorDataEvent;
    this.batteryEvent = builder.batteryEvent;
    this.callEvent = builder.callEvent;
    this.screenEvent = builder.screenEvent;
    this.sdkStartedEvent = builder.sdkStartedEvent;
    this.sdkStoppedEvent = builder.sdkStoppedEvent;
    this.locationPermissionEvent = builder.locationPermissionEvent;
    this.motionActivityEvent = builder.motionActivityEvent;
    this.bootCompleteEvent = builder.bootCompleteEvent;
    this.crashEvent = builder.crashEvent;
    this.offTheGridEvent = builder.offTheGridEvent;
    this.sdkInitializedEvent = builder.sdkInitializedEvent;
    this.rawLocationEvent = builder.rawLocationEvent;
    this.deviceInfoChangeEvent = builder.deviceInfoChangeEvent;
    this.metadataEvent = builder.metadataEvent;
    this.unconfirmedStationaryStateEvent = builder.unconfirmedStationaryStateEvent;
    this.geofencelessStationaryStateEvent = builder.geofencelessStationaryStateEvent;
    this.activityTransitionEvent = builder.activityTransitionEvent;
    this.powerInfoChangeEvent = builder.powerInfoChangeEvent;
    this.locationModeChangeEvent = builder.locationModeChangeEvent;
    this.heartbeatEvent = builder.heartbeatEvent;
    this.tripMetadataEvent = builder.tripMetadataEvent;
    this.activityRecognitionPermissionEvent = builder.activityRecognitionPermissionEvent;
    this.appConfigChangeEvent = builder.appConfigChangeEvent;
    this.hardEvent = builder.hardEvent;
    this.tripProfileEvent = builder.tripProfileEvent;
    this.tripProfileCompleteEvent = builder.tripProfileCompleteEvent;
    this.hardEvents = builder.hardEvents;
    this.transportClassificationEvent = builder.transportClassificationEvent;
    this.logEvent = builder.logEvent;
    this.transportChangeEvent = builder.transportChangeEvent;
    this.timelineUpdateEvent = builder.timelineUpdateEvent;
    this.quantizedLocationEvent = builder.quantizedLocationEvent;
    this.locationAuthorizationChangeEvent = builder.locationAuthorizationChangeEvent;
    this.disabledMovingStateEvent = builder.disabledMovingStateEvent;
    this.stationaryVenueUpdateEvent = builder.stationaryVenueUpdateEvent;
    this.appForegroundSessionEvent = builder.appForegroundSessionEvent;
    this.segmentsUpdateEvent = builder.segmentsUpdateEvent;
    this.anrEvent = builder.anrEvent;
    this.alarmEvent = builder.alarmEvent;
    this.stepCountEvent = builder.stepCountEvent;
    this.keyguardUnlockedEvent = builder.keyguardUnlockedEvent;
    this.statusUpdateEvent = builder.statusUpdateEvent;
    this.harshDrivingEvaluationEvent = builder.harshDrivingEvaluationEvent;
    this.phoneUsageEvaluationEvent = builder.phoneUsageEvaluationEvent;
    this.resampledSensorDataEvent = builder.resampledSensorDataEvent;
    this.smartGeofenceEvent = builder.smartGeofenceEvent;
    // Last assignment, for id 62. A new member needs its own line here as well as in the Builder's
    // copy constructor.
    this.appBackgroundRefreshStatusChangeEvent = builder.appBackgroundRefreshStatusChangeEvent;
  }

  /**
   * Builds instances of type {@link EventProperty}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance. Exactly one member must be set, otherwise {@link #build()} throws.
   */
  public static final class Builder implements StructBuilder<EventProperty> {

    /**
     * Builder fields mirror the instance members one for one but are private and mutable. Null
     * means unset, and build() counts the non-null ones.
     */
    @Nullable
    private LocationEvent locationEvent;

    @Nullable
    private SignificantLocationChangeEvent slcEvent;

    @Nullable
    private StoppedStateEvent stoppedStateEvent;

    @Nullable
    private UnknownStateEvent unknownStateEvent;

    @Nullable
    private StationaryStateEvent stationaryStateEvent;

    @Nullable
    private UnconfirmedMovingStateEvent unconfirmedMovingStateEvent;

    @Nullable
    private MovingStateEvent movingStateEvent;

    @Nullable
    private ForcedMovingStateEvent forcedMovingStateEvent;

    @Nullable
    private GeofenceEvent geofenceEvent;

    @Nullable
    private ForegroundEvent foregroundEvent;

    @Nullable
    private BackgroundEvent backgroundEvent;

    @Nullable
    private VisitEvent visitEvent;

    @Nullable
    private ExceptionEvent exceptionEvent;

    @Nullable
    private TimezoneChangeEvent timezoneChangeEvent;

    @Nullable
    private SensorDataEvent sensorDataEvent;

    @Nullable
    private BatteryEvent batteryEvent;

    @Nullable
    private CallEvent callEvent;

    @Nullable
    private ScreenEvent screenEvent;

    @Nullable
    private SdkStartedEvent sdkStartedEvent;

    @Nullable
    private SdkStoppedEvent sdkStoppedEvent;

    @Nullable
    private LocationPermissionEvent locationPermissionEvent;

    @Nullable
    private MotionActivityEvent motionActivityEvent;

    @Nullable
    private BootCompleteEvent bootCompleteEvent;

    @Nullable
    private CrashEvent crashEvent;

    @Nullable
    private OffTheGridEvent offTheGridEvent;

    @Nullable
    private SdkInitializedEvent sdkInitializedEvent;

    @Nullable
    private RawLocationEvent rawLocationEvent;

    @Nullable
    private DeviceInfoChangeEvent deviceInfoChangeEvent;

    @Nullable
    private MetadataEvent metadataEvent;

    @Nullable
    private UnconfirmedStationaryStateEvent unconfirmedStationaryStateEvent;

    @Nullable
    private GeofencelessStationaryStateEvent geofencelessStationaryStateEvent;

    /**
     * Uses the ActivityTransitionEvent type imported from the model.thrift package, the same type
     * as the instance member.
     */
    @Nullable
    private ActivityTransitionEvent activityTransitionEvent;

    @Nullable
    private PowerInfoChangeEvent powerInfoChangeEvent;

    @Nullable
    private LocationModeChangeEvent locationModeChangeEvent;

    @Nullable
    private HeartbeatEvent heartbeatEvent;

    @Nullable
    private TripMetadataEvent tripMetadataEvent;

    @Nullable
    private ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent;

    @Nullable
    private AppConfigChangeEvent appConfigChangeEvent;

    @Nullable
    private HardEvent hardEvent;

    @Nullable
    private TripProfileEvent tripProfileEvent;

    @Nullable
    private TripProfileCompleteEvent tripProfileCompleteEvent;

    @Nullable
    private HardEvents hardEvents;

    @Nullable
    private TransportClassificationEvent transportClassificationEvent;

    @Nullable
    private LogEvent logEvent;

    @Nullable
    private TransportChangeEvent transportChangeEvent;

    @Nullable
    private TimelineUpdateEvent timelineUpdateEvent;

    @Nullable
    private QuantizedLocationEvent quantizedLocationEvent;

    @Nullable
    private LocationAuthorizationChangeEvent locationAuthorizationChangeEvent;

    @Nullable
    private DisabledMovingStateEvent disabledMovingStateEvent;

    @Nullable
    private StationaryVenueUpdateEvent stationaryVenueUpdateEvent;

    @Nullable
    private AppForegroundSessionEvent appForegroundSessionEvent;

    /**
     * Same SegmentsEvent type as the instance member segmentsUpdateEvent, despite the field's
     * name.
     */
    @Nullable
    private SegmentsEvent segmentsUpdateEvent;

    @Nullable
    private AnrEvent anrEvent;

    @Nullable
    private AlarmEvent alarmEvent;

    @Nullable
    private StepCountEvent stepCountEvent;

    @Nullable
    private KeyguardUnlockedEvent keyguardUnlockedEvent;

    @Nullable
    private StatusUpdateEvent statusUpdateEvent;

    @Nullable
    private HarshDrivingEvaluationEvent harshDrivingEvaluationEvent;

    @Nullable
    private PhoneUsageEvaluationEvent phoneUsageEvaluationEvent;

    @Nullable
    private ResampledSensorDataEvent resampledSensorDataEvent;

    @Nullable
    private SmartGeofenceEvent smartGeofenceEvent;

    /**
     * Last builder field, id 62. The counting in build(), the copy constructor and reset() each
     * list it by hand, so a new field needs all three updated.
     */
    @Nullable
    private AppBackgroundRefreshStatusChangeEvent appBackgroundRefreshStatusChangeEvent;

    /**
     * Starts with every member null. Calling build() on it unchanged throws and reports 0 field(s)
     * were set.
     */
    public Builder() {
    }

    /**
     * Copies the source's 62 references, so exactly one member is set and build() on the copy
     * succeeds as it stands. To switch the copy to another event, clear the current member first.
     * For a location_event e, new Builder(e).setLocationEvent(null).setCrashEvent(c).build()
     * yields a crash_event instance. Skipping the null step leaves two members set, and build()
     * throws. A null source fails with a NullPointerException at the first assignment.
     */
    public Builder(@NonNull EventProperty source) {
      this.locationEvent = source.locationEvent;
      this.slcEvent = source.slcEvent;
      this.stoppedStateEvent = source.stoppedStateEvent;
      this.unknownStateEvent = source.unknownStateEvent;
      this.stationaryStateEvent = source.stationaryStateEvent;
      this.unconfirmedMovingStateEvent = source.unconfirmedMovingStateEvent;
      this.movingStateEvent = source.movingStateEvent;
      this.forcedMovingStateEvent = source.forcedMovingStateEvent;
      this.geofenceEvent = source.geofenceEvent;
      this.foregroundEvent = source.foregroundEvent;
      this.backgroundEvent = source.backgroundEvent;
      this.visitEvent = source.visitEvent;
      this.exceptionEvent = source.exceptionEvent;
      this.timezoneChangeEvent = source.timezoneChangeEvent;
      this.sensorDataEvent = source.sensorDataEvent;
      this.batteryEvent = source.batteryEvent;
      this.callEvent = source.callEvent;
      this.screenEvent = source.screenEvent;
      this.sdkStartedEvent = source.sdkStartedEvent;
      this.sdkStoppedEvent = source.sdkStoppedEvent;
      this.locationPermissionEvent = source.locationPermissionEvent;
      this.motionActivityEvent = source.motionActivityEvent;
      this.bootCompleteEvent = source.bootCompleteEvent;
      this.crashEvent = source.crashEvent;
      this.offTheGridEvent = source.offTheGridEvent;
      this.sdkInitializedEvent = source.sdkInitializedEvent;
      this.rawLocationEvent = source.rawLocationEvent;
      this.deviceInfoChangeEvent = source.deviceInfoChangeEvent;
      this.metadataEvent = source.metadataEvent;
      this.unconfirmedStationaryStateEvent = source.unconfirmedStationaryStateEvent;
      this.geofencelessStationaryStateEvent = source.geofencelessStationaryStateEvent;
      this.activityTransitionEvent = source.activityTransitionEvent;
      this.powerInfoChangeEvent = source.powerInfoChangeEvent;
      this.locationModeChangeEvent = source.locationModeChangeEvent;
      this.heartbeatEvent = source.heartbeatEvent;
      this.tripMetadataEvent = source.tripMetadataEvent;
      this.activityRecognitionPermissionEvent = source.activityRecognitionPermissionEvent;
      this.appConfigChangeEvent = source.appConfigChangeEvent;
      this.hardEvent = source.hardEvent;
      this.tripProfileEvent = source.tripProfileEvent;
      this.tripProfileCompleteEvent = source.tripProfileCompleteEvent;
      this.hardEvents = source.hardEvents;
      this.transportClassificationEvent = source.transportClassificationEvent;
      this.logEvent = source.logEvent;
      this.transportChangeEvent = source.transportChangeEvent;
      this.timelineUpdateEvent = source.timelineUpdateEvent;
      this.quantizedLocationEvent = source.quantizedLocationEvent;
      this.locationAuthorizationChangeEvent = source.locationAuthorizationChangeEvent;
      this.disabledMovingStateEvent = source.disabledMovingStateEvent;
      this.stationaryVenueUpdateEvent = source.stationaryVenueUpdateEvent;
      this.appForegroundSessionEvent = source.appForegroundSessionEvent;
      this.segmentsUpdateEvent = source.segmentsUpdateEvent;
      this.anrEvent = source.anrEvent;
      this.alarmEvent = source.alarmEvent;
      this.stepCountEvent = source.stepCountEvent;
      this.keyguardUnlockedEvent = source.keyguardUnlockedEvent;
      this.statusUpdateEvent = source.statusUpdateEvent;
      this.harshDrivingEvaluationEvent = source.harshDrivingEvaluationEvent;
      this.phoneUsageEvaluationEvent = source.phoneUsageEvaluationEvent;
      this.resampledSensorDataEvent = source.resampledSensorDataEvent;
      this.smartGeofenceEvent = source.smartGeofenceEvent;
      // The copied member objects are shared with the source instance, not duplicated. Only the
      // references are held here.
      this.appBackgroundRefreshStatusChangeEvent = source.appBackgroundRefreshStatusChangeEvent;
    }

    /**
     * Sets the value for the {@code location_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setLocationEvent(@Nullable LocationEvent locationEvent) {
      // Setters assign only their own field and never clear the others. In new
      // Builder().setLocationEvent(a).setSlcEvent(b), both stay set and build() throws with a
      // count of 2. Passing null clears the member, which is the only way to unset one short of
      // reset().
      this.locationEvent = locationEvent;
      return this;
    }

    /**
     * Sets the value for the {@code slc_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSlcEvent(@Nullable SignificantLocationChangeEvent slcEvent) {
      this.slcEvent = slcEvent;
      return this;
    }

    /**
     * Sets the value for the {@code stopped_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setStoppedStateEvent(@Nullable StoppedStateEvent stoppedStateEvent) {
      // Calling the same setter twice keeps only the last value, and build() still counts one
      // member. A field id repeated in a stream ends up the same way, because read() routes every
      // value through these setters.
      this.stoppedStateEvent = stoppedStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code unknown_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setUnknownStateEvent(@Nullable UnknownStateEvent unknownStateEvent) {
      this.unknownStateEvent = unknownStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code stationary_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setStationaryStateEvent(@Nullable StationaryStateEvent stationaryStateEvent) {
      this.stationaryStateEvent = stationaryStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code unconfirmed_moving_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setUnconfirmedMovingStateEvent(@Nullable UnconfirmedMovingStateEvent unconfirmedMovingStateEvent) {
      this.unconfirmedMovingStateEvent = unconfirmedMovingStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code moving_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setMovingStateEvent(@Nullable MovingStateEvent movingStateEvent) {
      this.movingStateEvent = movingStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code forced_moving_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setForcedMovingStateEvent(@Nullable ForcedMovingStateEvent forcedMovingStateEvent) {
      this.forcedMovingStateEvent = forcedMovingStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code geofence_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setGeofenceEvent(@Nullable GeofenceEvent geofenceEvent) {
      this.geofenceEvent = geofenceEvent;
      return this;
    }

    /**
     * Sets the value for the {@code foreground_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setForegroundEvent(@Nullable ForegroundEvent foregroundEvent) {
      this.foregroundEvent = foregroundEvent;
      return this;
    }

    /**
     * Sets the value for the {@code background_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setBackgroundEvent(@Nullable BackgroundEvent backgroundEvent) {
      this.backgroundEvent = backgroundEvent;
      return this;
    }

    /**
     * Sets the value for the {@code visit_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setVisitEvent(@Nullable VisitEvent visitEvent) {
      this.visitEvent = visitEvent;
      return this;
    }

    /**
     * Sets the value for the {@code exception_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setExceptionEvent(@Nullable ExceptionEvent exceptionEvent) {
      this.exceptionEvent = exceptionEvent;
      return this;
    }

    /**
     * Sets the value for the {@code timezone_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTimezoneChangeEvent(@Nullable TimezoneChangeEvent timezoneChangeEvent) {
      this.timezoneChangeEvent = timezoneChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code sensor_data_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSensorDataEvent(@Nullable SensorDataEvent sensorDataEvent) {
      this.sensorDataEvent = sensorDataEvent;
      return this;
    }

    /**
     * Sets the value for the {@code battery_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setBatteryEvent(@Nullable BatteryEvent batteryEvent) {
      this.batteryEvent = batteryEvent;
      return this;
    }

    /**
     * Sets the value for the {@code call_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setCallEvent(@Nullable CallEvent callEvent) {
      this.callEvent = callEvent;
      return this;
    }

    /**
     * Sets the value for the {@code screen_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setScreenEvent(@Nullable ScreenEvent screenEvent) {
      this.screenEvent = screenEvent;
      return this;
    }

    /**
     * Sets the value for the {@code sdk_started_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSdkStartedEvent(@Nullable SdkStartedEvent sdkStartedEvent) {
      this.sdkStartedEvent = sdkStartedEvent;
      return this;
    }

    /**
     * Sets the value for the {@code sdk_stopped_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSdkStoppedEvent(@Nullable SdkStoppedEvent sdkStoppedEvent) {
      this.sdkStoppedEvent = sdkStoppedEvent;
      return this;
    }

    /**
     * Sets the value for the {@code location_permission_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setLocationPermissionEvent(@Nullable LocationPermissionEvent locationPermissionEvent) {
      this.locationPermissionEvent = locationPermissionEvent;
      return this;
    }

    /**
     * Sets the value for the {@code motion_activity_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setMotionActivityEvent(@Nullable MotionActivityEvent motionActivityEvent) {
      this.motionActivityEvent = motionActivityEvent;
      return this;
    }

    /**
     * Sets the value for the {@code boot_complete_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setBootCompleteEvent(@Nullable BootCompleteEvent bootCompleteEvent) {
      this.bootCompleteEvent = bootCompleteEvent;
      return this;
    }

    /**
     * Sets the value for the {@code crash_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setCrashEvent(@Nullable CrashEvent crashEvent) {
      this.crashEvent = crashEvent;
      return this;
    }

    /**
     * Sets the value for the {@code off_the_grid_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setOffTheGridEvent(@Nullable OffTheGridEvent offTheGridEvent) {
      this.offTheGridEvent = offTheGridEvent;
      return this;
    }

    /**
     * Sets the value for the {@code sdk_initialized_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSdkInitializedEvent(@Nullable SdkInitializedEvent sdkInitializedEvent) {
      this.sdkInitializedEvent = sdkInitializedEvent;
      return this;
    }

    /**
     * Sets the value for the {@code raw_location_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setRawLocationEvent(@Nullable RawLocationEvent rawLocationEvent) {
      this.rawLocationEvent = rawLocationEvent;
      return this;
    }

    /**
     * Sets the value for the {@code device_info_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setDeviceInfoChangeEvent(@Nullable DeviceInfoChangeEvent deviceInfoChangeEvent) {
      this.deviceInfoChangeEvent = deviceInfoChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code metadata_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setMetadataEvent(@Nullable MetadataEvent metadataEvent) {
      this.metadataEvent = metadataEvent;
      return this;
    }

    /**
     * Sets the value for the {@code unconfirmed_stationary_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setUnconfirmedStationaryStateEvent(@Nullable UnconfirmedStationaryStateEvent unconfirmedStationaryStateEvent) {
      this.unconfirmedStationaryStateEvent = unconfirmedStationaryStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code geofenceless_stationary_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setGeofencelessStationaryStateEvent(@Nullable GeofencelessStationaryStateEvent geofencelessStationaryStateEvent) {
      this.geofencelessStationaryStateEvent = geofencelessStationaryStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code activity_transition_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setActivityTransitionEvent(@Nullable ActivityTransitionEvent activityTransitionEvent) {
      this.activityTransitionEvent = activityTransitionEvent;
      return this;
    }

    /**
     * Sets the value for the {@code power_info_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setPowerInfoChangeEvent(@Nullable PowerInfoChangeEvent powerInfoChangeEvent) {
      this.powerInfoChangeEvent = powerInfoChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code location_mode_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setLocationModeChangeEvent(@Nullable LocationModeChangeEvent locationModeChangeEvent) {
      this.locationModeChangeEvent = locationModeChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code heartbeat_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setHeartbeatEvent(@Nullable HeartbeatEvent heartbeatEvent) {
      this.heartbeatEvent = heartbeatEvent;
      return this;
    }

    /**
     * Sets the value for the {@code trip_metadata_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTripMetadataEvent(@Nullable TripMetadataEvent tripMetadataEvent) {
      this.tripMetadataEvent = tripMetadataEvent;
      return this;
    }

    /**
     * Sets the value for the {@code activity_recognition_permission_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setActivityRecognitionPermissionEvent(@Nullable ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent) {
      this.activityRecognitionPermissionEvent = activityRecognitionPermissionEvent;
      return this;
    }

    /**
     * Sets the value for the {@code app_config_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setAppConfigChangeEvent(@Nullable AppConfigChangeEvent appConfigChangeEvent) {
      this.appConfigChangeEvent = appConfigChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code hard_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setHardEvent(@Nullable HardEvent hardEvent) {
      this.hardEvent = hardEvent;
      return this;
    }

    /**
     * Sets the value for the {@code trip_profile_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTripProfileEvent(@Nullable TripProfileEvent tripProfileEvent) {
      this.tripProfileEvent = tripProfileEvent;
      return this;
    }

    /**
     * Sets the value for the {@code trip_profile_complete_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTripProfileCompleteEvent(@Nullable TripProfileCompleteEvent tripProfileCompleteEvent) {
      this.tripProfileCompleteEvent = tripProfileCompleteEvent;
      return this;
    }

    /**
     * Sets the value for the {@code hard_events} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setHardEvents(@Nullable HardEvents hardEvents) {
      this.hardEvents = hardEvents;
      return this;
    }

    /**
     * Sets the value for the {@code transport_classification_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTransportClassificationEvent(@Nullable TransportClassificationEvent transportClassificationEvent) {
      this.transportClassificationEvent = transportClassificationEvent;
      return this;
    }

    /**
     * Sets the value for the {@code log_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setLogEvent(@Nullable LogEvent logEvent) {
      this.logEvent = logEvent;
      return this;
    }

    /**
     * Sets the value for the {@code transport_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTransportChangeEvent(@Nullable TransportChangeEvent transportChangeEvent) {
      this.transportChangeEvent = transportChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code timeline_update_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setTimelineUpdateEvent(@Nullable TimelineUpdateEvent timelineUpdateEvent) {
      this.timelineUpdateEvent = timelineUpdateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code quantized_location_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setQuantizedLocationEvent(@Nullable QuantizedLocationEvent quantizedLocationEvent) {
      this.quantizedLocationEvent = quantizedLocationEvent;
      return this;
    }

    /**
     * Sets the value for the {@code location_authorization_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setLocationAuthorizationChangeEvent(@Nullable LocationAuthorizationChangeEvent locationAuthorizationChangeEvent) {
      this.locationAuthorizationChangeEvent = locationAuthorizationChangeEvent;
      return this;
    }

    /**
     * Sets the value for the {@code disabled_moving_state_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setDisabledMovingStateEvent(@Nullable DisabledMovingStateEvent disabledMovingStateEvent) {
      this.disabledMovingStateEvent = disabledMovingStateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code stationary_venue_update_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setStationaryVenueUpdateEvent(@Nullable StationaryVenueUpdateEvent stationaryVenueUpdateEvent) {
      this.stationaryVenueUpdateEvent = stationaryVenueUpdateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code app_foreground_session_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setAppForegroundSessionEvent(@Nullable AppForegroundSessionEvent appForegroundSessionEvent) {
      this.appForegroundSessionEvent = appForegroundSessionEvent;
      return this;
    }

    /**
     * Sets the value for the {@code segments_update_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSegmentsUpdateEvent(@Nullable SegmentsEvent segmentsUpdateEvent) {
      // Takes a SegmentsEvent, the type read() passes here for field id 52.
      this.segmentsUpdateEvent = segmentsUpdateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code anr_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setAnrEvent(@Nullable AnrEvent anrEvent) {
      this.anrEvent = anrEvent;
      return this;
    }

    /**
     * Sets the value for the {@code alarm_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setAlarmEvent(@Nullable AlarmEvent alarmEvent) {
      this.alarmEvent = alarmEvent;
      return this;
    }

    /**
     * Sets the value for the {@code step_count_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setStepCountEvent(@Nullable StepCountEvent stepCountEvent) {
      this.stepCountEvent = stepCountEvent;
      return this;
    }

    /**
     * Sets the value for the {@code keyguard_unlocked_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setKeyguardUnlockedEvent(@Nullable KeyguardUnlockedEvent keyguardUnlockedEvent) {
      this.keyguardUnlockedEvent = keyguardUnlockedEvent;
      return this;
    }

    /**
     * Sets the value for the {@code status_update_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setStatusUpdateEvent(@Nullable StatusUpdateEvent statusUpdateEvent) {
      this.statusUpdateEvent = statusUpdateEvent;
      return this;
    }

    /**
     * Sets the value for the {@code harsh_driving_evaluation_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setHarshDrivingEvaluationEvent(@Nullable HarshDrivingEvaluationEvent harshDrivingEvaluationEvent) {
      this.harshDrivingEvaluationEvent = harshDrivingEvaluationEvent;
      return this;
    }

    /**
     * Sets the value for the {@code phone_usage_evaluation_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setPhoneUsageEvaluationEvent(@Nullable PhoneUsageEvaluationEvent phoneUsageEvaluationEvent) {
      this.phoneUsageEvaluationEvent = phoneUsageEvaluationEvent;
      return this;
    }

    /**
     * Sets the value for the {@code resampled_sensor_data_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setResampledSensorDataEvent(@Nullable ResampledSensorDataEvent resampledSensorDataEvent) {
      this.resampledSensorDataEvent = resampledSensorDataEvent;
      return this;
    }

    /**
     * Sets the value for the {@code smart_geofence_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setSmartGeofenceEvent(@Nullable SmartGeofenceEvent smartGeofenceEvent) {
      this.smartGeofenceEvent = smartGeofenceEvent;
      return this;
    }

    /**
     * Sets the value for the {@code app_background_refresh_status_change_event} field.
     *
     * @return this {@code Builder} object
     */
    public Builder setAppBackgroundRefreshStatusChangeEvent(@Nullable AppBackgroundRefreshStatusChangeEvent appBackgroundRefreshStatusChangeEvent) {
      // Last setter. Like the others, it returns this so calls can be chained before build().
      this.appBackgroundRefreshStatusChangeEvent = appBackgroundRefreshStatusChangeEvent;
      return this;
    }

    /**
     * Counts non-null members instead of tracking which setter ran last, so the outcome depends
     * only on the builder's state when called. A count of 0 fails, and so does 2 or more. A
     * builder fresh from reset() or the no-argument constructor fails until some setter is given a
     * non-null value.
     */
    @Override
    public EventProperty build() {
      // Counter for non-null members. It can reach at most 62, one per member.
      int set = 0;
      // One test per member, in field-id order. The order does not change the count, but a member
      // missing from this list would never be counted. A builder holding only that member would
      // then fail with 0, and one holding that member plus another would pass with 1.
      if (this.locationEvent != null) {
        set++;
      }
      if (this.slcEvent != null) {
        set++;
      }
      if (this.stoppedStateEvent != null) {
        set++;
      }
      if (this.unknownStateEvent != null) {
        set++;
      }
      if (this.stationaryStateEvent != null) {
        set++;
      }
      if (this.unconfirmedMovingStateEvent != null) {
        set++;
      }
      if (this.movingStateEvent != null) {
        set++;
      }
      if (this.forcedMovingStateEvent != null) {
        set++;
      }
      if (this.geofenceEvent != null) {
        set++;
      }
      if (this.foregroundEvent != null) {
        set++;
      }
      if (this.backgroundEvent != null) {
        set++;
      }
      if (this.visitEvent != null) {
        set++;
      }
      if (this.exceptionEvent != null) {
        set++;
      }
      if (this.timezoneChangeEvent != null) {
        set++;
      }
      if (this.sensorDataEvent != null) {
        set++;
      }
      if (this.batteryEvent != null) {
        set++;
      }
      if (this.callEvent != null) {
        set++;
      }
      if (this.screenEvent != null) {
        set++;
      }
      if (this.sdkStartedEvent != null) {
        set++;
      }
      if (this.sdkStoppedEvent != null) {
        set++;
      }
      if (this.locationPermissionEvent != null) {
        set++;
      }
      if (this.motionActivityEvent != null) {
        set++;
      }
      if (this.bootCompleteEvent != null) {
        set++;
      }
      if (this.crashEvent != null) {
        set++;
      }
      if (this.offTheGridEvent != null) {
        set++;
      }
      if (this.sdkInitializedEvent != null) {
        set++;
      }
      if (this.rawLocationEvent != null) {
        set++;
      }
      if (this.deviceInfoChangeEvent != null) {
        set++;
      }
      if (this.metadataEvent != null) {
        set++;
      }
      if (this.unconfirmedStationaryStateEvent != null) {
        set++;
      }
      if (this.geofencelessStationaryStateEvent != null) {
        set++;
      }
      if (this.activityTransitionEvent != null) {
        set++;
      }
      if (this.powerInfoChangeEvent != null) {
        set++;
      }
      if (this.locationModeChangeEvent != null) {
        set++;
      }
      if (this.heartbeatEvent != null) {
        set++;
      }
      if (this.tripMetadataEvent != null) {
        set++;
      }
      if (this.activityRecognitionPermissionEvent != null) {
        set++;
      }
      if (this.appConfigChangeEvent != null) {
        set++;
      }
      if (this.hardEvent != null) {
        set++;
      }
      if (this.tripProfileEvent != null) {
        set++;
      }
      if (this.tripProfileCompleteEvent != null) {
        set++;
      }
      if (this.hardEvents != null) {
        set++;
      }
      if (this.transportClassificationEvent != null) {
        set++;
      }
      if (this.logEvent != null) {
        set++;
      }
      if (this.transportChangeEvent != null) {
        set++;
      }
      if (this.timelineUpdateEvent != null) {
        set++;
      }
      if (this.quantizedLocationEvent != null) {
        set++;
      }
      if (this.locationAuthorizationChangeEvent != null) {
        set++;
      }
      if (this.disabledMovingStateEvent != null) {
        set++;
      }
      if (this.stationaryVenueUpdateEvent != null) {
        set++;
      }
      if (this.appForegroundSessionEvent != null) {
        set++;
      }
      if (this.segmentsUpdateEvent != null) {
        set++;
      }
      if (this.anrEvent != null) {
        set++;
      }
      if (this.alarmEvent != null) {
        set++;
      }
      if (this.stepCountEvent != null) {
        set++;
      }
      if (this.keyguardUnlockedEvent != null) {
        set++;
      }
      if (this.statusUpdateEvent != null) {
        set++;
      }
      if (this.harshDrivingEvaluationEvent != null) {
        set++;
      }
      if (this.phoneUsageEvaluationEvent != null) {
        set++;
      }
      if (this.resampledSensorDataEvent != null) {
        set++;
      }
      if (this.smartGeofenceEvent != null) {
        set++;
      }
      if (this.appBackgroundRefreshStatusChangeEvent != null) {
        set++;
      }
      // Rejects both an empty union and one with several members. A read that met field ids 1 and
      // 2 in one stream arrives here with set equal to 2.
      if (set != 1) {
        // The message carries only the count, not which members were set, so finding the two
        // culprits means inspecting the builder. Throwing leaves the builder's fields as they
        // were.
        throw new IllegalStateException("Invalid union; " + set + " field(s) were set");
      }
      // Reached only with one member set. The builder keeps its values, so calling build() again
      // returns another, equal instance that shares the same member object.
      return new EventProperty(this);
    }

    /**
     * Clears all 62 members so the builder can be reused for a different event. Afterwards build()
     * throws until a setter supplies a non-null value.
     */
    @Override
    public void reset() {
      // Clearing order does not matter, but every member must appear. One left out would survive
      // reset() and be counted by the next build().
      this.locationEvent = null;
      this.slcEvent = null;
      this.stoppedStateEvent = null;
      this.unknownStateEvent = null;
      this.stationaryStateEvent = null;
      this.unconfirmedMovingStateEvent = null;
      this.movingStateEvent = null;
      this.forcedMovingStateEvent = null;
      this.geofenceEvent = null;
      this.foregroundEvent = null;
      this.backgroundEvent = null;
      this.visitEvent = null;
      this.exceptionEvent = null;
      this.timezoneChangeEvent = null;
      this.sensorDataEvent = null;
      this.batteryEvent = null;
      this.callEvent = null;
      this.screenEvent = null;
      this.sdkStartedEvent = null;
      this.sdkStoppedEvent = null;
      this.locationPermissionEvent = null;
      this.motionActivityEvent = null;
      this.bootCompleteEvent = null;
      this.crashEvent = null;
      this.offTheGridEvent = null;
      this.sdkInitializedEvent = null;
      this.rawLocationEvent = null;
      this.deviceInfoChangeEvent = null;
      this.metadataEvent = null;
      this.unconfirmedStationaryStateEvent = null;
      this.geofencelessStationaryStateEvent = null;
      this.activityTransitionEvent = null;
      this.powerInfoChangeEvent = null;
      this.locationModeChangeEvent = null;
      this.heartbeatEvent = null;
      this.tripMetadataEvent = null;
      this.activityRecognitionPermissionEvent = null;
      this.appConfigChangeEvent = null;
      this.hardEvent = null;
      this.tripProfileEvent = null;
      this.tripProfileCompleteEvent = null;
      this.hardEvents = null;
      this.transportClassificationEvent = null;
      this.logEvent = null;
      this.transportChangeEvent = null;
      this.timelineUpdateEvent = null;
      this.quantizedLocationEvent = null;
      this.locationAuthorizationChangeEvent = null;
      this.disabledMovingStateEvent = null;
      this.stationaryVenueUpdateEvent = null;
      this.appForegroundSessionEvent = null;
      this.segmentsUpdateEvent = null;
      this.anrEvent = null;
      this.alarmEvent = null;
      this.stepCountEvent = null;
      this.keyguardUnlockedEvent = null;
      this.statusUpdateEvent = null;
      this.harshDrivingEvaluationEvent = null;
      this.phoneUsageEvaluationEvent = null;
      this.resampledSensorDataEvent = null;
      this.smartGeofenceEvent = null;
      this.appBackgroundRefreshStatusChangeEvent = null;
    }
  }

  /**
   * Holds no fields, so the single instance behind ADAPTER serves every read and write. All state
   * for a read lives in the Builder it fills.
   */
  private static final class EventPropertyAdapter implements Adapter<EventProperty, Builder> {
    @Override
    public EventProperty read(Protocol protocol) throws IOException {
      // Starts from a new, empty Builder, so only the fields found in the stream decide which
      // member is set.
      return read(protocol, new Builder());
    }

    /**
     * Fills the given builder and returns builder.build(). The builder is not reset first, so a
     * member it already holds counts alongside whatever is read. Passing a builder that holds one
     * member and reading a different one therefore throws from build(). An IOException from the
     * protocol propagates with the builder only partly filled.
     */
    @Override
    public EventProperty read(Protocol protocol, Builder builder) throws IOException {
      // Paired with readStructEnd after the stop field, matching writeStructBegin and
      // writeStructEnd in write().
      protocol.readStructBegin();
      // Each pass handles exactly one field and then reads the next header. The only exit is the
      // stop header checked just below.
      while (true) {
        // Each header gives the field id and the wire type id. Field names are not used when
        // reading, so only the numbers must match the write side.
        FieldMetadata field = protocol.readFieldBegin();
        // A type id of 0 ends the field list.
        if (field.typeId == 0) {
          break;
        }
        // Dispatch is by field id alone. Ids 1 through 62 each have a case, in the same order and
        // with the same ids as the blocks in write().
        switch(field.fieldId) {
          // Each case accepts the value only when its type id is 12, Thrift's struct type, which
          // write() uses to tag every member.
          case 1:
            if (field.typeId == 12) {
              // Uses LocationEvent.ADAPTER, the same member the write side uses for this field.
              builder.setLocationEvent(LocationEvent.ADAPTER.read(protocol));
            } else {
              // A known id with an unexpected type is skipped rather than rejected, so that member
              // stays unset. If nothing else is read, build() then throws with a count of 0.
              ProtocolUtil.skip(protocol, field.typeId);
            }
            // This break leaves the switch, not the while loop, so readFieldEnd still runs for
            // this field.
            break;
          case 2:
            if (field.typeId == 12) {
              // Nested reads go through the member type's static ADAPTER, which consumes the whole
              // inner struct and leaves the stream at the next field header of this union.
              builder.setSlcEvent(SignificantLocationChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            // Worked trace for a stream holding field 3 as a struct and then stop: this case sets
            // stoppedStateEvent, readFieldEnd runs, the next header has type 0 and ends the loop,
            // readStructEnd runs, and build() sees set equal to 1 and returns a
            // stopped_state_event instance.
            if (field.typeId == 12) {
              builder.setStoppedStateEvent(StoppedStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 12) {
              builder.setUnknownStateEvent(UnknownStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 5:
            // If field 5 arrives with a non-struct type, such as an integer, the branch below
            // skips it and stationaryStateEvent stays null.
            if (field.typeId == 12) {
              builder.setStationaryStateEvent(StationaryStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 6:
            if (field.typeId == 12) {
              builder.setUnconfirmedMovingStateEvent(UnconfirmedMovingStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 7:
            if (field.typeId == 12) {
              builder.setMovingStateEvent(MovingStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 8:
            if (field.typeId == 12) {
              builder.setForcedMovingStateEvent(ForcedMovingStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 9:
            if (field.typeId == 12) {
              builder.setGeofenceEvent(GeofenceEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 10:
            if (field.typeId == 12) {
              builder.setForegroundEvent(ForegroundEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 11:
            if (field.typeId == 12) {
              builder.setBackgroundEvent(BackgroundEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Field id 12 and the type id 12 tested on the next line are unrelated numbers that
          // happen to coincide in this case.
          case 12:
            if (field.typeId == 12) {
              builder.setVisitEvent(VisitEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 13:
            if (field.typeId == 12) {
              builder.setExceptionEvent(ExceptionEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 14:
            if (field.typeId == 12) {
              builder.setTimezoneChangeEvent(TimezoneChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 15:
            if (field.typeId == 12) {
              builder.setSensorDataEvent(SensorDataEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 16:
            if (field.typeId == 12) {
              builder.setBatteryEvent(BatteryEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 17:
            if (field.typeId == 12) {
              builder.setCallEvent(CallEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 18:
            if (field.typeId == 12) {
              builder.setScreenEvent(ScreenEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 19:
            if (field.typeId == 12) {
              builder.setSdkStartedEvent(SdkStartedEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 20:
            if (field.typeId == 12) {
              builder.setSdkStoppedEvent(SdkStoppedEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 21:
            if (field.typeId == 12) {
              builder.setLocationPermissionEvent(LocationPermissionEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 22:
            if (field.typeId == 12) {
              builder.setMotionActivityEvent(MotionActivityEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 23:
            if (field.typeId == 12) {
              builder.setBootCompleteEvent(BootCompleteEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 24:
            if (field.typeId == 12) {
              builder.setCrashEvent(CrashEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 25:
            if (field.typeId == 12) {
              builder.setOffTheGridEvent(OffTheGridEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 26:
            if (field.typeId == 12) {
              builder.setSdkInitializedEvent(SdkInitializedEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 27:
            if (field.typeId == 12) {
              builder.setRawLocationEvent(RawLocationEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 28:
            if (field.typeId == 12) {
              builder.setDeviceInfoChangeEvent(DeviceInfoChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 29:
            if (field.typeId == 12) {
              builder.setMetadataEvent(MetadataEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 30:
            if (field.typeId == 12) {
              builder.setUnconfirmedStationaryStateEvent(UnconfirmedStationaryStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 31:
            if (field.typeId == 12) {
              builder.setGeofencelessStationaryStateEvent(GeofencelessStationaryStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 32:
            // Reads with the ADAPTER of the ActivityTransitionEvent imported from the model.thrift
            // package.
            if (field.typeId == 12) {
              builder.setActivityTransitionEvent(ActivityTransitionEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 33:
            if (field.typeId == 12) {
              builder.setPowerInfoChangeEvent(PowerInfoChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 34:
            if (field.typeId == 12) {
              builder.setLocationModeChangeEvent(LocationModeChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 35:
            if (field.typeId == 12) {
              builder.setHeartbeatEvent(HeartbeatEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 36:
            if (field.typeId == 12) {
              builder.setTripMetadataEvent(TripMetadataEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 37:
            if (field.typeId == 12) {
              builder.setActivityRecognitionPermissionEvent(ActivityRecognitionPermissionEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 38:
            if (field.typeId == 12) {
              builder.setAppConfigChangeEvent(AppConfigChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 39:
            if (field.typeId == 12) {
              builder.setHardEvent(HardEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 40:
            if (field.typeId == 12) {
              builder.setTripProfileEvent(TripProfileEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 41:
            if (field.typeId == 12) {
              builder.setTripProfileCompleteEvent(TripProfileCompleteEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Field id 42 fills hardEvents. It is separate from the single hardEvent at id 39, so a
          // stream carrying both ids makes build() throw.
          case 42:
            if (field.typeId == 12) {
              builder.setHardEvents(HardEvents.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 43:
            if (field.typeId == 12) {
              builder.setTransportClassificationEvent(TransportClassificationEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 44:
            if (field.typeId == 12) {
              builder.setLogEvent(LogEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 45:
            if (field.typeId == 12) {
              builder.setTransportChangeEvent(TransportChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 46:
            if (field.typeId == 12) {
              builder.setTimelineUpdateEvent(TimelineUpdateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 47:
            if (field.typeId == 12) {
              builder.setQuantizedLocationEvent(QuantizedLocationEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 48:
            if (field.typeId == 12) {
              builder.setLocationAuthorizationChangeEvent(LocationAuthorizationChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 49:
            if (field.typeId == 12) {
              builder.setDisabledMovingStateEvent(DisabledMovingStateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 50:
            if (field.typeId == 12) {
              builder.setStationaryVenueUpdateEvent(StationaryVenueUpdateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 51:
            if (field.typeId == 12) {
              builder.setAppForegroundSessionEvent(AppForegroundSessionEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Field id 52 is read with SegmentsEvent.ADAPTER and stored through
          // setSegmentsUpdateEvent.
          case 52:
            if (field.typeId == 12) {
              builder.setSegmentsUpdateEvent(SegmentsEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 53:
            if (field.typeId == 12) {
              builder.setAnrEvent(AnrEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 54:
            if (field.typeId == 12) {
              builder.setAlarmEvent(AlarmEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 55:
            if (field.typeId == 12) {
              builder.setStepCountEvent(StepCountEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 56:
            if (field.typeId == 12) {
              builder.setKeyguardUnlockedEvent(KeyguardUnlockedEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 57:
            if (field.typeId == 12) {
              builder.setStatusUpdateEvent(StatusUpdateEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 58:
            if (field.typeId == 12) {
              builder.setHarshDrivingEvaluationEvent(HarshDrivingEvaluationEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 59:
            if (field.typeId == 12) {
              builder.setPhoneUsageEvaluationEvent(PhoneUsageEvaluationEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 60:
            if (field.typeId == 12) {
              builder.setResampledSensorDataEvent(ResampledSensorDataEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 61:
            if (field.typeId == 12) {
              builder.setSmartGeofenceEvent(SmartGeofenceEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Highest known id. Any id above 62, or below 1, reaches the default branch.
          case 62:
            if (field.typeId == 12) {
              builder.setAppBackgroundRefreshStatusChangeEvent(AppBackgroundRefreshStatusChangeEvent.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Unknown ids, such as those from a writer whose union has more members, are skipped so
          // the stream stays aligned on the next header. If such a field was the only one present,
          // build() throws with 0 field(s) were set.
          default:
            // Skipping uses the header's type id to consume exactly that value, including nested
            // structs or containers, without interpreting it.
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        // Closes every field, whether it was read, skipped or sent to the default branch, so each
        // readFieldBegin has a matching end call.
        protocol.readFieldEnd();
      }
      // Runs after the stop field and before validation, so a stream holding several members is
      // consumed in full before build() rejects it.
      protocol.readStructEnd();
      // Validation happens here and nowhere earlier. Two different members read from the stream,
      // or one read plus one already in the passed builder, make this throw IllegalStateException
      // rather than IOException, so callers catching only IOException will not see it.
      return builder.build();
    }

    /**
     * Writes each non-null member in field-id order with no count check of its own, relying on
     * build() having left one member set. The output is therefore a single field followed by the
     * stop marker.
     */
    @Override
    public void write(Protocol protocol, EventProperty struct) throws IOException {
      // The name given here is never consulted by read(), which ignores whatever readStructBegin
      // returns.
      protocol.writeStructBegin("EventProperty");
      // Null members are left out entirely rather than written as empty values. That is why read()
      // meets only one field and every other builder member stays null.
      if (struct.locationEvent != null) {
        // Wire name, field id and type 12 for a struct. The id must equal the matching case in
        // read(): a mismatch would put the value into another member, or skip it if that member's
        // case expects a different id.
        protocol.writeFieldBegin("location_event", 1, (byte) 12);
        // The member type's own ADAPTER writes the event's contents between this field's begin and
        // end calls.
        LocationEvent.ADAPTER.write(protocol, struct.locationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.slcEvent != null) {
        protocol.writeFieldBegin("slc_event", 2, (byte) 12);
        SignificantLocationChangeEvent.ADAPTER.write(protocol, struct.slcEvent);
        protocol.writeFieldEnd();
      }
      if (struct.stoppedStateEvent != null) {
        protocol.writeFieldBegin("stopped_state_event", 3, (byte) 12);
        StoppedStateEvent.ADAPTER.write(protocol, struct.stoppedStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.unknownStateEvent != null) {
        protocol.writeFieldBegin("unknown_state_event", 4, (byte) 12);
        UnknownStateEvent.ADAPTER.write(protocol, struct.unknownStateEvent);
        protocol.writeFieldEnd();
      }
      // For an instance built with setStationaryStateEvent(s), write() emits writeStructBegin,
      // only this block with id 5, then writeFieldStop and writeStructEnd. Every earlier and later
      // test finds null.
      if (struct.stationaryStateEvent != null) {
        protocol.writeFieldBegin("stationary_state_event", 5, (byte) 12);
        StationaryStateEvent.ADAPTER.write(protocol, struct.stationaryStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.unconfirmedMovingStateEvent != null) {
        protocol.writeFieldBegin("unconfirmed_moving_state_event", 6, (byte) 12);
        UnconfirmedMovingStateEvent.ADAPTER.write(protocol, struct.unconfirmedMovingStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.movingStateEvent != null) {
        protocol.writeFieldBegin("moving_state_event", 7, (byte) 12);
        MovingStateEvent.ADAPTER.write(protocol, struct.movingStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.forcedMovingStateEvent != null) {
        protocol.writeFieldBegin("forced_moving_state_event", 8, (byte) 12);
        ForcedMovingStateEvent.ADAPTER.write(protocol, struct.forcedMovingStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.geofenceEvent != null) {
        protocol.writeFieldBegin("geofence_event", 9, (byte) 12);
        GeofenceEvent.ADAPTER.write(protocol, struct.geofenceEvent);
        protocol.writeFieldEnd();
      }
      if (struct.foregroundEvent != null) {
        protocol.writeFieldBegin("foreground_event", 10, (byte) 12);
        ForegroundEvent.ADAPTER.write(protocol, struct.foregroundEvent);
        protocol.writeFieldEnd();
      }
      if (struct.backgroundEvent != null) {
        protocol.writeFieldBegin("background_event", 11, (byte) 12);
        BackgroundEvent.ADAPTER.write(protocol, struct.backgroundEvent);
        protocol.writeFieldEnd();
      }
      // visit_event goes out under field id 12, tagged like every member with type 12.
      if (struct.visitEvent != null) {
        protocol.writeFieldBegin("visit_event", 12, (byte) 12);
        VisitEvent.ADAPTER.write(protocol, struct.visitEvent);
        protocol.writeFieldEnd();
      }
      if (struct.exceptionEvent != null) {
        protocol.writeFieldBegin("exception_event", 13, (byte) 12);
        ExceptionEvent.ADAPTER.write(protocol, struct.exceptionEvent);
        protocol.writeFieldEnd();
      }
      if (struct.timezoneChangeEvent != null) {
        protocol.writeFieldBegin("timezone_change_event", 14, (byte) 12);
        TimezoneChangeEvent.ADAPTER.write(protocol, struct.timezoneChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.sensorDataEvent != null) {
        protocol.writeFieldBegin("sensor_data_event", 15, (byte) 12);
        SensorDataEvent.ADAPTER.write(protocol, struct.sensorDataEvent);
        protocol.writeFieldEnd();
      }
      if (struct.batteryEvent != null) {
        protocol.writeFieldBegin("battery_event", 16, (byte) 12);
        BatteryEvent.ADAPTER.write(protocol, struct.batteryEvent);
        protocol.writeFieldEnd();
      }
      if (struct.callEvent != null) {
        protocol.writeFieldBegin("call_event", 17, (byte) 12);
        CallEvent.ADAPTER.write(protocol, struct.callEvent);
        protocol.writeFieldEnd();
      }
      if (struct.screenEvent != null) {
        protocol.writeFieldBegin("screen_event", 18, (byte) 12);
        ScreenEvent.ADAPTER.write(protocol, struct.screenEvent);
        protocol.writeFieldEnd();
      }
      if (struct.sdkStartedEvent != null) {
        protocol.writeFieldBegin("sdk_started_event", 19, (byte) 12);
        SdkStartedEvent.ADAPTER.write(protocol, struct.sdkStartedEvent);
        protocol.writeFieldEnd();
      }
      if (struct.sdkStoppedEvent != null) {
        protocol.writeFieldBegin("sdk_stopped_event", 20, (byte) 12);
        SdkStoppedEvent.ADAPTER.write(protocol, struct.sdkStoppedEvent);
        protocol.writeFieldEnd();
      }
      if (struct.locationPermissionEvent != null) {
        protocol.writeFieldBegin("location_permission_event", 21, (byte) 12);
        LocationPermissionEvent.ADAPTER.write(protocol, struct.locationPermissionEvent);
        protocol.writeFieldEnd();
      }
      if (struct.motionActivityEvent != null) {
        protocol.writeFieldBegin("motion_activity_event", 22, (byte) 12);
        MotionActivityEvent.ADAPTER.write(protocol, struct.motionActivityEvent);
        protocol.writeFieldEnd();
      }
      if (struct.bootCompleteEvent != null) {
        protocol.writeFieldBegin("boot_complete_event", 23, (byte) 12);
        BootCompleteEvent.ADAPTER.write(protocol, struct.bootCompleteEvent);
        protocol.writeFieldEnd();
      }
      if (struct.crashEvent != null) {
        protocol.writeFieldBegin("crash_event", 24, (byte) 12);
        CrashEvent.ADAPTER.write(protocol, struct.crashEvent);
        protocol.writeFieldEnd();
      }
      if (struct.offTheGridEvent != null) {
        protocol.writeFieldBegin("off_the_grid_event", 25, (byte) 12);
        OffTheGridEvent.ADAPTER.write(protocol, struct.offTheGridEvent);
        protocol.writeFieldEnd();
      }
      if (struct.sdkInitializedEvent != null) {
        protocol.writeFieldBegin("sdk_initialized_event", 26, (byte) 12);
        SdkInitializedEvent.ADAPTER.write(protocol, struct.sdkInitializedEvent);
        protocol.writeFieldEnd();
      }
      if (struct.rawLocationEvent != null) {
        protocol.writeFieldBegin("raw_location_event", 27, (byte) 12);
        RawLocationEvent.ADAPTER.write(protocol, struct.rawLocationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.deviceInfoChangeEvent != null) {
        protocol.writeFieldBegin("device_info_change_event", 28, (byte) 12);
        DeviceInfoChangeEvent.ADAPTER.write(protocol, struct.deviceInfoChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.metadataEvent != null) {
        protocol.writeFieldBegin("metadata_event", 29, (byte) 12);
        MetadataEvent.ADAPTER.write(protocol, struct.metadataEvent);
        protocol.writeFieldEnd();
      }
      if (struct.unconfirmedStationaryStateEvent != null) {
        protocol.writeFieldBegin("unconfirmed_stationary_state_event", 30, (byte) 12);
        UnconfirmedStationaryStateEvent.ADAPTER.write(protocol, struct.unconfirmedStationaryStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.geofencelessStationaryStateEvent != null) {
        protocol.writeFieldBegin("geofenceless_stationary_state_event", 31, (byte) 12);
        GeofencelessStationaryStateEvent.ADAPTER.write(protocol, struct.geofencelessStationaryStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.activityTransitionEvent != null) {
        protocol.writeFieldBegin("activity_transition_event", 32, (byte) 12);
        ActivityTransitionEvent.ADAPTER.write(protocol, struct.activityTransitionEvent);
        protocol.writeFieldEnd();
      }
      if (struct.powerInfoChangeEvent != null) {
        protocol.writeFieldBegin("power_info_change_event", 33, (byte) 12);
        PowerInfoChangeEvent.ADAPTER.write(protocol, struct.powerInfoChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.locationModeChangeEvent != null) {
        protocol.writeFieldBegin("location_mode_change_event", 34, (byte) 12);
        LocationModeChangeEvent.ADAPTER.write(protocol, struct.locationModeChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.heartbeatEvent != null) {
        protocol.writeFieldBegin("heartbeat_event", 35, (byte) 12);
        HeartbeatEvent.ADAPTER.write(protocol, struct.heartbeatEvent);
        protocol.writeFieldEnd();
      }
      if (struct.tripMetadataEvent != null) {
        protocol.writeFieldBegin("trip_metadata_event", 36, (byte) 12);
        TripMetadataEvent.ADAPTER.write(protocol, struct.tripMetadataEvent);
        protocol.writeFieldEnd();
      }
      if (struct.activityRecognitionPermissionEvent != null) {
        protocol.writeFieldBegin("activity_recognition_permission_event", 37, (byte) 12);
        ActivityRecognitionPermissionEvent.ADAPTER.write(protocol, struct.activityRecognitionPermissionEvent);
        protocol.writeFieldEnd();
      }
      if (struct.appConfigChangeEvent != null) {
        protocol.writeFieldBegin("app_config_change_event", 38, (byte) 12);
        AppConfigChangeEvent.ADAPTER.write(protocol, struct.appConfigChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.hardEvent != null) {
        protocol.writeFieldBegin("hard_event", 39, (byte) 12);
        HardEvent.ADAPTER.write(protocol, struct.hardEvent);
        protocol.writeFieldEnd();
      }
      if (struct.tripProfileEvent != null) {
        protocol.writeFieldBegin("trip_profile_event", 40, (byte) 12);
        TripProfileEvent.ADAPTER.write(protocol, struct.tripProfileEvent);
        protocol.writeFieldEnd();
      }
      if (struct.tripProfileCompleteEvent != null) {
        protocol.writeFieldBegin("trip_profile_complete_event", 41, (byte) 12);
        TripProfileCompleteEvent.ADAPTER.write(protocol, struct.tripProfileCompleteEvent);
        protocol.writeFieldEnd();
      }
      // hard_events is written under id 42 with HardEvents.ADAPTER, apart from hard_event at id
      // 39.
      if (struct.hardEvents != null) {
        protocol.writeFieldBegin("hard_events", 42, (byte) 12);
        HardEvents.ADAPTER.write(protocol, struct.hardEvents);
        protocol.writeFieldEnd();
      }
      if (struct.transportClassificationEvent != null) {
        protocol.writeFieldBegin("transport_classification_event", 43, (byte) 12);
        TransportClassificationEvent.ADAPTER.write(protocol, struct.transportClassificationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.logEvent != null) {
        protocol.writeFieldBegin("log_event", 44, (byte) 12);
        LogEvent.ADAPTER.write(protocol, struct.logEvent);
        protocol.writeFieldEnd();
      }
      if (struct.transportChangeEvent != null) {
        protocol.writeFieldBegin("transport_change_event", 45, (byte) 12);
        TransportChangeEvent.ADAPTER.write(protocol, struct.transportChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.timelineUpdateEvent != null) {
        protocol.writeFieldBegin("timeline_update_event", 46, (byte) 12);
        TimelineUpdateEvent.ADAPTER.write(protocol, struct.timelineUpdateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.quantizedLocationEvent != null) {
        protocol.writeFieldBegin("quantized_location_event", 47, (byte) 12);
        QuantizedLocationEvent.ADAPTER.write(protocol, struct.quantizedLocationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.locationAuthorizationChangeEvent != null) {
        protocol.writeFieldBegin("location_authorization_change_event", 48, (byte) 12);
        LocationAuthorizationChangeEvent.ADAPTER.write(protocol, struct.locationAuthorizationChangeEvent);
        protocol.writeFieldEnd();
      }
      if (struct.disabledMovingStateEvent != null) {
        protocol.writeFieldBegin("disabled_moving_state_event", 49, (byte) 12);
        DisabledMovingStateEvent.ADAPTER.write(protocol, struct.disabledMovingStateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.stationaryVenueUpdateEvent != null) {
        protocol.writeFieldBegin("stationary_venue_update_event", 50, (byte) 12);
        StationaryVenueUpdateEvent.ADAPTER.write(protocol, struct.stationaryVenueUpdateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.appForegroundSessionEvent != null) {
        protocol.writeFieldBegin("app_foreground_session_event", 51, (byte) 12);
        AppForegroundSessionEvent.ADAPTER.write(protocol, struct.appForegroundSessionEvent);
        protocol.writeFieldEnd();
      }
      // Wire name segments_update_event, written with SegmentsEvent.ADAPTER to match the read case
      // for id 52.
      if (struct.segmentsUpdateEvent != null) {
        protocol.writeFieldBegin("segments_update_event", 52, (byte) 12);
        SegmentsEvent.ADAPTER.write(protocol, struct.segmentsUpdateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.anrEvent != null) {
        protocol.writeFieldBegin("anr_event", 53, (byte) 12);
        AnrEvent.ADAPTER.write(protocol, struct.anrEvent);
        protocol.writeFieldEnd();
      }
      if (struct.alarmEvent != null) {
        protocol.writeFieldBegin("alarm_event", 54, (byte) 12);
        AlarmEvent.ADAPTER.write(protocol, struct.alarmEvent);
        protocol.writeFieldEnd();
      }
      if (struct.stepCountEvent != null) {
        protocol.writeFieldBegin("step_count_event", 55, (byte) 12);
        StepCountEvent.ADAPTER.write(protocol, struct.stepCountEvent);
        protocol.writeFieldEnd();
      }
      if (struct.keyguardUnlockedEvent != null) {
        protocol.writeFieldBegin("keyguard_unlocked_event", 56, (byte) 12);
        KeyguardUnlockedEvent.ADAPTER.write(protocol, struct.keyguardUnlockedEvent);
        protocol.writeFieldEnd();
      }
      if (struct.statusUpdateEvent != null) {
        protocol.writeFieldBegin("status_update_event", 57, (byte) 12);
        StatusUpdateEvent.ADAPTER.write(protocol, struct.statusUpdateEvent);
        protocol.writeFieldEnd();
      }
      if (struct.harshDrivingEvaluationEvent != null) {
        protocol.writeFieldBegin("harsh_driving_evaluation_event", 58, (byte) 12);
        HarshDrivingEvaluationEvent.ADAPTER.write(protocol, struct.harshDrivingEvaluationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.phoneUsageEvaluationEvent != null) {
        protocol.writeFieldBegin("phone_usage_evaluation_event", 59, (byte) 12);
        PhoneUsageEvaluationEvent.ADAPTER.write(protocol, struct.phoneUsageEvaluationEvent);
        protocol.writeFieldEnd();
      }
      if (struct.resampledSensorDataEvent != null) {
        protocol.writeFieldBegin("resampled_sensor_data_event", 60, (byte) 12);
        ResampledSensorDataEvent.ADAPTER.write(protocol, struct.resampledSensorDataEvent);
        protocol.writeFieldEnd();
      }
      if (struct.smartGeofenceEvent != null) {
        protocol.writeFieldBegin("smart_geofence_event", 61, (byte) 12);
        SmartGeofenceEvent.ADAPTER.write(protocol, struct.smartGeofenceEvent);
        protocol.writeFieldEnd();
      }
      // Last member, id 62. A new member would add a block after this one with the next id and a
      // matching case in read().
      if (struct.appBackgroundRefreshStatusChangeEvent != null) {
        protocol.writeFieldBegin("app_background_refresh_status_change_event", 62, (byte) 12);
        AppBackgroundRefreshStatusChangeEvent.ADAPTER.write(protocol, struct.appBackgroundRefreshStatusChangeEvent);
        protocol.writeFieldEnd();
      }
      // Writes the stop marker that read() detects as a type id of 0. Without it, the reader would
      // take whatever follows for another field header.
      protocol.writeFieldStop();
      // Closes the struct opened by writeStructBegin, mirroring readStructEnd in read().
      protocol.writeStructEnd();
    }
  }
}
