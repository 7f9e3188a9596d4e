/*
 * Holds one resampled sensor chunk as an immutable Thrift struct and converts it to and from a
 * Protocol. Values are staged in the Builder, whose build() rejects any missing required field,
 * and the private constructor then takes over the builder's references. The private adapter writes
 * fields 1 to 5 in id order, reads them back in whatever order they arrive and feeds each one into
 * a Builder. The struct's own write() only delegates to the shared ADAPTER, so both directions go
 * through the same adapter.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.MapMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A SensorDataEvent's samples resampled to a fixed rate by SensorDataResampler, with the same fields: the
 * sensor's type constant, the new base timestamp, the offsets from it, the values per axis and the
 * source's metadata.
 */
public final class ResampledSensorDataEvent implements Struct {
  /**
   * The adapter class has no fields, so this one instance is shared by every caller of write() and
   * read().
   */
  public static final Adapter<ResampledSensorDataEvent, Builder> ADAPTER = new ResampledSensorDataEventAdapter();

  /**
   * Field 1 on the wire, written as Thrift type 3 (byte).
   */
  @NonNull
  public final Byte sensorType;

  @NonNull
  public final Long baseTimestamp;

  /**
   * Field 3, a Thrift list (type 15) whose elements are i32 (type 8).
   */
  @NonNull
  public final List<Integer> timestampOffsets;

  /**
   * Field 4, a list of lists of i32; the outer size and each inner size are written separately, so
   * inner lists may differ in length.
   */
  @NonNull
  public final List<List<Integer>> values;

  /**
   * Field 5 and the only optional field: null keeps it off the wire entirely, which reads back
   * differently from an empty map.
   */
  @Nullable
  public final Map<String, String> metadata;

  /**
   * Only reachable through Builder.build(), which has already checked the four required fields, so
   * none of them is null here.
   */
  private ResampledSensorDataEvent(Builder builder) {
    this.sensorType = builder.sensorType;
    this.baseTimestamp = builder.baseTimestamp;
    this.timestampOffsets = builder.timestampOffsets;
    this.values = builder.values;
    this.metadata = builder.metadata;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof ResampledSensorDataEvent)) return false;
    ResampledSensorDataEvent that = (ResampledSensorDataEvent) o;
    // Each clause tries reference identity first and then equals. The required fields are
    // dereferenced directly because build() guarantees them non-null, while metadata needs the
    // extra null test, so a null map matches only another null map. Lists compare element by
    // element in order; the map compares by entries, regardless of order.
    return (this.sensorType == that.sensorType || this.sensorType.equals(that.sensorType))
        && (this.baseTimestamp == that.baseTimestamp || this.baseTimestamp.equals(that.baseTimestamp))
        && (this.timestampOffsets == that.timestampOffsets || this.timestampOffsets.equals(that.timestampOffsets))
        && (this.values == that.values || this.values.equals(that.values))
        && (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: XOR the field's hash into the code, then multiply by
    // 0x811c9dc5 with int wraparound. For example, starting at 16777619 (0x01000193) with
    // sensorType 1, Byte.hashCode gives 1 and the XOR yields 0x01000192 before the first multiply.
    // Null metadata contributes 0, which agrees with equals treating two null maps as equal.
    int code = 16777619;
    code ^= sensorType.hashCode();
    code *= 0x811c9dc5;
    code ^= baseTimestamp.hashCode();
    code *= 0x811c9dc5;
    code ^= timestampOffsets.hashCode();
    code *= 0x811c9dc5;
    code ^= values.hashCode();
    code *= 0x811c9dc5;
    code ^= (metadata == null ? 0 : metadata.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ResampledSensorDataEvent{");
    builder.append("sensor_type=").append(sensorType);
    builder.append(", base_timestamp=").append(baseTimestamp);
    builder.append(", timestamp_offsets=").append(timestampOffsets);
    builder.append(", values=").append(values);
    builder.append(", metadata=").append(metadata);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Mutable staging area: fields stay null until set, and nothing is checked for completeness
   * until build().
   */
  public static final class Builder implements StructBuilder<ResampledSensorDataEvent> {
    @Nullable
    private Byte sensorType;

    @Nullable
    private Long baseTimestamp;

    @Nullable
    private List<Integer> timestampOffsets;

    @Nullable
    private List<List<Integer>> values;

    @Nullable
    private Map<String, String> metadata;

    public Builder() {
    }

    /**
     * Takes the source's list and map references as they are, so the builder and the source hold
     * the same objects.
     */
    public Builder(@NonNull ResampledSensorDataEvent source) {
      this.sensorType = source.sensorType;
      this.baseTimestamp = source.baseTimestamp;
      this.timestampOffsets = source.timestampOffsets;
      this.values = source.values;
      this.metadata = source.metadata;
    }

    public Builder setSensorType(@NonNull Byte sensorType) {
      if (sensorType == null) {
        throw new NullPointerException("Required field 'sensorType' cannot be null");
      }
      this.sensorType = sensorType;
      return this;
    }

    public Builder setBaseTimestamp(@NonNull Long baseTimestamp) {
      if (baseTimestamp == null) {
        throw new NullPointerException("Required field 'baseTimestamp' cannot be null");
      }
      this.baseTimestamp = baseTimestamp;
      return this;
    }

    public Builder setTimestampOffsets(@NonNull List<Integer> timestampOffsets) {
      if (timestampOffsets == null) {
        throw new NullPointerException("Required field 'timestampOffsets' cannot be null");
      }
      this.timestampOffsets = timestampOffsets;
      return this;
    }

    public Builder setValues(@NonNull List<List<Integer>> values) {
      if (values == null) {
        throw new NullPointerException("Required field 'values' cannot be null");
      }
      this.values = values;
      return this;
    }

    /**
     * Unlike the required setters, this accepts null, which clears any metadata set earlier.
     */
    public Builder setMetadata(@Nullable Map<String, String> metadata) {
      this.metadata = metadata;
      return this;
    }

    @Override
    public void reset() {
      // Clearing every field means the next build() fails until the four required values are set
      // again.
      this.sensorType = null;
      this.baseTimestamp = null;
      this.timestampOffsets = null;
      this.values = null;
      this.metadata = null;
    }

    @Override
    public ResampledSensorDataEvent build() {
      // Checks run in declaration order, so when several fields are missing the message names the
      // first one, e.g. sensorType ahead of baseTimestamp.
      if (sensorType == null) {
        throw new IllegalStateException("Required field 'sensorType' is missing");
      }
      if (baseTimestamp == null) {
        throw new IllegalStateException("Required field 'baseTimestamp' is missing");
      }
      if (timestampOffsets == null) {
        throw new IllegalStateException("Required field 'timestampOffsets' is missing");
      }
      if (values == null) {
        throw new IllegalStateException("Required field 'values' is missing");
      }
      return new ResampledSensorDataEvent(this);
    }
  }

  private static final class ResampledSensorDataEventAdapter implements Adapter<ResampledSensorDataEvent, Builder> {
    @Override
    public void write(Protocol protocol, ResampledSensorDataEvent struct) throws IOException {
      // Fields go out in id order, each as a header, its payload and an end marker. The Thrift
      // type ids used are 3 byte, 10 i64, 15 list, 8 i32, 13 map and 11 string. Each Integer is
      // unboxed for writeI32, so a null element in either list throws NullPointerException partway
      // through the write.
      protocol.writeStructBegin("ResampledSensorDataEvent");
      protocol.writeFieldBegin("sensor_type", 1, (byte) 3);
      protocol.writeByte(struct.sensorType);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("base_timestamp", 2, (byte) 10);
      protocol.writeI64(struct.baseTimestamp);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("timestamp_offsets", 3, (byte) 15);
      protocol.writeListBegin((byte) 8, struct.timestampOffsets.size());
      for (Integer item1 : struct.timestampOffsets) {
        protocol.writeI32(item1);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("values", 4, (byte) 15);
      // The outer list declares elements of type 15, and then each inner list opens its own header
      // with its own size.
      protocol.writeListBegin((byte) 15, struct.values.size());
      for (List<Integer> item2 : struct.values) {
        protocol.writeListBegin((byte) 8, item2.size());
        for (Integer item3 : item2) {
          protocol.writeI32(item3);
        }
        protocol.writeListEnd();
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      // A null map is omitted, so a reader sees no field 5 and leaves metadata null; an empty map
      // is still written, with size 0.
      if (struct.metadata != null) {
        protocol.writeFieldBegin("metadata", 5, (byte) 13);
        protocol.writeMapBegin((byte) 11, (byte) 11, struct.metadata.size());
        for (Map.Entry<String, String> entry4 : struct.metadata.entrySet()) {
          protocol.writeString(entry4.getKey());
          protocol.writeString(entry4.getValue());
        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      // The stop marker is what ends the reader's field loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public ResampledSensorDataEvent read(Protocol protocol) throws IOException {
      // Starts from an empty builder, so every required field must come from the stream.
      return read(protocol, new Builder());
    }

    @Override
    public ResampledSensorDataEvent read(Protocol protocol, Builder builder) throws IOException {
      // Fields absent from the wire keep whatever the passed builder already held, so a preset
      // builder can satisfy build() even when the stream lacks a required field. A field id seen
      // twice is read both times, and the later value wins.
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type id 0 is Thrift's stop marker, which ends the struct.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A known id with an unexpected wire type is skipped rather than misread, and the
            // field stays unset.
            if (field.typeId == 3) {
              byte sensorType = protocol.readByte();
              builder.setSensorType(sensorType);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 10) {
              long baseTimestamp = protocol.readI64();
              builder.setBaseTimestamp(baseTimestamp);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 15) {
              ListMetadata list5 = protocol.readListBegin();
              // The declared wire size presizes the ArrayList; a negative size makes the
              // constructor throw IllegalArgumentException.
              List<Integer> timestampOffsets = new ArrayList<Integer>(list5.size);
              for (int i6 = 0; i6 < list5.size; i6++) {
                int element7 = protocol.readI32();
                timestampOffsets.add(element7);
              }
              protocol.readListEnd();
              builder.setTimestampOffsets(timestampOffsets);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 15) {
              ListMetadata list8 = protocol.readListBegin();
              List<List<Integer>> values = new ArrayList<List<Integer>>(list8.size);
              for (int i9 = 0; i9 < list8.size; i9++) {
                // Each inner list carries its own header, matching how write() emits them.
                ListMetadata list11 = protocol.readListBegin();
                List<Integer> element10 = new ArrayList<Integer>(list11.size);
                for (int i12 = 0; i12 < list11.size; i12++) {
                  int element13 = protocol.readI32();
                  element10.add(element13);
                }
                protocol.readListEnd();
                values.add(element10);
              }
              protocol.readListEnd();
              builder.setValues(values);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 5:
            if (field.typeId == 13) {
              MapMetadata map14 = protocol.readMapBegin();
              // Duplicate keys in the stream collapse into one entry, and put keeps the later
              // value.
              Map<String, String> metadata = new HashMap<String, String>(map14.size);
              for (int i15 = 0; i15 < map14.size; i15++) {
                String key16 = protocol.readString();
                String value17 = protocol.readString();
                metadata.put(key16, value17);
              }
              protocol.readMapEnd();
              builder.setMetadata(metadata);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Unknown field ids are skipped, so streams with extra fields still parse.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        // Called for every field, skipped ones included, to keep the protocol's field framing
        // balanced.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of fields 1 to 4 never arrived and the builder did not
      // already hold it.
      return builder.build();
    }
  }
}
