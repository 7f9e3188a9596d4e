/*
 * Holds a venue description as an immutable Thrift struct and converts it to and from a Thrift
 * Protocol: a required name, a required significance byte, a required list of VenueProbability
 * structs and an optional short. Builder gathers the values. Its setters reject null for the three
 * required fields, and build() refuses to create an instance until all three are present. The
 * private adapter writes fields 1 to 3 unconditionally and field 4 only when set, delegating each
 * list element to VenueProbability.ADAPTER. Its read loop rebuilds the struct through a Builder,
 * so the same required checks apply to decoded data.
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
 * The venue of a stationary period: its name, its significance (thrift constants 1 to 9), the probability of
 * each venue type and the venue type to fall back on.
 */
public final class StationaryVenueUpdateEvent implements Struct {
  /**
   * A single shared adapter with no state, used by write() and by any code decoding this struct.
   */
  public static final Adapter<StationaryVenueUpdateEvent, Builder> ADAPTER = new StationaryVenueUpdateEventAdapter();

  @NonNull
  public final String name;

  @NonNull
  public final Byte significance;

  @NonNull
  public final List<VenueProbability> venueProbabilities;

  @Nullable
  public final Short fallbackClassification;

  /**
   * Only build() reaches this, after checking the three required fields, so only
   * fallbackClassification can be null on an instance.
   */
  private StationaryVenueUpdateEvent(Builder builder) {
    this.name = builder.name;
    this.significance = builder.significance;
    this.venueProbabilities = builder.venueProbabilities;
    this.fallbackClassification = builder.fallbackClassification;
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof StationaryVenueUpdateEvent)) return false;
    StationaryVenueUpdateEvent that = (StationaryVenueUpdateEvent) o;
    // Required fields are compared with equals after a reference check, which cannot throw because
    // they are non-null. The list comparison is element by element and sensitive to order. For the
    // optional short, two nulls match by reference; otherwise this side must be non-null, and
    // Short.equals compares values, so two distinct boxes holding 5 are equal.
    return (this.name == that.name || this.name.equals(that.name))
        && (this.significance == that.significance || this.significance.equals(that.significance))
        && (this.venueProbabilities == that.venueProbabilities || this.venueProbabilities.equals(that.venueProbabilities))
        && (this.fallbackClassification == that.fallbackClassification || (this.fallbackClassification != null && this.fallbackClassification.equals(that.fallbackClassification)));
  }

  @Override
  public int hashCode() {
    // Four rounds of XOR then multiply over the fields in declaration order, with int overflow
    // wrapping. A null fallback contributes 0, which keeps the code consistent with equals for
    // absent values.
    int code = 16777619;
    code ^= name.hashCode();
    code *= 0x811c9dc5;
    code ^= significance.hashCode();
    code *= 0x811c9dc5;
    code ^= venueProbabilities.hashCode();
    code *= 0x811c9dc5;
    code ^= (fallbackClassification == null ? 0 : fallbackClassification.hashCode());
    code *= 0x811c9dc5;
    return code;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("StationaryVenueUpdateEvent{");
    builder.append("name=").append(name);
    builder.append(", significance=").append(significance);
    builder.append(", venue_probabilities=").append(venueProbabilities);
    builder.append(", fallback_classification=").append(fallbackClassification);
    builder.append("}");
    return builder.toString();
  }

  public static final class Builder implements StructBuilder<StationaryVenueUpdateEvent> {
    @Nullable
    private String name;

    @Nullable
    private Byte significance;

    @Nullable
    private List<VenueProbability> venueProbabilities;

    @Nullable
    private Short fallbackClassification;

    public Builder() {
    }

    public Builder(@NonNull StationaryVenueUpdateEvent source) {
      this.name = source.name;
      this.significance = source.significance;
      this.venueProbabilities = source.venueProbabilities;
      this.fallbackClassification = source.fallbackClassification;
    }

    public Builder setName(@NonNull String name) {
      if (name == null) {
        throw new NullPointerException("Required field 'name' cannot be null");
      }
      this.name = name;
      return this;
    }

    /**
     * The boxed Byte lets null mean "not set", which build() checks; a set value of 0 is valid.
     */
    public Builder setSignificance(@NonNull Byte significance) {
      if (significance == null) {
        throw new NullPointerException("Required field 'significance' cannot be null");
      }
      this.significance = significance;
      return this;
    }

    public Builder setVenueProbabilities(@NonNull List<VenueProbability> venueProbabilities) {
      if (venueProbabilities == null) {
        throw new NullPointerException("Required field 'venueProbabilities' cannot be null");
      }
      this.venueProbabilities = venueProbabilities;
      return this;
    }

    /**
     * Accepts null to clear the optional field; write() then omits field 4.
     */
    public Builder setFallbackClassification(@Nullable Short fallbackClassification) {
      this.fallbackClassification = fallbackClassification;
      return this;
    }

    @Override
    public void reset() {
      this.name = null;
      this.significance = null;
      this.venueProbabilities = null;
      this.fallbackClassification = null;
    }

    @Override
    public StationaryVenueUpdateEvent build() {
      // Checked in field order, so when everything is missing the message names 'name'.
      if (name == null) {
        throw new IllegalStateException("Required field 'name' is missing");
      }
      if (significance == null) {
        throw new IllegalStateException("Required field 'significance' is missing");
      }
      if (venueProbabilities == null) {
        throw new IllegalStateException("Required field 'venueProbabilities' is missing");
      }
      return new StationaryVenueUpdateEvent(this);
    }
  }

  private static final class StationaryVenueUpdateEventAdapter implements Adapter<StationaryVenueUpdateEvent, Builder> {
    @Override
    public void write(Protocol protocol, StationaryVenueUpdateEvent struct) throws IOException {
      protocol.writeStructBegin("StationaryVenueUpdateEvent");
      // Fields 1 to 3 are always written, with Thrift types 11 (string), 3 (byte) and 15 (list).
      // They are non-null by construction, so the unboxing and size() calls below cannot fail.
      protocol.writeFieldBegin("name", 1, (byte) 11);
      protocol.writeString(struct.name);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("significance", 2, (byte) 3);
      protocol.writeByte(struct.significance);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("venue_probabilities", 3, (byte) 15);
      // The list header records the element type 12 (struct) and the count; an empty list writes a
      // count of 0 and no elements.
      protocol.writeListBegin((byte) 12, struct.venueProbabilities.size());
      for (VenueProbability item1 : struct.venueProbabilities) {
        VenueProbability.ADAPTER.write(protocol, item1);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      // Thrift type 6 is i16. Field 4 is left out entirely when unset, so a reader sees it as
      // absent rather than as 0.
      if (struct.fallbackClassification != null) {
        protocol.writeFieldBegin("fallback_classification", 4, (byte) 6);
        protocol.writeI16(struct.fallbackClassification);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public StationaryVenueUpdateEvent read(Protocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public StationaryVenueUpdateEvent read(Protocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 11) {
              String name = protocol.readString();
              builder.setName(name);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 3) {
              byte significance = protocol.readByte();
              builder.setSignificance(significance);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            // Reads the list header, then exactly that many VenueProbability structs: for a header
            // of size 3 the loop runs i3 = 0, 1, 2 before readListEnd. A size of 0 gives an empty
            // list, which still satisfies build().
            if (field.typeId == 15) {
              ListMetadata list2 = protocol.readListBegin();
              List<VenueProbability> venueProbabilities = new ArrayList<VenueProbability>(list2.size);
              for (int i3 = 0; i3 < list2.size; i3++) {
                VenueProbability element4 = VenueProbability.ADAPTER.read(protocol);
                venueProbabilities.add(element4);
              }
              protocol.readListEnd();
              builder.setVenueProbabilities(venueProbabilities);
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 6) {
              // readI16 returns a primitive short, which autoboxes to Short for the setter.
              short fallbackClassification = protocol.readI16();
              builder.setFallbackClassification(fallbackClassification);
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
