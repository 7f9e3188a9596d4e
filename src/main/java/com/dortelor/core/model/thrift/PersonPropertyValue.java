/*
 * Defines a Thrift union that holds exactly one of twenty struct-typed members, such as a trip, a
 * sleep record or a status update, and moves it to and from a Thrifty Protocol. Values are built
 * through the nested Builder, whose build method counts the non-null members and rejects any count
 * other than one. The shared ADAPTER reads a struct by filling a Builder field by field and
 * calling build, so a bad wire message fails the same way a bad Builder does. Writing emits only
 * the one non-null member, tagged with its field id and the struct type code 12, then a stop
 * marker. Instances are immutable; equals, hashCode and toString cover all twenty members.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.thrift.timelinemarkers.Timeline2;
import com.dortelor.core.model.thrift.usersegments.UserSegments;

import java.io.IOException;


/**
 * The only constructor is private and runs only from Builder.build, after the one-member check, so
 * every instance has exactly one non-null member and the other nineteen are null.
 */
public final class PersonPropertyValue implements Struct {
  /**
   * A single stateless adapter shared by all callers; the adapter class holds no fields, so one
   * instance can serve every read and write.
   */
  public static final Adapter<PersonPropertyValue, Builder> ADAPTER = new PersonPropertyValueAdapter();

  /**
   * Union member with field id 1. Like every member below, it is null unless it is the one member
   * this value holds.
   */
  @Nullable
  public final Trip trip;

  /**
   * Field id 2; the wire name "device_info" matches the Java name.
   */
  @Nullable
  public final DeviceInfo device_info;

  @Nullable
  public final Metadata metadata;

  @Nullable
  public final TripEvent tripEvent;

  @Nullable
  public final StationaryEvent stationaryEvent;

  @Nullable
  public final Sleep sleep;

  @Nullable
  public final ExternalEvent externalEvent;

  @Nullable
  public final OffTheGridEvent offTheGridEvent;

  @Nullable
  public final AugmentedTransport augmentedTransport;

  @Nullable
  public final ThirdParty third_party;

  @Nullable
  public final CustomEvent custom_event;

  @Nullable
  public final TripProfile trip_profile;

  @Nullable
  public final TripProfileComplete trip_profile_complete;

  /**
   * Field id 14, typed with the Timeline2 struct from the timelinemarkers package rather than this
   * one.
   */
  @Nullable
  public final Timeline2 timeline;

  /**
   * Field id 15; it is read and written through the struct's lowercase adapter member rather than
   * an ADAPTER constant.
   */
  @Nullable
  public final QuantizedLocationEvent quantized_location_event;

  @Nullable
  public final AppForegroundSession app_foreground_session;

  /**
   * Field id 17; on the wire and in toString it is named "step_count_event", not by this Java
   * name.
   */
  @Nullable
  public final StepCountEvent stepCountEvent;

  @Nullable
  public final UserSegments user_segments;

  @Nullable
  public final SdkReset sdk_reset;

  /**
   * Field id 20; on the wire and in toString it is named "status_update".
   */
  @Nullable
  public final StatusUpdate statusUpdate;

  /**
   * Copies the Builder's references one for one. It does no checking itself and relies on build
   * having already confirmed that exactly one member is set.
   */
  private PersonPropertyValue(Builder builder) {
    this.trip = builder.trip;
    this.device_info = builder.device_info;
    this.metadata = builder.metadata;
    this.tripEvent = builder.tripEvent;
    this.stationaryEvent = builder.stationaryEvent;
    this.sleep = builder.sleep;
    this.externalEvent = builder.externalEvent;
    this.offTheGridEvent = builder.offTheGridEvent;
    this.augmentedTransport = builder.augmentedTransport;
    this.third_party = builder.third_party;
    this.custom_event = builder.custom_event;
    this.trip_profile = builder.trip_profile;
    this.trip_profile_complete = builder.trip_profile_complete;
    this.timeline = builder.timeline;
    this.quantized_location_event = builder.quantized_location_event;
    this.app_foreground_session = builder.app_foreground_session;
    this.stepCountEvent = builder.stepCountEvent;
    this.user_segments = builder.user_segments;
    this.sdk_reset = builder.sdk_reset;
    this.statusUpdate = builder.statusUpdate;
  }

  /**
   * Hands off to the shared adapter, so a struct and its adapter always write identical bytes.
   */
  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  /**
   * Two values are equal when every member pair is either the same reference (which covers both
   * being null) or non-null and equal by the member's own equals. Because each value holds one
   * member, two values holding different member kinds always compare unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof PersonPropertyValue)) return false;
    PersonPropertyValue other = (PersonPropertyValue) o;
    // For each member, a null on this side only matches a null on the other side; a non-null
    // member is compared with equals, which returns false when the other side is null.
    return (this.trip == other.trip || (this.trip != null && this.trip.equals(other.trip)))
        && (this.device_info == other.device_info || (this.device_info != null && this.device_info.equals(other.device_info)))
        && (this.metadata == other.metadata || (this.metadata != null && this.metadata.equals(other.metadata)))
        && (this.tripEvent == other.tripEvent || (this.tripEvent != null && this.tripEvent.equals(other.tripEvent)))
        && (this.stationaryEvent == other.stationaryEvent || (this.stationaryEvent != null && this.stationaryEvent.equals(other.stationaryEvent)))
        && (this.sleep == other.sleep || (this.sleep != null && this.sleep.equals(other.sleep)))
        && (this.externalEvent == other.externalEvent || (this.externalEvent != null && this.externalEvent.equals(other.externalEvent)))
        && (this.offTheGridEvent == other.offTheGridEvent || (this.offTheGridEvent != null && this.offTheGridEvent.equals(other.offTheGridEvent)))
        && (this.augmentedTransport == other.augmentedTransport || (this.augmentedTransport != null && this.augmentedTransport.equals(other.augmentedTransport)))
        && (this.third_party == other.third_party || (this.third_party != null && this.third_party.equals(other.third_party)))
        && (this.custom_event == other.custom_event || (this.custom_event != null && this.custom_event.equals(other.custom_event)))
        && (this.trip_profile == other.trip_profile || (this.trip_profile != null && this.trip_profile.equals(other.trip_profile)))
        && (this.trip_profile_complete == other.trip_profile_complete || (this.trip_profile_complete != null && this.trip_profile_complete.equals(other.trip_profile_complete)))
        && (this.timeline == other.timeline || (this.timeline != null && this.timeline.equals(other.timeline)))
        && (this.quantized_location_event == other.quantized_location_event || (this.quantized_location_event != null && this.quantized_location_event.equals(other.quantized_location_event)))
        && (this.app_foreground_session == other.app_foreground_session || (this.app_foreground_session != null && this.app_foreground_session.equals(other.app_foreground_session)))
        && (this.stepCountEvent == other.stepCountEvent || (this.stepCountEvent != null && this.stepCountEvent.equals(other.stepCountEvent)))
        && (this.user_segments == other.user_segments || (this.user_segments != null && this.user_segments.equals(other.user_segments)))
        && (this.sdk_reset == other.sdk_reset || (this.sdk_reset != null && this.sdk_reset.equals(other.sdk_reset)))
        && (this.statusUpdate == other.statusUpdate || (this.statusUpdate != null && this.statusUpdate.equals(other.statusUpdate)));
  }

  /**
   * Mixes the twenty member hashes in declaration order. Each step XORs one member's hash into h
   * and then multiplies by a constant, and int multiplication wraps on overflow. A null member
   * XORs 0, so it only applies the multiply. The same child hash in a different slot is multiplied
   * a different number of times, so members of different kinds rarely collide.
   */
  @Override
  public int hashCode() {
    // Starting value. With every member null the result is this value multiplied twenty times by
    // the constant, with wraparound.
    int h = 16777619;
    h ^= (trip == null) ? 0 : trip.hashCode();
    // The same multiplier follows every XOR, including the last, so each member's contribution is
    // pushed through every later step.
    h *= 0x811c9dc5;
    h ^= (device_info == null) ? 0 : device_info.hashCode();
    h *= 0x811c9dc5;
    h ^= (metadata == null) ? 0 : metadata.hashCode();
    h *= 0x811c9dc5;
    h ^= (tripEvent == null) ? 0 : tripEvent.hashCode();
    h *= 0x811c9dc5;
    h ^= (stationaryEvent == null) ? 0 : stationaryEvent.hashCode();
    h *= 0x811c9dc5;
    h ^= (sleep == null) ? 0 : sleep.hashCode();
    h *= 0x811c9dc5;
    h ^= (externalEvent == null) ? 0 : externalEvent.hashCode();
    h *= 0x811c9dc5;
    h ^= (offTheGridEvent == null) ? 0 : offTheGridEvent.hashCode();
    h *= 0x811c9dc5;
    h ^= (augmentedTransport == null) ? 0 : augmentedTransport.hashCode();
    h *= 0x811c9dc5;
    h ^= (third_party == null) ? 0 : third_party.hashCode();
    h *= 0x811c9dc5;
    h ^= (custom_event == null) ? 0 : custom_event.hashCode();
    h *= 0x811c9dc5;
    h ^= (trip_profile == null) ? 0 : trip_profile.hashCode();
    h *= 0x811c9dc5;
    h ^= (trip_profile_complete == null) ? 0 : trip_profile_complete.hashCode();
    h *= 0x811c9dc5;
    h ^= (timeline == null) ? 0 : timeline.hashCode();
    h *= 0x811c9dc5;
    h ^= (quantized_location_event == null) ? 0 : quantized_location_event.hashCode();
    h *= 0x811c9dc5;
    h ^= (app_foreground_session == null) ? 0 : app_foreground_session.hashCode();
    h *= 0x811c9dc5;
    h ^= (stepCountEvent == null) ? 0 : stepCountEvent.hashCode();
    h *= 0x811c9dc5;
    h ^= (user_segments == null) ? 0 : user_segments.hashCode();
    h *= 0x811c9dc5;
    h ^= (sdk_reset == null) ? 0 : sdk_reset.hashCode();
    h *= 0x811c9dc5;
    h ^= (statusUpdate == null) ? 0 : statusUpdate.hashCode();
    h *= 0x811c9dc5;
    return h;
  }

  /**
   * Lists all twenty members, printing null for the nineteen unset ones, so the output always has
   * the same shape and the set member is found by its non-null entry.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PersonPropertyValue{");
    sb.append("trip=").append(trip);
    sb.append(", device_info=").append(device_info);
    sb.append(", metadata=").append(metadata);
    sb.append(", tripEvent=").append(tripEvent);
    sb.append(", stationaryEvent=").append(stationaryEvent);
    sb.append(", sleep=").append(sleep);
    sb.append(", externalEvent=").append(externalEvent);
    sb.append(", offTheGridEvent=").append(offTheGridEvent);
    sb.append(", augmentedTransport=").append(augmentedTransport);
    sb.append(", third_party=").append(third_party);
    sb.append(", custom_event=").append(custom_event);
    sb.append(", trip_profile=").append(trip_profile);
    sb.append(", trip_profile_complete=").append(trip_profile_complete);
    sb.append(", timeline=").append(timeline);
    sb.append(", quantized_location_event=").append(quantized_location_event);
    sb.append(", app_foreground_session=").append(app_foreground_session);
    // The label uses the wire name "step_count_event" rather than the Java field name
    // stepCountEvent.
    sb.append(", step_count_event=").append(stepCountEvent);
    sb.append(", user_segments=").append(user_segments);
    sb.append(", sdk_reset=").append(sdk_reset);
    // Again the label follows the wire name "status_update", matching the name written at field id
    // 20.
    sb.append(", status_update=").append(statusUpdate);
    sb.append("}");
    return sb.toString();
  }

  /**
   * Converts between the wire form and PersonPropertyValue. Reading goes through a Builder so the
   * union check in build also applies to decoded data.
   */
  private static final class PersonPropertyValueAdapter implements Adapter<PersonPropertyValue, Builder> {
    @Override
    public PersonPropertyValue read(Protocol protocol) throws IOException {
      // Gives each read a fresh, empty Builder, so members left over from an earlier read cannot
      // join the union count.
      return read(protocol, new Builder());
    }

    @Override
    public PersonPropertyValue read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        // Each pass reads one field header carrying the field id and a Thrift type code; the loop
        // ends only on the stop header.
        FieldMetadata field = protocol.readFieldBegin();
        // Type code 0 is the Thrift stop marker that ends a struct's field list, so this is the
        // only way out of the loop.
        if (field.typeId == 0) {
          break;
        }
        // Dispatches on field id. Ids 1 through 20 map one-to-one to the union members in
        // declaration order.
        switch (field.fieldId) {
          case 1: {
            // Decodes the member only when the header says it is a struct (type code 12).
            // Otherwise the branch below skips the value, so a type mismatch leaves the member
            // unset instead of misreading the stream.
            if (field.typeId == 12) {
              Trip trip = Trip.ADAPTER.read(protocol);
              // If the same id appears twice, this setter runs twice and the later value replaces
              // the earlier one. That still counts as one member in build.
              builder.setTrip(trip);
            } else {
              // Skipping consumes the whole value of the announced type, keeping the stream
              // positioned at the next field header.
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 2: {
            if (field.typeId == 12) {
              DeviceInfo device_info = DeviceInfo.ADAPTER.read(protocol);
              builder.setDeviceInfo(device_info);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 3: {
            if (field.typeId == 12) {
              Metadata metadata = Metadata.ADAPTER.read(protocol);
              builder.setMetadata(metadata);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 4: {
            if (field.typeId == 12) {
              TripEvent tripEvent = TripEvent.ADAPTER.read(protocol);
              builder.setTripEvent(tripEvent);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 5: {
            if (field.typeId == 12) {
              StationaryEvent stationaryEvent = StationaryEvent.ADAPTER.read(protocol);
              builder.setStationaryEvent(stationaryEvent);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 6: {
            if (field.typeId == 12) {
              Sleep sleep = Sleep.ADAPTER.read(protocol);
              builder.setSleep(sleep);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 7: {
            if (field.typeId == 12) {
              ExternalEvent externalEvent = ExternalEvent.ADAPTER.read(protocol);
              builder.setExternalEvent(externalEvent);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 8: {
            if (field.typeId == 12) {
              OffTheGridEvent offTheGridEvent = OffTheGridEvent.ADAPTER.read(protocol);
              builder.setOffTheGridEvent(offTheGridEvent);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 9: {
            if (field.typeId == 12) {
              AugmentedTransport augmentedTransport = AugmentedTransport.ADAPTER.read(protocol);
              builder.setAugmentedTransport(augmentedTransport);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 10: {
            if (field.typeId == 12) {
              ThirdParty third_party = ThirdParty.ADAPTER.read(protocol);
              builder.setThirdParty(third_party);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 11: {
            if (field.typeId == 12) {
              CustomEvent custom_event = CustomEvent.ADAPTER.read(protocol);
              builder.setCustomEvent(custom_event);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 12: {
            if (field.typeId == 12) {
              TripProfile trip_profile = TripProfile.ADAPTER.read(protocol);
              builder.setTripProfile(trip_profile);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 13: {
            if (field.typeId == 12) {
              TripProfileComplete trip_profile_complete = TripProfileComplete.ADAPTER.read(protocol);
              builder.setTripProfileComplete(trip_profile_complete);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 14: {
            if (field.typeId == 12) {
              Timeline2 timeline = Timeline2.ADAPTER.read(protocol);
              builder.setTimeline(timeline);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 15: {
            if (field.typeId == 12) {
              // This member's adapter is reached through the lowercase adapter field; the write
              // path uses the same one.
              QuantizedLocationEvent quantized_location_event = QuantizedLocationEvent.adapter.read(protocol);
              builder.setQuantizedLocationEvent(quantized_location_event);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 16: {
            if (field.typeId == 12) {
              AppForegroundSession app_foreground_session = AppForegroundSession.ADAPTER.read(protocol);
              builder.setAppForegroundSession(app_foreground_session);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 17: {
            if (field.typeId == 12) {
              StepCountEvent stepCountEvent = StepCountEvent.ADAPTER.read(protocol);
              builder.setStepCountEvent(stepCountEvent);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 18: {
            if (field.typeId == 12) {
              UserSegments user_segments = UserSegments.ADAPTER.read(protocol);
              builder.setUserSegments(user_segments);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 19: {
            if (field.typeId == 12) {
              SdkReset sdk_reset = SdkReset.ADAPTER.read(protocol);
              builder.setSdkReset(sdk_reset);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 20: {
            if (field.typeId == 12) {
              StatusUpdate statusUpdate = StatusUpdate.ADAPTER.read(protocol);
              // Last known id. For example, a message carrying ids 1 and 20 sets both trip and
              // statusUpdate here, and build then throws "Invalid union; 2 field(s) were set".
              builder.setStatusUpdate(statusUpdate);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          // Unknown ids, for example 21 from a newer schema, are skipped and add nothing to the
          // union count. A message holding only unknown ids therefore ends with zero members set
          // and build rejects it.
          default: {
            ProtocolUtil.skip(protocol, field.typeId);
            break;
          }
        }

        // Closes each field after it has been read or skipped, matching the readFieldBegin at the
        // top of the loop.
        protocol.readFieldEnd();
      }

      // The struct end is read before build, so on a union error the stream has already moved past
      // this whole struct.
      protocol.readStructEnd();
      // The union check happens here. An empty struct gives "Invalid union; 0 field(s) were set"
      // and two or more members throw likewise, so the method returns only a value with exactly
      // one member.
      return builder.build();
    }

    @Override
    public void write(Protocol protocol, PersonPropertyValue struct) throws IOException {
      protocol.writeStructBegin("PersonPropertyValue");
      if (struct.trip != null) {
        // Each header carries the wire name, the field id the reader switches on and type code 12
        // for a struct. The id and code must stay in step with the read branch for the same
        // member, or the member will not round-trip.
        protocol.writeFieldBegin("trip", 1, (byte) 12);
        Trip.ADAPTER.write(protocol, struct.trip);
        protocol.writeFieldEnd();
      }
      if (struct.device_info != null) {
        protocol.writeFieldBegin("device_info", 2, (byte) 12);
        DeviceInfo.ADAPTER.write(protocol, struct.device_info);
        protocol.writeFieldEnd();
      }
      if (struct.metadata != null) {
        protocol.writeFieldBegin("metadata", 3, (byte) 12);
        Metadata.ADAPTER.write(protocol, struct.metadata);
        protocol.writeFieldEnd();
      }
      if (struct.tripEvent != null) {
        protocol.writeFieldBegin("tripEvent", 4, (byte) 12);
        TripEvent.ADAPTER.write(protocol, struct.tripEvent);
        protocol.writeFieldEnd();
      }
      if (struct.stationaryEvent != null) {
        protocol.writeFieldBegin("stationaryEvent", 5, (byte) 12);
        StationaryEvent.ADAPTER.write(protocol, struct.stationaryEvent);
        protocol.writeFieldEnd();
      }
      if (struct.sleep != null) {
        protocol.writeFieldBegin("sleep", 6, (byte) 12);
        Sleep.ADAPTER.write(protocol, struct.sleep);
        protocol.writeFieldEnd();
      }
      if (struct.externalEvent != null) {
        protocol.writeFieldBegin("externalEvent", 7, (byte) 12);
        ExternalEvent.ADAPTER.write(protocol, struct.externalEvent);
        protocol.writeFieldEnd();
      }
      if (struct.offTheGridEvent != null) {
        protocol.writeFieldBegin("offTheGridEvent", 8, (byte) 12);
        OffTheGridEvent.ADAPTER.write(protocol, struct.offTheGridEvent);
        protocol.writeFieldEnd();
      }
      if (struct.augmentedTransport != null) {
        protocol.writeFieldBegin("augmentedTransport", 9, (byte) 12);
        AugmentedTransport.ADAPTER.write(protocol, struct.augmentedTransport);
        protocol.writeFieldEnd();
      }
      if (struct.third_party != null) {
        protocol.writeFieldBegin("third_party", 10, (byte) 12);
        ThirdParty.ADAPTER.write(protocol, struct.third_party);
        protocol.writeFieldEnd();
      }
      if (struct.custom_event != null) {
        protocol.writeFieldBegin("custom_event", 11, (byte) 12);
        CustomEvent.ADAPTER.write(protocol, struct.custom_event);
        protocol.writeFieldEnd();
      }
      if (struct.trip_profile != null) {
        protocol.writeFieldBegin("trip_profile", 12, (byte) 12);
        TripProfile.ADAPTER.write(protocol, struct.trip_profile);
        protocol.writeFieldEnd();
      }
      if (struct.trip_profile_complete != null) {
        protocol.writeFieldBegin("trip_profile_complete", 13, (byte) 12);
        TripProfileComplete.ADAPTER.write(protocol, struct.trip_profile_complete);
        protocol.writeFieldEnd();
      }
      if (struct.timeline != null) {
        protocol.writeFieldBegin("timeline", 14, (byte) 12);
        Timeline2.ADAPTER.write(protocol, struct.timeline);
        protocol.writeFieldEnd();
      }
      if (struct.quantized_location_event != null) {
        protocol.writeFieldBegin("quantized_location_event", 15, (byte) 12);
        QuantizedLocationEvent.adapter.write(protocol, struct.quantized_location_event);
        protocol.writeFieldEnd();
      }
      if (struct.app_foreground_session != null) {
        protocol.writeFieldBegin("app_foreground_session", 16, (byte) 12);
        AppForegroundSession.ADAPTER.write(protocol, struct.app_foreground_session);
        protocol.writeFieldEnd();
      }
      if (struct.stepCountEvent != null) {
        // The wire name here is "step_count_event", not the Java field name; id 17 matches case 17
        // on the read side.
        protocol.writeFieldBegin("step_count_event", 17, (byte) 12);
        StepCountEvent.ADAPTER.write(protocol, struct.stepCountEvent);
        protocol.writeFieldEnd();
      }
      if (struct.user_segments != null) {
        protocol.writeFieldBegin("user_segments", 18, (byte) 12);
        UserSegments.ADAPTER.write(protocol, struct.user_segments);
        protocol.writeFieldEnd();
      }
      if (struct.sdk_reset != null) {
        protocol.writeFieldBegin("sdk_reset", 19, (byte) 12);
        SdkReset.ADAPTER.write(protocol, struct.sdk_reset);
        protocol.writeFieldEnd();
      }
      if (struct.statusUpdate != null) {
        // Field id 20 under the wire name "status_update", matching case 20 on the read side.
        protocol.writeFieldBegin("status_update", 20, (byte) 12);
        StatusUpdate.ADAPTER.write(protocol, struct.statusUpdate);
        protocol.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would take the
      // following bytes as another field header.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * Mutable staging area for a PersonPropertyValue. Any number of members may be set while
   * building, but build accepts only exactly one non-null member.
   */
  public static final class Builder implements StructBuilder<PersonPropertyValue> {
    /**
     * Builder members start as null and are only changed by the setters, reset or the copy
     * constructor.
     */
    @Nullable
    private Trip trip;

    @Nullable
    private DeviceInfo device_info;

    @Nullable
    private Metadata metadata;

    @Nullable
    private TripEvent tripEvent;

    @Nullable
    private StationaryEvent stationaryEvent;

    @Nullable
    private Sleep sleep;

    @Nullable
    private ExternalEvent externalEvent;

    @Nullable
    private OffTheGridEvent offTheGridEvent;

    @Nullable
    private AugmentedTransport augmentedTransport;

    @Nullable
    private ThirdParty third_party;

    @Nullable
    private CustomEvent custom_event;

    @Nullable
    private TripProfile trip_profile;

    @Nullable
    private TripProfileComplete trip_profile_complete;

    @Nullable
    private Timeline2 timeline;

    @Nullable
    private QuantizedLocationEvent quantized_location_event;

    @Nullable
    private AppForegroundSession app_foreground_session;

    @Nullable
    private StepCountEvent stepCountEvent;

    @Nullable
    private UserSegments user_segments;

    @Nullable
    private SdkReset sdk_reset;

    @Nullable
    private StatusUpdate statusUpdate;

    /**
     * Starts with no member set, so build called right away throws with a count of 0.
     */
    public Builder() {
    }

    /**
     * Clears all twenty members, returning the builder to the same state as a new one; this is
     * what makes a builder safe to pass again to the two-argument read.
     */
    @Override
    public void reset() {
      this.trip = null;
      this.device_info = null;
      this.metadata = null;
      this.tripEvent = null;
      this.stationaryEvent = null;
      this.sleep = null;
      this.externalEvent = null;
      this.offTheGridEvent = null;
      this.augmentedTransport = null;
      this.third_party = null;
      this.custom_event = null;
      this.trip_profile = null;
      this.trip_profile_complete = null;
      this.timeline = null;
      this.quantized_location_event = null;
      this.app_foreground_session = null;
      this.stepCountEvent = null;
      this.user_segments = null;
      this.sdk_reset = null;
      this.statusUpdate = null;
    }

    /**
     * Copies the source's references, so the builder starts with exactly one member set. To switch
     * to a different member, the old one must be set to null, or reset called first, or build will
     * count two and throw.
     */
    public Builder(@NonNull PersonPropertyValue source) {
      this.trip = source.trip;
      this.device_info = source.device_info;
      this.metadata = source.metadata;
      this.tripEvent = source.tripEvent;
      this.stationaryEvent = source.stationaryEvent;
      this.sleep = source.sleep;
      this.externalEvent = source.externalEvent;
      this.offTheGridEvent = source.offTheGridEvent;
      this.augmentedTransport = source.augmentedTransport;
      this.third_party = source.third_party;
      this.custom_event = source.custom_event;
      this.trip_profile = source.trip_profile;
      this.trip_profile_complete = source.trip_profile_complete;
      this.timeline = source.timeline;
      this.quantized_location_event = source.quantized_location_event;
      this.app_foreground_session = source.app_foreground_session;
      this.stepCountEvent = source.stepCountEvent;
      this.user_segments = source.user_segments;
      this.sdk_reset = source.sdk_reset;
      this.statusUpdate = source.statusUpdate;
    }

    /**
     * Setters only store the reference and return this for chaining. Passing null clears the
     * member, which is how one member is unset before another is chosen.
     */
    public Builder setTrip(@Nullable Trip trip) {
      this.trip = trip;
      return this;
    }

    public Builder setDeviceInfo(@Nullable DeviceInfo device_info) {
      this.device_info = device_info;
      return this;
    }

    public Builder setMetadata(@Nullable Metadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public Builder setTripEvent(@Nullable TripEvent tripEvent) {
      this.tripEvent = tripEvent;
      return this;
    }

    public Builder setStationaryEvent(@Nullable StationaryEvent stationaryEvent) {
      this.stationaryEvent = stationaryEvent;
      return this;
    }

    public Builder setSleep(@Nullable Sleep sleep) {
      this.sleep = sleep;
      return this;
    }

    public Builder setExternalEvent(@Nullable ExternalEvent externalEvent) {
      this.externalEvent = externalEvent;
      return this;
    }

    public Builder setOffTheGridEvent(@Nullable OffTheGridEvent offTheGridEvent) {
      this.offTheGridEvent = offTheGridEvent;
      return this;
    }

    public Builder setAugmentedTransport(@Nullable AugmentedTransport augmentedTransport) {
      this.augmentedTransport = augmentedTransport;
      return this;
    }

    public Builder setThirdParty(@Nullable ThirdParty third_party) {
      this.third_party = third_party;
      return this;
    }

    public Builder setCustomEvent(@Nullable CustomEvent custom_event) {
      this.custom_event = custom_event;
      return this;
    }

    public Builder setTripProfile(@Nullable TripProfile trip_profile) {
      this.trip_profile = trip_profile;
      return this;
    }

    public Builder setTripProfileComplete(@Nullable TripProfileComplete trip_profile_complete) {
      this.trip_profile_complete = trip_profile_complete;
      return this;
    }

    public Builder setTimeline(@Nullable Timeline2 timeline) {
      this.timeline = timeline;
      return this;
    }

    /**
     * Same pattern as the other setters; the read path calls it for field id 15.
     */
    public Builder setQuantizedLocationEvent(@Nullable QuantizedLocationEvent quantized_location_event) {
      this.quantized_location_event = quantized_location_event;
      return this;
    }

    public Builder setAppForegroundSession(@Nullable AppForegroundSession app_foreground_session) {
      this.app_foreground_session = app_foreground_session;
      return this;
    }

    public Builder setStepCountEvent(@Nullable StepCountEvent stepCountEvent) {
      this.stepCountEvent = stepCountEvent;
      return this;
    }

    public Builder setUserSegments(@Nullable UserSegments user_segments) {
      this.user_segments = user_segments;
      return this;
    }

    public Builder setSdkReset(@Nullable SdkReset sdk_reset) {
      this.sdk_reset = sdk_reset;
      return this;
    }

    public Builder setStatusUpdate(@Nullable StatusUpdate statusUpdate) {
      this.statusUpdate = statusUpdate;
      return this;
    }

    @Override
    public PersonPropertyValue build() {
      // The counter can reach at most twenty, one for each member, so it cannot overflow.
      int numNonNullFields = 0;
      numNonNullFields += this.trip != null ? 1 : 0;
      numNonNullFields += this.device_info != null ? 1 : 0;
      numNonNullFields += this.metadata != null ? 1 : 0;
      numNonNullFields += this.tripEvent != null ? 1 : 0;
      numNonNullFields += this.stationaryEvent != null ? 1 : 0;
      numNonNullFields += this.sleep != null ? 1 : 0;
      numNonNullFields += this.externalEvent != null ? 1 : 0;
      numNonNullFields += this.offTheGridEvent != null ? 1 : 0;
      numNonNullFields += this.augmentedTransport != null ? 1 : 0;
      numNonNullFields += this.third_party != null ? 1 : 0;
      numNonNullFields += this.custom_event != null ? 1 : 0;
      numNonNullFields += this.trip_profile != null ? 1 : 0;
      numNonNullFields += this.trip_profile_complete != null ? 1 : 0;
      numNonNullFields += this.timeline != null ? 1 : 0;
      numNonNullFields += this.quantized_location_event != null ? 1 : 0;
      numNonNullFields += this.app_foreground_session != null ? 1 : 0;
      numNonNullFields += this.stepCountEvent != null ? 1 : 0;
      numNonNullFields += this.user_segments != null ? 1 : 0;
      numNonNullFields += this.sdk_reset != null ? 1 : 0;
      numNonNullFields += this.statusUpdate != null ? 1 : 0;
      // A union must have exactly one field set.
      if (numNonNullFields != 1) {
        throw new IllegalStateException("Invalid union; " + numNonNullFields + " field(s) were set");
      }
      // The builder keeps its members after building, so calling build again returns a new, equal
      // value.
      return new PersonPropertyValue(this);
    }
  }
}
