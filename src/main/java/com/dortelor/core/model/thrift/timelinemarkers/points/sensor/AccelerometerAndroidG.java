/*
 * Carries a three-axis reading of 16-bit x, y and z values as an immutable Thrift struct with the
 * same wire layout as Accelerometer, but as a distinct type. Callers fill the nested builder, and
 * its build() checks that each value is present before creating an instance. The static ADAPTER
 * reads fields into a builder until a stop marker and writes fields 1 to 3 followed by a stop,
 * while the instance write forwards to it. Because equals tests for this exact class, a reading
 * stored as an Accelerometer never compares equal to one stored here.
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
public final class AccelerometerAndroidG implements Struct {
  /**
   * Stateless and shared, so one adapter instance handles all reads and writes of this type.
   */
  public static final Adapter<AccelerometerAndroidG, AccelerometerAndroidGBuilder> ADAPTER = new AccelerometerAndroidGAdapter();

  public final @NonNull Short x;

  public final @NonNull Short y;

  public final @NonNull Short z;

  /**
   * Reached only through build(), which has already checked every value, so each field here is
   * non-null.
   */
  private AccelerometerAndroidG(AccelerometerAndroidGBuilder builder) {
    this.x = builder.x;
    this.y = builder.y;
    this.z = builder.z;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof AccelerometerAndroidG)) return false;
    AccelerometerAndroidG that = (AccelerometerAndroidG) o;
    // A reference match short-circuits; otherwise the boxed values are compared. Built instances
    // never hold null, so this never throws.
    return (this.x == that.x || this.x.equals(that.x))
      && (this.y == that.y || this.y.equals(that.y))
      && (this.z == that.z || this.z.equals(that.z));
  }

  @Override
  public int hashCode() {
    // Combines x, y and z in order by XOR with each value's hash, then multiplies with int
    // wraparound. For example, z = 0 leaves the running value unchanged before the final multiply.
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
    // Produces, for example, AccelerometerAndroidG{x=5, y=0, z=-12} from the raw shorts.
    return "AccelerometerAndroidG{"
      + "x=" + x + ", "
      + "y=" + y + ", "
      + "z=" + z
    + "}";
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  private static final class AccelerometerAndroidGAdapter implements Adapter<AccelerometerAndroidG, AccelerometerAndroidGBuilder> {
    @Override
    public AccelerometerAndroidG read(Protocol protocol) throws IOException {
      return read(protocol, new AccelerometerAndroidGBuilder());
    }

    @Override
    public AccelerometerAndroidG read(Protocol protocol, AccelerometerAndroidGBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // A type id of 0 is the Thrift stop entry and ends the loop; no field id is read from it.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // A value is stored only when the type is 6 (i16). Any other type under this id is
            // skipped and leaves the builder's x as it was.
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
          // Skipping unknown ids lets newer data with extra fields parse. A repeated id simply
          // overwrites the earlier value.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Fails with IllegalStateException when any of the three values was never set. The builder
      // is not cleared first, so a reused builder keeps earlier values for any field absent from
      // this stream.
      return builder.build();
    }

    @Override
    public void write(Protocol protocol, AccelerometerAndroidG struct) throws IOException {
      protocol.writeStructBegin("AccelerometerAndroidG");
      // Only field 1's header is written here. Each helper call receives the value of the
      // currently open field and the metadata of the next one, and field 3's value and end follow
      // below.
      protocol.writeFieldBegin("x", 1, (byte) 6);
      EntryFilter.writeShortAndNextField(struct.x, protocol, "y", 2, (byte) 6);
      EntryFilter.writeShortAndNextField(struct.y, protocol, "z", 3, (byte) 6);
      protocol.writeI16(struct.z);
      protocol.writeFieldEnd();
      // This terminator ends the field list and matches the stop check in read.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class AccelerometerAndroidGBuilder implements StructBuilder<AccelerometerAndroidG> {
    private @Nullable Short x;

    private @Nullable Short y;

    private @Nullable Short z;

    public AccelerometerAndroidGBuilder() {
    }

    /**
     * Seeds the builder from an existing instance so a modified copy can be built without touching
     * the original.
     */
    public AccelerometerAndroidGBuilder(@NonNull AccelerometerAndroidG struct) {
      this.x = struct.x;
      this.y = struct.y;
      this.z = struct.z;
    }

    /**
     * Throws NullPointerException right away rather than at build(). Values coming from the
     * adapter are boxed primitives, so that path never reaches this throw.
     */
    public @NonNull AccelerometerAndroidGBuilder setX(@NonNull Short x) {
      if (x == null) {
        throw new NullPointerException("Required field 'x' cannot be null");
      }
      this.x = x;
      return this;
    }

    public @NonNull AccelerometerAndroidGBuilder setY(@NonNull Short y) {
      if (y == null) {
        throw new NullPointerException("Required field 'y' cannot be null");
      }
      this.y = y;
      return this;
    }

    public @NonNull AccelerometerAndroidGBuilder setZ(@NonNull Short z) {
      if (z == null) {
        throw new NullPointerException("Required field 'z' cannot be null");
      }
      this.z = z;
      return this;
    }

    @Override
    public void reset() {
      // Clears all values; build() then fails until each one is set again.
      this.x = null;
      this.y = null;
      this.z = null;
    }

    @Override
    public AccelerometerAndroidG build() {
      // Checked in the order x, y, z, so only the first missing field is reported.
      if (x == null) {
        throw new IllegalStateException("Required field 'x' is missing");
      }
      if (y == null) {
        throw new IllegalStateException("Required field 'y' is missing");
      }
      if (z == null) {
        throw new IllegalStateException("Required field 'z' is missing");
      }
      return new AccelerometerAndroidG(this);
    }
  }
}
