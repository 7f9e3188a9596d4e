/*
 * Holds one reading of three 16-bit values, x, y and z, as an immutable Thrift struct and converts
 * it to and from a Protocol. Values are gathered in the nested builder, whose build() refuses to
 * create an instance until all three are set, so no constructed instance has a null field. The
 * shared ADAPTER does the wire work: read walks the fields until the stop marker and passes each
 * recognised one to the builder, while write emits fields 1, 2 and 3 in that order and then a stop
 * marker. The instance write method only delegates to that adapter.
 */
package com.dortelor.core.model.thrift.timelinemarkers.points.sensor;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;


/**
 * A 3-axis accelerometer reading.
 */
public final class Accelerometer implements Struct {
  /**
   * One stateless adapter serves every instance, since it keeps no fields of its own.
   */
  public static final Adapter<Accelerometer, AccelerometerBuilder> ADAPTER = new AccelerometerAdapter();

  public final @NonNull Short x;

  public final @NonNull Short y;

  public final @NonNull Short z;

  /**
   * Only build() calls this, after checking each value, so the non-null annotations on the fields
   * hold for every instance.
   */
  private Accelerometer(AccelerometerBuilder builder) {
    this.x = builder.x;
    this.y = builder.y;
    this.z = builder.z;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // The instanceof test also rejects other struct types, so an AccelerometerAndroidG holding the
    // same three values is not equal to this.
    if (!(o instanceof Accelerometer)) return false;
    Accelerometer that = (Accelerometer) o;
    // Each pair compares references first and falls back to value equality; fields are never null
    // on a built instance, so this cannot throw.
    return (this.x == that.x || this.x.equals(that.x))
      && (this.y == that.y || this.y.equals(that.y))
      && (this.z == that.z || this.z.equals(that.z));
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order by XOR then multiply, letting int overflow wrap.
    // Short.hashCode is the value itself, so x = -1 inverts all 32 bits before the first multiply.
    // Swapping two values generally changes the result.
    int hashCode = 16777619;
    hashCode ^= this.x.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.y.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.z.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "Accelerometer{"
      + "x=" + x + ", "
      + "y=" + y + ", "
      + "z=" + z
    + "}";
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  private static final class AccelerometerAdapter implements Adapter<Accelerometer, AccelerometerBuilder> {
    @Override
    public Accelerometer read(Protocol protocol) throws IOException {
      return read(protocol, new AccelerometerBuilder());
    }

    @Override
    public Accelerometer read(Protocol protocol, AccelerometerBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type id 0 is Thrift's stop marker, which ends the field list; it is tested before the
        // field id is looked at.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // Field 1 is accepted only with type 6, Thrift's i16. A field 1 of any other type is
            // skipped, leaving x unset, so build() below fails unless a valid x arrives later.
            if (field.typeId == 6) {
              builder.setX(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 6) {
              builder.setY(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 6) {
              builder.setZ(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Unknown ids are skipped, so data carrying extra fields still parses. If an id repeats,
          // the last value read wins.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of the three fields never arrived. reset() is not
      // called here, so values already held by a passed-in builder stay unless the stream
      // overwrites them.
      return builder.build();
    }

    @Override
    public void write(Protocol protocol, Accelerometer struct) throws IOException {
      protocol.writeStructBegin("Accelerometer");
      // Field 1 is opened here, and field 3 is written and closed below. Each helper call in
      // between is given the value of the field just opened, along with the name, id and type of
      // the field that follows.
      protocol.writeFieldBegin("x", 1, (byte) 6);
      EntryFilter.writeShortAndNextField(struct.x, protocol, "y", 2, (byte) 6);
      EntryFilter.writeShortAndNextField(struct.y, protocol, "z", 3, (byte) 6);
      protocol.writeI16(struct.z);
      protocol.writeFieldEnd();
      // This stop marker is what the typeId == 0 check in read looks for.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class AccelerometerBuilder implements StructBuilder<Accelerometer> {
    private @Nullable Short x;

    private @Nullable Short y;

    private @Nullable Short z;

    public AccelerometerBuilder() {
    }

    /**
     * Copies all three values so that one can be changed and a new instance built, leaving the
     * source untouched.
     */
    public AccelerometerBuilder(@NonNull Accelerometer struct) {
      this.x = struct.x;
      this.y = struct.y;
      this.z = struct.z;
    }

    /**
     * Rejects null at once rather than leaving it to build(). The adapter passes a boxed readI16
     * result, so that path never reaches this throw.
     */
    public @NonNull AccelerometerBuilder setX(@NonNull Short x) {
      if (x == null) {
        throw new NullPointerException("Required field 'x' cannot be null");
      }
      this.x = x;
      return this;
    }

    public @NonNull AccelerometerBuilder setY(@NonNull Short y) {
      if (y == null) {
        throw new NullPointerException("Required field 'y' cannot be null");
      }
      this.y = y;
      return this;
    }

    public @NonNull AccelerometerBuilder setZ(@NonNull Short z) {
      if (z == null) {
        throw new NullPointerException("Required field 'z' cannot be null");
      }
      this.z = z;
      return this;
    }

    @Override
    public void reset() {
      // Returns the builder to its empty state; build() then fails until every field is set again.
      this.x = null;
      this.y = null;
      this.z = null;
    }

    @Override
    public Accelerometer build() {
      // Checks run in the order x, y, z, so the message names only the first missing field.
      if (x == null) {
        throw new IllegalStateException("Required field 'x' is missing");
      }
      if (y == null) {
        throw new IllegalStateException("Required field 'y' is missing");
      }
      if (z == null) {
        throw new IllegalStateException("Required field 'z' is missing");
      }
      return new Accelerometer(this);
    }
  }
}
