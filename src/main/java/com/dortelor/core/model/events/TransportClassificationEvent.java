/*
 * Holds one classification result as a Thrift struct with three required fields (duration,
 * per-mode percentages, mode) and two optional ones (per-mode raw confidences, the classified
 * locations). The adapter writes fields 1 to 5 in id order and omits the optional ones when they
 * are null. read dispatches on field id and type, fills the Builder through its setters and
 * finally calls build, which throws if a required field never arrived. The event keeps the
 * builder's map and list references, and equals and hashCode treat a null optional field as a
 * value of its own.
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
 * One transport classification: how long it spans, each mode's share as a whole percentage, each mode's
 * raw confidence, the locations it used, and the classified mode (modes by their event constants).
 */
public final class TransportClassificationEvent implements Struct {
  public static final Adapter<TransportClassificationEvent, Builder> ADAPTER = new TransportClassificationEventAdapter();

  @NonNull
  public final Integer durationMillis;

  @NonNull
  public final Map<Byte, Byte> confidences;

  @Nullable
  public final Map<Byte, Double> scaledConfidences;

  @Nullable
  public final List<ClassifiedLocation> activeModels;

  @NonNull
  public final Byte transportMode;

  private TransportClassificationEvent(Builder builder) {
    // These are the builder's own map and list objects, not copies, so changes made to them after
    // build show up in this event.
    this.durationMillis = builder.durationMillis;
    this.confidences = builder.confidences;
    this.scaledConfidences = builder.scaledConfidences;
    this.activeModels = builder.activeModels;
    this.transportMode = builder.transportMode;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TransportClassificationEvent)) return false;
    TransportClassificationEvent that = (TransportClassificationEvent) o;
    // Required fields use == and then equals; for Integer, == holds only for cached values, so
    // equals settles the rest. For the nullable fields, two nulls are equal through the reference
    // check, and a null here against a non-null value is unequal. Maps compare by entries,
    // regardless of iteration order.
    return (this.durationMillis == that.durationMillis || this.durationMillis.equals(that.durationMillis))
        && (this.confidences == that.confidences || this.confidences.equals(that.confidences))
        && (this.scaledConfidences == that.scaledConfidences || (this.scaledConfidences != null && this.scaledConfidences.equals(that.scaledConfidences)))
        && (this.activeModels == that.activeModels || (this.activeModels != null && this.activeModels.equals(that.activeModels)))
        && (this.transportMode == that.transportMode || this.transportMode.equals(that.transportMode));
  }

  @Override
  public int hashCode() {
    // Each field is XORed in and then multiplied by the second constant, so field order affects
    // the result. A null optional field XORs 0, which leaves only the multiply for that step.
    int code = 16777619;
    code ^= durationMillis.hashCode();
    code *= 0x811c9dc5;
    code ^= confidences.hashCode();
    code *= 0x811c9dc5;
    code ^= (scaledConfidences == null ? 0 : scaledConfidences.hashCode());
    code *= 0x811c9dc5;
    code ^= (activeModels == null ? 0 : activeModels.hashCode());
    code *= 0x811c9dc5;
    code ^= transportMode.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("TransportClassificationEvent{");
    builder.append("duration_millis=").append(durationMillis);
    builder.append(", confidences=").append(confidences);
    builder.append(", scaled_confidences=").append(scaledConfidences);
    builder.append(", active_models=").append(activeModels);
    builder.append(", transport_mode=").append(transportMode);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<TransportClassificationEvent> {
    @Nullable
    private Integer durationMillis;

    @Nullable
    private Map<Byte, Byte> confidences;

    @Nullable
    private Map<Byte, Double> scaledConfidences;

    @Nullable
    private List<ClassifiedLocation> activeModels;

    @Nullable
    private Byte transportMode;

    public Builder() {
    }

    public Builder(@NonNull TransportClassificationEvent source) {
      // The map and list references are shared with the source, so editing them through either
      // object affects both.
      this.durationMillis = source.durationMillis;
      this.confidences = source.confidences;
      this.scaledConfidences = source.scaledConfidences;
      this.activeModels = source.activeModels;
      this.transportMode = source.transportMode;
    }

    public Builder setDurationMillis(@NonNull Integer durationMillis) {
      if (durationMillis == null) {
        throw new NullPointerException("Required field 'durationMillis' cannot be null");
      }
      this.durationMillis = durationMillis;
      return this;
    }

    public Builder setConfidences(@NonNull Map<Byte, Byte> confidences) {
      if (confidences == null) {
        throw new NullPointerException("Required field 'confidences' cannot be null");
      }
      this.confidences = confidences;
      return this;
    }

    /**
     * There is no null check here, so passing null clears the optional field, and the event is
     * then written without field 3.
     */
    public Builder setScaledConfidences(@Nullable Map<Byte, Double> scaledConfidences) {
      this.scaledConfidences = scaledConfidences;
      return this;
    }

    public Builder setActiveModels(@Nullable List<ClassifiedLocation> activeModels) {
      this.activeModels = activeModels;
      return this;
    }

    public Builder setTransportMode(@NonNull Byte transportMode) {
      if (transportMode == null) {
        throw new NullPointerException("Required field 'transportMode' cannot be null");
      }
      this.transportMode = transportMode;
      return this;
    }

    @Override
    public void reset() {
      this.durationMillis = null;
      this.confidences = null;
      this.scaledConfidences = null;
      this.activeModels = null;
      this.transportMode = null;
    }

    @Override
    public TransportClassificationEvent build() {
      // Only fields 1, 2 and 5 are checked; fields 3 and 4 may stay null.
      if (durationMillis == null) {
        throw new IllegalStateException("Required field 'durationMillis' is missing");
      }
      if (confidences == null) {
        throw new IllegalStateException("Required field 'confidences' is missing");
      }
      if (transportMode == null) {
        throw new IllegalStateException("Required field 'transportMode' is missing");
      }
      return new TransportClassificationEvent(this);
    }
  }

  private static final class TransportClassificationEventAdapter implements Adapter<TransportClassificationEvent, Builder> {
    @Override
    public void write(Protocol protocol, TransportClassificationEvent struct) throws IOException {
      protocol.writeStructBegin("TransportClassificationEvent");
      protocol.writeFieldBegin("duration_millis", 1, (byte) 8);
      // This unboxes durationMillis, which is safe because build guarantees it is set.
      protocol.writeI32(struct.durationMillis);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("confidences", 2, (byte) 13);
      // The map header records key type 3 (byte), value type 3 and the entry count; entries then
      // follow in the map's own iteration order, which for a HashMap is unsorted.
      protocol.writeMapBegin((byte) 3, (byte) 3, struct.confidences.size());
      for (Map.Entry<Byte, Byte> entry1 : struct.confidences.entrySet()) {
        // A null key or value would throw NullPointerException when unboxed for writeByte.
        protocol.writeByte(entry1.getKey());
        protocol.writeByte(entry1.getValue());
      }
      protocol.writeMapEnd();
      protocol.writeFieldEnd();
      // Optional fields are written only when non-null, so a reader sees them absent rather than
      // empty.
      if (struct.scaledConfidences != null) {
        protocol.writeFieldBegin("scaled_confidences", 3, (byte) 13);
        // Values use type 4, a double, unlike the byte values of field 2.
        protocol.writeMapBegin((byte) 3, (byte) 4, struct.scaledConfidences.size());
        for (Map.Entry<Byte, Double> entry2 : struct.scaledConfidences.entrySet()) {
          protocol.writeByte(entry2.getKey());
          protocol.writeDouble(entry2.getValue());
        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      if (struct.activeModels != null) {
        protocol.writeFieldBegin("active_models", 4, (byte) 15);
        // Element type 12 marks each ClassifiedLocation as a nested struct, which its own adapter
        // writes in full.
        protocol.writeListBegin((byte) 12, struct.activeModels.size());
        for (ClassifiedLocation item3 : struct.activeModels) {
          ClassifiedLocation.ADAPTER.write(protocol, item3);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      // The required mode is written last as field 5; read dispatches by id, so the order of
      // fields on the wire does not matter when reading.
      protocol.writeFieldBegin("transport_mode", 5, (byte) 3);
      protocol.writeByte(struct.transportMode);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public TransportClassificationEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public TransportClassificationEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // Type 8 is i32; the int is boxed when it is passed to the builder.
            if (field.typeId == 8) {
              int durationMillis = protocol.readI32();
              builder.setDurationMillis(durationMillis);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 13) {
              MapMetadata map4 = protocol.readMapBegin();
              // If a key repeats within one map, the last value read is kept, because put
              // overwrites.
              Map<Byte, Byte> confidences = new HashMap<Byte, Byte>(map4.size);
              for (int i5 = 0; i5 < map4.size; i5++) {
                byte key6 = protocol.readByte();
                byte value7 = protocol.readByte();
                confidences.put(key6, value7);
              }
              protocol.readMapEnd();
              builder.setConfidences(confidences);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            // A field 3 with a different type is skipped, which leaves scaledConfidences null;
            // that is allowed, since the field is optional.
            if (field.typeId == 13) {
              MapMetadata map8 = protocol.readMapBegin();
              Map<Byte, Double> scaledConfidences = new HashMap<Byte, Double>(map8.size);
              for (int i9 = 0; i9 < map8.size; i9++) {
                byte key10 = protocol.readByte();
                double value11 = protocol.readDouble();
                scaledConfidences.put(key10, value11);
              }
              protocol.readMapEnd();
              builder.setScaledConfidences(scaledConfidences);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 15) {
              ListMetadata list12 = protocol.readListBegin();
              List<ClassifiedLocation> activeModels = new ArrayList<ClassifiedLocation>(list12.size);
              for (int i13 = 0; i13 < list12.size; i13++) {
                // Each element is a whole nested struct, read by ClassifiedLocation's adapter up
                // to its stop marker, so the list loop stays aligned.
                ClassifiedLocation element14 = ClassifiedLocation.ADAPTER.read(protocol);
                activeModels.add(element14);
              }
              protocol.readListEnd();
              builder.setActiveModels(activeModels);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 5:
            // Type 3 is a single byte; any other type is skipped, which leaves the mode unset and
            // makes build fail.
            if (field.typeId == 3) {
              byte transportMode = protocol.readByte();
              builder.setTransportMode(transportMode);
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
      // This throws IllegalStateException if fields 1, 2 or 5 never arrived with their expected
      // types; fields 3 and 4 may be absent.
      return builder.build();
    }
  }
}
