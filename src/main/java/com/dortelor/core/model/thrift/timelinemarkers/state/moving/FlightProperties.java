/*
 * Wraps an optional string-to-string map for a flight trip and writes it to or reads it from a
 * Thrift protocol stream. A FlightPropertiesBuilder gathers the map, and build freezes it behind a
 * read-only view. Through ADAPTER, the nested adapter writes the map as field 1 and reads fields
 * until the stop marker, filling a builder and skipping anything else.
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
 * Property fields available for a flight trip.
 *
 */
@SuppressWarnings("all")
public final class FlightProperties implements Struct {
  /**
   * The adapter holds no state, so this single static instance is shared by all callers.
   */
  public static final Adapter<FlightProperties, FlightPropertiesBuilder> ADAPTER = new FlightPropertiesAdapter();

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
    if (!(other instanceof FlightProperties)) return false;
    FlightProperties that = (FlightProperties) other;
    // Null and null are equal; null against an empty map is not, because the first test fails on
    // reference and the second needs a non-null left side and a map equal to the right.
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    // The map hash is XORed into a seed and the result multiplied, with int overflow wrapping;
    // empty and null metadata both contribute 0 and collide, which equals resolves.
    int code = 16777619;
    code ^= (metadata == null ? 0 : metadata.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    return "FlightProperties{"
    + "metadata=" + metadata
    + "}";
  }

  private FlightProperties(FlightPropertiesBuilder builder) {
    // No copy is made: the view reflects any later change to the map handed to the builder.
    this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
  }

  public static final class FlightPropertiesBuilder implements StructBuilder<FlightProperties> {
    @Nullable
    private Map<String, String> metadata;

    public FlightPropertiesBuilder() {
    }

    @Override
    public void reset() {
      // A builder passed into read keeps any metadata not replaced from the stream, so clear it
      // first when reusing one.
      this.metadata = null;
    }

    public FlightPropertiesBuilder(@NonNull FlightProperties source) {
      // Starts from the source's read-only map without copying it.
      this.metadata = source.metadata;
    }

    /**
     * @param metadata key-value entries
     */
    public FlightPropertiesBuilder setMetadata(@Nullable Map<String, String> metadata) {
      this.metadata = metadata;
      return this;
    }

    @Override
    public FlightProperties build() {
      return new FlightProperties(this);
    }
  }

  private static final class FlightPropertiesAdapter implements Adapter<FlightProperties, FlightPropertiesBuilder> {
    @Override
    public FlightProperties read(Protocol protocol) throws IOException {
      return read(protocol, new FlightPropertiesBuilder());
    }

    @Override
    public void write(Protocol protocol,
        FlightProperties struct) throws IOException {
      protocol.writeStructBegin("FlightProperties");
      // Writes field 1 only for non-null metadata; an empty map is still written, with size 0, and
      // is read back as empty rather than null.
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
      // The stop marker closes the field list whether or not the map was written.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public FlightProperties read(Protocol protocol, FlightPropertiesBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == TType.STOP) {
          break;
        }
        switch (field.fieldId) {
          case 1:
          // Only a map-typed field 1 fills metadata; a mismatched type is skipped and leaves it
          // unset.
          if (field.typeId == TType.MAP) {
            final HashMap<String, String> metadata;
            final MapMetadata mapMetadata = protocol.readMapBegin();
            // Starting capacity is the entry count from the map header.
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
          // Unrecognized ids are skipped by wire type, which keeps later fields aligned.
          ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Has no required field to check, so a struct with no field 1 builds with null metadata.
      return builder.build();
    }
  }
}
