/*
 * Carries an optional map of string keys to string values for a car trip and encodes it to, or
 * decodes it from, a Thrift protocol. A CarPropertiesBuilder collects the map and build turns it
 * into an immutable holder. The private adapter behind ADAPTER writes the map under field id 1 and
 * reads the stream back into a builder, skipping anything it does not expect.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.TType;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.MapMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;


import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Property fields available for a car trip.
 *
 */
@SuppressWarnings("all")
public final class CarProperties implements Struct {
  /**
   * One stateless adapter instance is reused for every read and write.
   */
  public static final Adapter<CarProperties, CarPropertiesBuilder> ADAPTER = new CarPropertiesAdapter();

  /**
   * key-value entries
   */
  @Nullable
  public final Map<String, String> metadata;

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof CarProperties)) return false;
    CarProperties that = (CarProperties) other;
    // Null equals only null; an empty map on one side and null on the other compare unequal.
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    // Fixed seed, XOR of the map hash, then a multiply that may overflow and wrap; because an
    // empty map's hash is 0, empty and null metadata get the same code while still being unequal.
    int code = 16777619;
    code ^= (metadata == null ? 0 : metadata.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    return "CarProperties{"
    + "metadata=" + metadata
    + "}";
  }

  private CarProperties(CarPropertiesBuilder builder) {
    // The unmodifiable wrapper is a view, not a copy, so edits made later to the map passed to
    // setMetadata remain visible here.
    this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
  }

  public static final class CarPropertiesBuilder implements StructBuilder<CarProperties> {
    @Nullable
    private Map<String, String> metadata;

    public CarPropertiesBuilder() {
    }

    @Override
    public void reset() {
      // Needed before reusing a builder for another read, because the read only overwrites
      // metadata when field 1 is present.
      this.metadata = null;
    }

    public CarPropertiesBuilder(@NonNull CarProperties source) {
      // Reuses the source's already read-only map directly; build wraps it again.
      this.metadata = source.metadata;
    }

    /**
     * @param metadata key-value entries
     */
    public CarPropertiesBuilder setMetadata(@Nullable Map<String, String> metadata) {
      // Stores the caller's map by reference; nothing is copied until, and not even at, build.
      this.metadata = metadata;
      return this;
    }

    @Override
    public CarProperties build() {
      return new CarProperties(this);
    }
  }

  private static final class CarPropertiesAdapter implements Adapter<CarProperties, CarPropertiesBuilder> {
    @Override
    public CarProperties read(Protocol protocol) throws IOException {
      return read(protocol, new CarPropertiesBuilder());
    }

    @Override
    public void write(Protocol protocol,
        CarProperties struct) throws IOException {
      protocol.writeStructBegin("CarProperties");
      // Null metadata means no field 1 is written at all, so it round-trips as null; an empty map
      // round-trips as an empty map.
      if (struct.metadata != null) {
        protocol.writeFieldBegin("metadata", 1, TType.MAP);
        protocol.writeMapBegin(TType.STRING, TType.STRING, struct.metadata.size());
        for (Map.Entry<String, String> entry : struct.metadata.entrySet()) {
          protocol.writeString(entry.getKey());
          protocol.writeString(entry.getValue());
        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      // Always ends the field list, so even a struct with no fields written is readable.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public CarProperties read(Protocol protocol, CarPropertiesBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == TType.STOP) {
          break;
        }
        switch (field.fieldId) {
          case 1:
          // A field 1 with any type other than map is skipped, not treated as an error.
          if (field.typeId == TType.MAP) {
            final HashMap<String, String> metadata;
            final MapMetadata mapMetadata = protocol.readMapBegin();
            // The header's count gives the starting capacity of the new map.
            metadata = new HashMap<>(mapMetadata.size);
            // reads the map's key-value entries
            for (int i = 0; i < mapMetadata.size; i = EntryFilter.readIntoMapAndSum(protocol, metadata, protocol.readString(), i, 1)) {
            }
            protocol.readMapEnd();
            builder.setMetadata(metadata);
          } else {
            ProtocolUtil.skip(protocol, field.typeId);
          }
          break;
          default:
          // Fields with unknown ids are skipped according to their wire type to keep the stream
          // position in step.
          ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Always succeeds once the struct end is read, since no field is required.
      return builder.build();
    }
  }
}
