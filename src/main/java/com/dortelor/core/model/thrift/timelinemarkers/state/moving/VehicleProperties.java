/*
 * Wraps an optional map of string keys to string values in an immutable value and converts it to
 * and from a Thrift-style protocol. Construction goes through Builder: the setter fills it, and
 * build() passes it to the private constructor, which stores an unmodifiable view of the map.
 * ADAPTER handles both directions, and the struct's write() delegates to it. Its read loops over
 * fields until the stop marker, decoding field 1 as a map and skipping any other field or type;
 * the layout and behavior match TramProperties field for field.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class VehicleProperties implements com.dortelor.com.microsoft.thrifty.Struct {
  public static final com.dortelor.com.microsoft.thrifty.Adapter<VehicleProperties, Builder> ADAPTER = new ProtocolAdapter();

  private VehicleProperties(Builder builder) {
    // Only a view is made, so the map given to setMetadata must not be changed after build(), or
    // this instance would change with it.
    this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
  }

  @Nullable
  public final Map<String, String> metadata;

  @Override
  public void write(final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof VehicleProperties)) return false;
    VehicleProperties that = (VehicleProperties) other;
    // Null-safe: null equals only null, and non-null maps compare entry by entry regardless of
    // iteration order.
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    // XOR with the map hash, or 0 when null, then a multiply that wraps on int overflow keeps the
    // hash consistent with equals.
    hashCode ^= (this.metadata == null ? 0 : this.metadata.hashCode());
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("VehicleProperties");
      sb.append("{metadata=");
    sb.append(this.metadata);
    sb.append("}");
    return sb.toString();
  }

  private static final class ProtocolAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<VehicleProperties, Builder> {
    @Override
    public VehicleProperties read(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
      // A new builder each time keeps reads independent of one another.
      return read(protocol, new Builder());
    }

    @Override
    public VehicleProperties read(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      while (true) {
        final com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata schemeField = protocol.readFieldBegin();
        // type id 0 marks the end of the struct
        if (schemeField.typeId == 0) { break; }
        switch (schemeField.fieldId) {
          case 1:
            // type id 13 is a map
            if (schemeField.typeId == 13) {
              final com.dortelor.com.microsoft.thrifty.protocol.MapMetadata _map = protocol.readMapBegin();
              // The capacity hint comes from the stream's declared size; the loop reads exactly
              // that many key-value string pairs.
              Map<String, String> metadata = new HashMap<>(_map.size);
              for (int _i = 0; _i < _map.size; ++_i) {
                String metadata_key = protocol.readString();
                String metadata_value = protocol.readString();
                // A repeated key overwrites, so a stream with three pairs but two distinct keys
                // yields a two-entry map.
                metadata.put(metadata_key, metadata_value);
              }
              protocol.readMapEnd();
              // The decoded map is mutable, but build() wraps it so the struct exposes it
              // read-only.
              builder.setMetadata(metadata);
            } else {
              // A mistyped field 1 is skipped by its wire type, keeping the stream aligned for the
              // next field.
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(protocol, schemeField.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Fields read into a caller-supplied builder are merged with its existing contents, since
      // nothing clears it first.
      return builder.build();
    }

    @Override
    public void write(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, final VehicleProperties struct)
        throws IOException {
      protocol.writeStructBegin("VehicleProperties");
      // Omitting the field for null lets read restore null; a non-null empty map still writes the
      // header with size 0.
      if (struct.metadata != null) {
        // map<string, string>: map type 13, string type 11
        protocol.writeFieldBegin("metadata", 1, (byte) 13);
        // The declared size must equal the number of pairs written next, since read relies on that
        // count.
        protocol.writeMapBegin((byte) 11, (byte) 11, struct.metadata.size());
      for (Map.Entry<String, String> entry_iter4 : struct.metadata.entrySet()) {
        final String metadata_key = entry_iter4.getKey();
        final String metadata_value = entry_iter4.getValue();
            protocol.writeString(metadata_key);
            protocol.writeString(metadata_value);
      }
      protocol.writeMapEnd();
      protocol.writeFieldEnd();
      }
      // Written even when metadata is null, so an empty struct is just the stop marker.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<VehicleProperties> {
    @Nullable
    private Map<String, String> metadata;

    public Builder() {
    }

    @Override
    public void reset() {
      // Resets to null, the same state as a new Builder.
      this.metadata = null;
    }

    public Builder(@NonNull VehicleProperties source) {
      // Takes the source's map as is, so build() on an unmodified copy equals the source.
      this.metadata = source.metadata;
    }

    public Builder setMetadata(@Nullable Map<String, String> metadata) {
      this.metadata = metadata;
      return this;
    }

    @Override
    public VehicleProperties build() {
      return new VehicleProperties(this);
    }
  }
}
