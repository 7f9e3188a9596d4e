package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable holder for one optional string-to-string map, sent as field id 1.
 */
public final class StationaryProperties implements com.dortelor.com.microsoft.thrifty.Struct {
  public static final com.dortelor.com.microsoft.thrifty.Adapter<StationaryProperties, Builder> ADAPTER = new ProtocolAdapter();

  private StationaryProperties(Builder builder) {
    // unmodifiableMap wraps rather than copies, so later changes to the map given to the builder
    // still show through this field.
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
    if (!(other instanceof StationaryProperties)) return false;
    StationaryProperties that = (StationaryProperties) other;
    // Null-safe: two instances whose metadata is null are equal.
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    // A null map and an empty map both add 0 here, because an empty map's hashCode is 0. equals
    // still tells them apart.
    hashCode ^= (this.metadata == null ? 0 : this.metadata.hashCode());
    // The int multiply may overflow and wrap. That is expected for a hash.
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("StationaryProperties");
      sb.append("{metadata=");
    sb.append(this.metadata);
    sb.append("}");
    return sb.toString();
  }

  private static final class ProtocolAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<StationaryProperties, Builder> {
    @Override
    public StationaryProperties read(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public StationaryProperties read(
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
              // The map is presized from the size in the stream. A negative size makes the HashMap
              // constructor throw IllegalArgumentException.
              Map<String, String> metadata = new HashMap<>(_map.size);
              for (int _i = 0; _i < _map.size; ++_i) {
                String metadata_key = protocol.readString();
                String metadata_value = protocol.readString();
                // Each entry is read key first, then value. A repeated key keeps its last value.
                metadata.put(metadata_key, metadata_value);
              }
              protocol.readMapEnd();
              // A second field 1 replaces the first. Fields absent from the stream keep whatever
              // the passed builder already held.
              builder.setMetadata(metadata);
            } else {
              // Field 1 with any other type is skipped, not rejected, so metadata stays as it was.
              ProtocolUtil.skip(protocol, schemeField.typeId);
            }
            break;
          default:
            // Unknown field ids are skipped, so streams carrying extra fields still parse.
            ProtocolUtil.skip(protocol, schemeField.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(
        final com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, final StationaryProperties struct)
        throws IOException {
      protocol.writeStructBegin("StationaryProperties");
      // A null map writes no field and reads back as null. An empty map writes a size 0 header and
      // reads back as an empty map.
      if (struct.metadata != null) {
        // map<string, string>: map type 13, string type 11
        protocol.writeFieldBegin("metadata", 1, (byte) 13);
        // The declared size must equal the number of entries written after it.
        protocol.writeMapBegin((byte) 11, (byte) 11, struct.metadata.size());
      for (Map.Entry<String, String> entry_iter3 : struct.metadata.entrySet()) {
        final String metadata_key = entry_iter3.getKey();
        final String metadata_value = entry_iter3.getValue();
            protocol.writeString(metadata_key);
            protocol.writeString(metadata_value);
      }
      protocol.writeMapEnd();
      protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<StationaryProperties> {
    @Nullable
    private Map<String, String> metadata;

    public Builder() {
    }

    @Override
    public void reset() {
      this.metadata = null;
    }

    public Builder(@NonNull StationaryProperties source) {
      // Shares the source's already unmodifiable map. Use setMetadata to replace it; it cannot be
      // edited in place.
      this.metadata = source.metadata;
    }

    public Builder setMetadata(@Nullable Map<String, String> metadata) {
      this.metadata = metadata;
      return this;
    }

    @Override
    public StationaryProperties build() {
      return new StationaryProperties(this);
    }
  }
}
