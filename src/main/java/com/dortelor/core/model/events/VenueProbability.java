/*
 * Holds a 16-bit venue type paired with a double probability and moves that pair through a Thrift
 * protocol. Values enter through the Builder, whose setters reject null and whose build refuses to
 * run until both are set. The private constructor then copies them into final fields. The nested
 * adapter writes field 1 as an i16 and field 2 as a double. Its read feeds matching fields back
 * through the same setters and build, so a decoded struct obeys the same required-field rules as
 * one built in code.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * The probability of one venue type (by its thrift constant) for a stationary venue.
 */
public final class VenueProbability implements Struct {
  public static final Adapter<VenueProbability, Builder> ADAPTER = new VenueProbabilityAdapter();

  @NonNull
  public final Short venueType;

  @NonNull
  public final Double probability;

  private VenueProbability(Builder builder) {
    this.venueType = builder.venueType;
    this.probability = builder.probability;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof VenueProbability)) return false;
    VenueProbability that = (VenueProbability) o;
    // Reference equality is only a shortcut; Double.equals compares bit patterns, so NaN equals
    // NaN while 0.0 and -0.0 differ.
    return (this.venueType == that.venueType || this.venueType.equals(that.venueType))
        && (this.probability == that.probability || this.probability.equals(that.probability));
  }

  @Override
  public int hashCode() {
    // Folds in venueType then probability by XOR and multiply, with int overflow wrapping; both
    // fields are non-null because build checks them.
    int code = 16777619;
    code ^= venueType.hashCode();
    code *= 0x811c9dc5;
    code ^= probability.hashCode();
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("VenueProbability{");
    builder.append("venue_type=").append(venueType);
    builder.append(", probability=").append(probability);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<VenueProbability> {
    @Nullable
    private Short venueType;

    @Nullable
    private Double probability;

    public Builder() {
    }

    /**
     * Copies both values so a changed copy can be built from an existing struct.
     */
    public Builder(@NonNull VenueProbability source) {
      this.venueType = source.venueType;
      this.probability = source.probability;
    }

    /**
     * The run-time check backs the annotation, so a null fails at the setter rather than later at
     * build.
     */
    public Builder setVenueType(@NonNull Short venueType) {
      if (venueType == null) {
        throw new NullPointerException("Required field 'venueType' cannot be null");
      }
      this.venueType = venueType;
      return this;
    }

    public Builder setProbability(@NonNull Double probability) {
      if (probability == null) {
        throw new NullPointerException("Required field 'probability' cannot be null");
      }
      this.probability = probability;
      return this;
    }

    @Override
    public void reset() {
      // After clearing, build throws until both values are set again.
      this.venueType = null;
      this.probability = null;
    }

    @Override
    public VenueProbability build() {
      // Missing fields surface here. For example, a decoded struct that lacks field 2 leaves
      // probability null, and this build throws IllegalStateException for it.
      if (venueType == null) {
        throw new IllegalStateException("Required field 'venueType' is missing");
      }
      if (probability == null) {
        throw new IllegalStateException("Required field 'probability' is missing");
      }
      return new VenueProbability(this);
    }
  }

  private static final class VenueProbabilityAdapter implements Adapter<VenueProbability, Builder> {
    @Override
    public void write(Protocol protocol, VenueProbability struct) throws IOException {
      protocol.writeStructBegin("VenueProbability");
      // Field ids 1 and 2 with Thrift type ids 6 (i16) and 4 (double) are what read checks for; a
      // mismatch makes read skip the value and build then fail.
      protocol.writeFieldBegin("venue_type", 1, (byte) 6);
      protocol.writeI16(struct.venueType);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("probability", 2, (byte) 4);
      protocol.writeDouble(struct.probability);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public VenueProbability read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public VenueProbability read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A field 1 with another type, say type 4, is skipped rather than misread, which
            // leaves venueType unset. A repeated field 1 overwrites the earlier value.
            if (field.typeId == 6) {
              short venueType = protocol.readI16();
              builder.setVenueType(venueType);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 4) {
              double probability = protocol.readDouble();
              builder.setProbability(probability);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Skipping unknown ids lets data that carries extra fields still decode.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Fields may arrive in any order because the loop dispatches on id; build confirms that both
      // arrived.
      return builder.build();
    }
  }
}
