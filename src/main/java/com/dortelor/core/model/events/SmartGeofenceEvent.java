/*
 * Holds a required list of SmartGeofence structs, a required byte type and an optional Location2
 * as one immutable Thrift struct, and serialises it through a Thrift Protocol. Builder collects
 * the values, and build() requires the list and the type to be present. The private adapter writes
 * the list as field 1, delegating each element to SmartGeofence.ADAPTER. It writes the byte as
 * field 2 and writes the location as field 3 only when it is non-null. Reading reverses this:
 * nested geofences and the location are decoded by their own adapters into a fresh Builder before
 * build() validates the result.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry into (type 1) or exit from (type 2) the geofences listed, with the location that triggered it
 * where known.
 */
public final class SmartGeofenceEvent implements Struct {
  public static final Adapter<SmartGeofenceEvent, Builder> ADAPTER = new SmartGeofenceEventAdapter();

  @NonNull
  public final List<SmartGeofence> geofences;

  @NonNull
  public final Byte type;

  @Nullable
  public final Location2 location;

  private SmartGeofenceEvent(Builder builder) {
    this.geofences = builder.geofences;
    this.type = builder.type;
    this.location = builder.location;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof SmartGeofenceEvent)) return false;
    SmartGeofenceEvent that = (SmartGeofenceEvent) o;
    // List.equals compares elements in order using SmartGeofence.equals, so the same geofences in
    // a different order are unequal. For location, two nulls match through the reference check,
    // while a null here against a non-null there falls through to false.
    return (this.geofences == that.geofences || this.geofences.equals(that.geofences))
        && (this.type == that.type || this.type.equals(that.type))
        && (this.location == that.location || (this.location != null && this.location.equals(that.location)));
  }

  @Override
  public int hashCode() {
    // Uses the same seed, XOR and multiply scheme as SmartGeofence, over three fields; a null
    // location contributes 0, so absence still hashes consistently with equals.
    int code = 16777619;
    code ^= geofences.hashCode();
    code *= 0x811c9dc5;
    code ^= type.hashCode();
    code *= 0x811c9dc5;
    code ^= (location == null ? 0 : location.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SmartGeofenceEvent{");
    builder.append("geofences=").append(geofences);
    builder.append(", type=").append(type);
    builder.append(", location=").append(location);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<SmartGeofenceEvent> {
    @Nullable
    private List<SmartGeofence> geofences;

    @Nullable
    private Byte type;

    @Nullable
    private Location2 location;

    public Builder() {
    }

    public Builder(@NonNull SmartGeofenceEvent source) {
      this.geofences = source.geofences;
      this.type = source.type;
      this.location = source.location;
    }

    public Builder setGeofences(@NonNull List<SmartGeofence> geofences) {
      if (geofences == null) {
        throw new NullPointerException("Required field 'geofences' cannot be null");
      }
      this.geofences = geofences;
      return this;
    }

    /**
     * The adapter passes a primitive byte here, which autoboxes to Byte.
     */
    public Builder setType(@NonNull Byte type) {
      if (type == null) {
        throw new NullPointerException("Required field 'type' cannot be null");
      }
      this.type = type;
      return this;
    }

    /**
     * Accepts null, which clears the location; write() then omits field 3.
     */
    public Builder setLocation(@Nullable Location2 location) {
      this.location = location;
      return this;
    }

    @Override
    public void reset() {
      this.geofences = null;
      this.type = null;
      this.location = null;
    }

    @Override
    public SmartGeofenceEvent build() {
      // Only geofences and type are checked; location may stay null.
      if (geofences == null) {
        throw new IllegalStateException("Required field 'geofences' is missing");
      }
      if (type == null) {
        throw new IllegalStateException("Required field 'type' is missing");
      }
      return new SmartGeofenceEvent(this);
    }
  }

  private static final class SmartGeofenceEventAdapter implements Adapter<SmartGeofenceEvent, Builder> {
    @Override
    public void write(Protocol protocol, SmartGeofenceEvent struct) throws IOException {
      protocol.writeStructBegin("SmartGeofenceEvent");
      // Field 1 has Thrift type 15 (list). The list header carries the element type 12 (struct)
      // and the element count, which the reader uses to size and bound its loop. An empty list is
      // still written, with a count of 0.
      protocol.writeFieldBegin("geofences", 1, (byte) 15);
      protocol.writeListBegin((byte) 12, struct.geofences.size());
      for (SmartGeofence item1 : struct.geofences) {
        SmartGeofence.ADAPTER.write(protocol, item1);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("type", 2, (byte) 3);
      protocol.writeByte(struct.type);
      protocol.writeFieldEnd();
      // Optional field: when it is null nothing is written, and the reader leaves the builder's
      // location null.
      if (struct.location != null) {
        protocol.writeFieldBegin("location", 3, (byte) 12);
        Location2.ADAPTER.write(protocol, struct.location);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public SmartGeofenceEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public SmartGeofenceEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // Elements are read one at a time with SmartGeofence.ADAPTER, each consuming its own
            // struct up to its stop field. The header's size sets both the ArrayList capacity and
            // the loop bound: a header of size 2 reads exactly two nested structs before
            // readListEnd.
            if (field.typeId == 15) {
              ListMetadata list2 = protocol.readListBegin();
              List<SmartGeofence> geofences = new ArrayList<SmartGeofence>(list2.size);
              for (int i3 = 0; i3 < list2.size; i3++) {
                SmartGeofence element4 = SmartGeofence.ADAPTER.read(protocol);
                geofences.add(element4);
              }
              protocol.readListEnd();
              builder.setGeofences(geofences);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            // Field 2 must have type 3 (byte). Any other type is skipped, which leaves type unset,
            // so build() throws.
            if (field.typeId == 3) {
              byte type = protocol.readByte();
              builder.setType(type);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 12) {
              Location2 location = Location2.ADAPTER.read(protocol);
              builder.setLocation(location);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }
  }
}
