/*
 * Holds an optional string-to-string map for biking and moves it to and from a Thrift protocol
 * stream. Callers fill a BikingPropertiesBuilder and call build, which wraps the map in a
 * read-only view. The nested adapter writes the map as field 1 and reads it back through a new or
 * supplied builder. The public ADAPTER is the one entry point for both directions, and write on
 * the struct just hands itself to it.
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
 * Property fields available for biking.
 *
 */
@SuppressWarnings("all")
public final class BikingProperties implements Struct {
  /**
   * Shared by every instance; the adapter class has no fields, so one static copy serves all reads
   * and writes.
   */
  public static final Adapter<BikingProperties, BikingPropertiesBuilder> ADAPTER = new BikingPropertiesAdapter();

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
    if (!(other instanceof BikingProperties)) return false;
    BikingProperties that = (BikingProperties) other;
    // Two null maps count as equal, but a null map never equals an empty one: with this.metadata
    // null the second test is false, and an empty map does not equal null.
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed, XORs in the map's hash and multiplies, letting int overflow wrap;
    // a null map and an empty map both add 0 and so hash alike, which is allowed because equals
    // still tells them apart.
    int code = 16777619;
    code ^= (metadata == null ? 0 : metadata.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    return "BikingProperties{"
    + "metadata=" + metadata
    + "}";
  }

  private BikingProperties(BikingPropertiesBuilder builder) {
    // Wraps rather than copies, so nobody can change the map through this object, yet later
    // changes to the map the builder was given still show through the view.
    this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
  }

  public static final class BikingPropertiesBuilder implements StructBuilder<BikingProperties> {
    @Nullable
    private Map<String, String> metadata;

    public BikingPropertiesBuilder() {
    }

    @Override
    public void reset() {
      // Lets the builder be reused; read(protocol, builder) only sets fields it finds, so a reused
      // builder that is not reset keeps old metadata when the stream has no field 1.
      this.metadata = null;
    }

    public BikingPropertiesBuilder(@NonNull BikingProperties source) {
      // Takes the source's map as it is; that map is already a read-only view, so build just wraps
      // it once more without copying.
      this.metadata = source.metadata;
    }

    /**
     * @param metadata key-value entries
     */
    public BikingPropertiesBuilder setMetadata(@Nullable Map<String, String> metadata) {
      this.metadata = metadata;
      return this;
    }

    @Override
    public BikingProperties build() {
      return new BikingProperties(this);
    }
  }

  private static final class BikingPropertiesAdapter implements Adapter<BikingProperties, BikingPropertiesBuilder> {
    @Override
    public BikingProperties read(Protocol protocol) throws IOException {
      return read(protocol, new BikingPropertiesBuilder());
    }

    @Override
    public void write(Protocol protocol,
        BikingProperties struct) throws IOException {
      protocol.writeStructBegin("BikingProperties");
      // A null map is left out of the stream and reads back as null, while an empty map is written
      // with size 0 and reads back as an empty HashMap rather than null.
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
      // The stop marker is written even when no field was, so an instance with null metadata
      // encodes as an empty struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public BikingProperties read(Protocol protocol, BikingPropertiesBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == TType.STOP) {
          break;
        }
        switch (field.fieldId) {
          case 1:
          // Id 1 is only decoded when tagged as a map; any other type under that id is skipped,
          // and metadata stays unset instead of the read failing.
          if (field.typeId == TType.MAP) {
            final HashMap<String, String> metadata;
            final MapMetadata mapMetadata = protocol.readMapBegin();
            // Presized from the entry count in the map header.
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
          // Unknown ids are skipped by their type so the reader lands on the next field header,
          // and data carrying extra fields still reads.
          ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Never throws for a missing field, since metadata is optional; an absent or skipped field 1
      // gives null metadata.
      return builder.build();
    }
  }
}
