/*
 * Immutable Thrift-style record of a geofence: three required 32-bit integers (latitude,
 * longitude, radius) and an optional string tag. Instances come only from Builder. Builder rejects
 * null for the required fields and checks in build() that all three were set. The private adapter
 * reads fields in any order from a Protocol into a fresh Builder, skips ids or types it does not
 * expect, then builds. Its write method emits fields 1 to 3 every time and field 4 only when tag
 * is non-null, then a stop marker.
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


import java.io.IOException;

public final class Geofence implements Struct {
  /**
   * Shared adapter instance; write() below and external readers go through it, and it keeps no
   * per-call state.
   */
  public static final Adapter<Geofence, Builder> ADAPTER = new GeofenceAdapter();

  @NonNull
  public final Integer latitude;

  @NonNull
  public final Integer longitude;

  @NonNull
  public final Integer radius;

  @Nullable
  public final String tag;

  /**
   * Copies without checking, relying on Builder.build() having already rejected missing required
   * fields.
   */
  private Geofence(Builder builder) {
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.radius = builder.radius;
    this.tag = builder.tag;
  }

  @Override public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof Geofence)) return false;

    Geofence that = (Geofence) o;
    // Integer == compares references, so the equals() fallback is what matches two distinct boxes
    // holding the same value; a null tag equals only another null tag.
    return (this.latitude == that.latitude || this.latitude.equals(that.latitude))
        && (this.longitude == that.longitude || this.longitude.equals(that.longitude))
        && (this.radius == that.radius || this.radius.equals(that.radius))
        && (this.tag == that.tag || (this.tag != null && this.tag.equals(that.tag)));
  }

  @Override
  public int hashCode() {
    // Each field's hash is XORed in and then multiplied, so swapping two field values usually
    // changes the result; int overflow simply wraps, and a null tag contributes 0.
    int code = 16777619;
    code ^= latitude.hashCode();
    code *= 0x811c9dc5;
    code ^= longitude.hashCode();
    code *= 0x811c9dc5;
    code ^= radius.hashCode();
    code *= 0x811c9dc5;
    code ^= (tag == null ? 0 : tag.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    // A null tag prints as "tag=null".
    StringBuilder builder = new StringBuilder("Geofence");
    builder.append("{latitude=").append(latitude);
    builder.append(", longitude=").append(longitude);
    builder.append(", radius=").append(radius);
    builder.append(", tag=").append(tag);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Holds required fields as nullable so an unset field can be detected in build().
   */
  public static final class Builder implements StructBuilder<Geofence> {
    @Nullable
    private Integer latitude;

    @Nullable
    private Integer longitude;

    @Nullable
    private Integer radius;

    @Nullable
    private String tag;

    public Builder() {
    }

    /**
     * Sets all required fields to {@code null}, and all optional fields to their
     * default values.
     */
    @Override
    public void reset() {
      this.latitude = null;
      this.longitude = null;
      this.radius = null;
      this.tag = null;
    }

    /**
     * Copying an instance lets one field be changed, e.g. new Builder(g).setRadius(500).build()
     * keeps g's latitude, longitude and tag.
     */
    public Builder(@NonNull Geofence source) {
      this.latitude = source.latitude;
      this.longitude = source.longitude;
      this.radius = source.radius;
      this.tag = source.tag;
    }

    public Builder setLatitude(@NonNull Integer latitude) {
      // Passing null fails here with NullPointerException, whereas never calling the setter fails
      // later in build() with IllegalStateException.
      if (latitude == null) {
        throw new NullPointerException("Required field 'latitude' cannot be null");
      }
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(@NonNull Integer longitude) {
      if (longitude == null) {
        throw new NullPointerException("Required field 'longitude' cannot be null");
      }
      this.longitude = longitude;
      return this;
    }

    public Builder setRadius(@NonNull Integer radius) {
      if (radius == null) {
        throw new NullPointerException("Required field 'radius' cannot be null");
      }
      this.radius = radius;
      return this;
    }

    /**
     * Null is accepted and clears the tag, so write() will then omit field 4.
     */
    public Builder setTag(@Nullable String tag) {
      this.tag = tag;
      return this;
    }

    @Override
    public Geofence build() {
      // Checks run in field order, so when several are missing only latitude is reported.
      if (latitude == null) {
        throw new IllegalStateException("Required field 'latitude' is missing");
      }
      if (longitude == null) {
        throw new IllegalStateException("Required field 'longitude' is missing");
      }
      if (radius == null) {
        throw new IllegalStateException("Required field 'radius' is missing");
      }
      return new Geofence(this);
    }
  }

  private static final class GeofenceAdapter implements Adapter<Geofence, Builder> {
    @Override
    public Geofence read(Protocol protocol) throws IOException {
      Builder builder = new Builder();
      return read(protocol, builder);
    }

    @Override
    public Geofence read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (field.typeId == 0) {
          break;
        }
        // type 8 is i32, type 11 is string
        switch (field.fieldId) {
          case 1: {
            // A matching id with the wrong type is skipped, leaving the field unset; if a required
            // field only arrives this way, build() throws at the end.
            if (field.typeId == 8) {
              int latitude = protocol.readI32();
              // The int from readI32 is autoboxed; if an id repeats, the later value overwrites
              // the earlier one.
              builder.setLatitude(latitude);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 2: {
            if (field.typeId == 8) {
              int longitude = protocol.readI32();
              builder.setLongitude(longitude);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 3: {
            if (field.typeId == 8) {
              int radius = protocol.readI32();
              builder.setRadius(radius);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          case 4: {
            if (field.typeId == 11) {
              String tag = protocol.readString();
              builder.setTag(tag);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          }
          // Unknown field ids are consumed and ignored so input carrying extra fields still
          // parses.
          default: {
            ProtocolUtil.skip(protocol, field.typeId);
            break;
          }
        }
        // Runs after every field, skipped ones included, to keep the protocol's field framing
        // balanced.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of fields 1 to 3 never arrived with type 8.
      return builder.build();
    }

    @Override
    public void write(Protocol protocol, Geofence struct) throws IOException {
      protocol.writeStructBegin("Geofence");
      // Ids and type codes written here must match the cases in read() for a round trip to restore
      // the same values.
      protocol.writeFieldBegin("latitude", 1, (byte) 8);
      protocol.writeI32(struct.latitude);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("longitude", 2, (byte) 8);
      protocol.writeI32(struct.longitude);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("radius", 3, (byte) 8);
      protocol.writeI32(struct.radius);
      protocol.writeFieldEnd();
      // Omitting a null tag means reading it back leaves tag null, so the round-tripped instance
      // is equal to the original.
      if (struct.tag != null) {
        protocol.writeFieldBegin("tag", 4, (byte) 11);
        protocol.writeString(struct.tag);
        protocol.writeFieldEnd();
      }
      // This stop marker is the type 0 field that ends the loop in read().
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
