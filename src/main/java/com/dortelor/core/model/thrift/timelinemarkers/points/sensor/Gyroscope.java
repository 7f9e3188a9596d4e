/*
 * Holds three 16-bit values named centiYaw, centiPitch and centiRoll as an immutable Thrift struct
 * and serialises it through a Protocol. The nested builder collects the values, and its build()
 * throws unless all three are set, so every instance carries non-null fields. The static ADAPTER
 * decodes by looping over fields until the stop marker and routing ids 1, 2 and 3 into the
 * builder. It encodes by writing those ids in order and ending with a stop. Wire names and
 * toString use the snake_case forms, such as centi_yaw, while the Java fields use camelCase.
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
 * Yaw, pitch and roll from a gyroscope.
 */
public final class Gyroscope implements Struct {
  /**
   * Holds no state, so every read and write goes through this single adapter.
   */
  public static final Adapter<Gyroscope, GyroscopeBuilder> ADAPTER = new GyroscopeAdapter();

  public final @NonNull Short centiYaw;

  public final @NonNull Short centiPitch;

  public final @NonNull Short centiRoll;

  /**
   * Called only by build() after its null checks, which is why the fields can be declared
   * non-null.
   */
  private Gyroscope(GyroscopeBuilder builder) {
    this.centiYaw = builder.centiYaw;
    this.centiPitch = builder.centiPitch;
    this.centiRoll = builder.centiRoll;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // The class check rejects any other struct type, even one with matching values.
    if (!(o instanceof Gyroscope)) return false;
    Gyroscope that = (Gyroscope) o;
    // Reference equality is tried first, then value equality. Fields are non-null on a built
    // instance, so the equals calls cannot throw.
    return (this.centiYaw == that.centiYaw || this.centiYaw.equals(that.centiYaw))
      && (this.centiPitch == that.centiPitch || this.centiPitch.equals(that.centiPitch))
      && (this.centiRoll == that.centiRoll || this.centiRoll.equals(that.centiRoll));
  }

  @Override
  public int hashCode() {
    // Mixes the three values in declaration order by XOR then multiply, with int overflow
    // wrapping. Short.hashCode returns the value, so centiYaw = 1 only flips the lowest bit of the
    // seed before the multiply.
    int hashCode = 16777619;
    hashCode ^= this.centiYaw.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.centiPitch.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.centiRoll.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    // Labels use the wire names, for example Gyroscope{centi_yaw=10, centi_pitch=-3,
    // centi_roll=0}.
    return "Gyroscope{"
      + "centi_yaw=" + centiYaw + ", "
      + "centi_pitch=" + centiPitch + ", "
      + "centi_roll=" + centiRoll
    + "}";
  }

  @Override
  public void write(Protocol protocol) throws IOException {
    ADAPTER.write(protocol, this);
  }

  private static final class GyroscopeAdapter implements Adapter<Gyroscope, GyroscopeBuilder> {
    @Override
    public Gyroscope read(Protocol protocol) throws IOException {
      return read(protocol, new GyroscopeBuilder());
    }

    @Override
    public Gyroscope read(Protocol protocol, GyroscopeBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldMetadata field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct's fields in Thrift, so the loop stops before
        // inspecting an id.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // Type 6 is Thrift's i16. A centi_yaw field of another type is skipped, so it counts
            // as missing when build() runs.
            if (field.typeId == 6) {
              builder.setCentiYaw(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 6) {
              builder.setCentiPitch(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 6) {
              builder.setCentiRoll(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Fields outside ids 1 to 3 are skipped, so extra fields do not break parsing. A
          // duplicate id replaces the earlier value.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException naming the first absent field. A caller-supplied builder is
      // used as-is without reset(), so values it already held remain for fields the stream omits.
      return builder.build();
    }

    @Override
    public void write(Protocol protocol, Gyroscope struct) throws IOException {
      protocol.writeStructBegin("Gyroscope");
      // Opens field 1 only. The two helper calls each get the value of the field just opened plus
      // the name, id and type of the following field, and centi_roll is written and closed after
      // them.
      protocol.writeFieldBegin("centi_yaw", 1, (byte) 6);
      EntryFilter.writeShortAndNextField(struct.centiYaw, protocol, "centi_pitch", 2, (byte) 6);
      EntryFilter.writeShortAndNextField(struct.centiPitch, protocol, "centi_roll", 3, (byte) 6);
      protocol.writeI16(struct.centiRoll);
      protocol.writeFieldEnd();
      // Writes the stop marker that read's typeId == 0 test relies on to end its loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class GyroscopeBuilder implements StructBuilder<Gyroscope> {
    private @Nullable Short centiYaw;

    private @Nullable Short centiPitch;

    private @Nullable Short centiRoll;

    public GyroscopeBuilder() {
    }

    /**
     * Starts from an existing instance's values, so one angle can be replaced and a fresh instance
     * built.
     */
    public GyroscopeBuilder(@NonNull Gyroscope struct) {
      this.centiYaw = struct.centiYaw;
      this.centiPitch = struct.centiPitch;
      this.centiRoll = struct.centiRoll;
    }

    /**
     * Fails immediately on null rather than at build(). Values from readI16 are boxed primitives,
     * so the adapter never triggers this.
     */
    public @NonNull GyroscopeBuilder setCentiYaw(@NonNull Short centiYaw) {
      if (centiYaw == null) {
        throw new NullPointerException("Required field 'centi_yaw' cannot be null");
      }
      this.centiYaw = centiYaw;
      return this;
    }

    public @NonNull GyroscopeBuilder setCentiPitch(@NonNull Short centiPitch) {
      if (centiPitch == null) {
        throw new NullPointerException("Required field 'centi_pitch' cannot be null");
      }
      this.centiPitch = centiPitch;
      return this;
    }

    public @NonNull GyroscopeBuilder setCentiRoll(@NonNull Short centiRoll) {
      if (centiRoll == null) {
        throw new NullPointerException("Required field 'centi_roll' cannot be null");
      }
      this.centiRoll = centiRoll;
      return this;
    }

    @Override
    public void reset() {
      // Empties every slot; a following build() throws until all three are set again.
      this.centiYaw = null;
      this.centiPitch = null;
      this.centiRoll = null;
    }

    @Override
    public Gyroscope build() {
      // Checked in the order yaw, pitch, roll, so when several are missing the message names only
      // the first.
      if (centiYaw == null) {
        throw new IllegalStateException("Required field 'centi_yaw' is missing");
      }
      if (centiPitch == null) {
        throw new IllegalStateException("Required field 'centi_pitch' is missing");
      }
      if (centiRoll == null) {
        throw new IllegalStateException("Required field 'centi_roll' is missing");
      }
      return new Gyroscope(this);
    }
  }
}
