/*
 * Read accessors for a transport-trip protobuf message. Message-typed fields such as start, stop,
 * speeding events and safety scores come with a has-method to test presence. Repeated fields come
 * as a count, an indexed getter and a list. Enum fields come both as the enum and as an int value.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TransportTripOrBuilder extends MessageLiteOrBuilder {

  boolean hasStart();

  @Override
  MessageLite getDefaultInstanceForType();

  DateTime getStart();

  boolean hasStop();

  DateTime getStop();

  TransportMode getMode();

  /**
   * Int form of the mode as stored in the message, next to the enum form from getMode.
   */
  int getModeValue();

  ByteString getEventIdBytes();

  int getPhoneUsageEventsCount();

  /**
   * Valid indices run from zero up to getPhoneUsageEventsCount() minus one; the other indexed
   * getters follow the same rule with their own count.
   */
  PhoneUsageEvent getPhoneUsageEvents(int i);

  List<PhoneUsageEvent> getPhoneUsageEventsList();

  int getWaypointsCount();

  Waypoint getWaypoints(int i);

  List<Waypoint> getWaypointsList();

  int getTransportTagsCount();

  TransportTag getTransportTags(int i);

  List<TransportTag> getTransportTagsList();

  List<VehicleCrashEvent> getVehicleCrashEventsList();

  boolean hasTravelledDistanceMeters();

  int getHarshDrivingEventsCount();

  String getEventId();

  VehicleCrashEvent getVehicleCrashEvents(int i);

  int getVehicleCrashEventsCount();

  HarshDrivingEvent getHarshDrivingEvents(int i);

  /**
   * An unset scalar reads as zero, so hasTravelledDistanceMeters is what tells a real zero from a
   * missing distance.
   */
  int getTravelledDistanceMeters();

  @Override
  boolean isInitialized();

  List<CallWhileMovingEvent> getCallWhileMovingEventsList();

  List<HarshDrivingEvent> getHarshDrivingEventsList();

  int getCallWhileMovingEventsCount();

  CallWhileMovingEvent getCallWhileMovingEvents(int i);

  SpeedingEvents getSpeedingEvents();

  boolean hasSpeedingEvents();

  boolean hasTransportOccupantRole();

  TransportOccupantRole getTransportOccupantRole();

  int getTransportOccupantRoleValue();

  SafetyScores getSafetyScores();

  boolean hasSafetyScores();
}
