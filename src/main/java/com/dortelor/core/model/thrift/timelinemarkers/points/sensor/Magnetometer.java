/*
 * Holds one three-axis magnetometer reading as three required 16-bit values and converts it to and
 * from a Thrift stream. Instances come only from Builder.build(), which refuses to finish until x,
 * y and z are all set. As a result, every built object has non-null fields that equals, hashCode
 * and toString use without null checks. Serialization goes through the shared ADAPTER: write emits
 * fields 1 to 3 in order followed by a stop marker, and read fills a Builder field by field until
 * the stop marker and then calls build().
 */
package com.dortelor.core.model.thrift.timelinemarkers.points.sensor;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;


/**
 * Represents magnetometer data
 */
public final class Magnetometer implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * A single adapter with no state of its own, shared by every instance; write(Protocol) below
     * delegates to it, so both directions of serialization live in MagnetometerAdapter.
     */
    public static final Adapter<Magnetometer, Builder> ADAPTER = new MagnetometerAdapter();

    /**
     * The magnetic field in the X-axis.
     */
    @NonNull
    public final Short x;

    /**
     * The magnetic field in the Y-axis.
     */
    @NonNull
    public final Short y;

    /**
     * The magnetic field in the Z-axis.
     */
    @NonNull
    public final Short z;

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    /**
     * Compares the three axes by value. The == test is only a shortcut for the same boxed
     * instance, and calling equals() on x, y and z cannot hit null because build() rejects missing
     * fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof Magnetometer)) return false;
        Magnetometer other = (Magnetometer) o;
        return (this.x == other.x || (this.x.equals(other.x)))
            && (this.y == other.y || (this.y.equals(other.y)))
            && (this.z == other.z || (this.z.equals(other.z)));
    }

    /**
     * Mixes the three axis hashes in x, y, z order by XOR and then multiply, with int overflow
     * wrapping silently, so equal readings give equal hashes and swapping two axes usually changes
     * the result. Short.hashCode is the short's own value, so for x = 0 the first XOR leaves the
     * starting constant unchanged before the multiply.
     */
    @Override
    public int hashCode() {
        int hash = (int) 16777619;
        hash ^= this.x.hashCode();
        hash *= 0x811c9dc5;
        hash ^= this.y.hashCode();
        hash *= 0x811c9dc5;
        hash ^= this.z.hashCode();
        hash *= 0x811c9dc5;
        return hash;
    }

    @Override
    public String toString() {
        return "Magnetometer{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }

    /**
     * Copies the builder's values without checking them; only build() calls this, after confirming
     * that all three are non-null.
     */
    private Magnetometer(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.z = builder.z;
    }

    /**
     * The builder class for {@link Magnetometer} objects
     */
    public static final class Builder implements StructBuilder<Magnetometer> {
        /**
         * The builder fields stay nullable so a partly filled builder can exist; null means not
         * yet set, and build() checks for it.
         */
        @Nullable
        private Short x;

        @Nullable
        private Short y;

        @Nullable
        private Short z;

        /**
         * Constructs a new {@code Builder}.
         */
        public Builder() {
        }

        /**
         * Returns the builder to its empty state; build() then throws until x, y and z are all set
         * again.
         */
        @Override
        public void reset() {
            this.x = null;
            this.y = null;
            this.z = null;
        }

        /**
         * Constructs a new {@code Builder}, pre-filled with the
         * fields of the given struct instance.
         * @param struct the struct instance used to pre-fill this builder
         */
        public Builder(@NonNull Magnetometer struct) {
            this.x = struct.x;
            this.y = struct.y;
            this.z = struct.z;
        }

        /**
         * The magnetic field in the X-axis.
         *
         * @param x The magnetic field in the X-axis.
         * @return the same builder instance
         */
        public Builder setX(@NonNull Short x) {
            // Rejects null at once, so the bad value is reported at the call that supplied it
            // instead of later as a missing field in build().
            if (x == null) {
                throw new NullPointerException("Required field 'x' cannot be null");
            }
            this.x = x;
            return this;

        }

        /**
         * The magnetic field in the Y-axis.
         *
         * @param y The magnetic field in the Y-axis.
         * @return the same builder instance
         */
        public Builder setY(@NonNull Short y) {
            if (y == null) {
                throw new NullPointerException("Required field 'y' cannot be null");
            }
            this.y = y;
            return this;

        }

        /**
         * The magnetic field in the Z-axis.
         *
         * @param z The magnetic field in the Z-axis.
         * @return the same builder instance
         */
        public Builder setZ(@NonNull Short z) {
            if (z == null) {
                throw new NullPointerException("Required field 'z' cannot be null");
            }
            this.z = z;
            return this;

        }

        /**
         * Checks the fields in x, y, z order, so when several are missing the exception names the
         * first of them, for example x when none were set.
         */
        @Override
        public Magnetometer build() {
            if (x == null) {
                throw new IllegalStateException("Required field 'x' is missing");
            }
            if (y == null) {
                throw new IllegalStateException("Required field 'y' is missing");
            }
            if (z == null) {
                throw new IllegalStateException("Required field 'z' is missing");
            }
            return new Magnetometer(this);
        }
    }

    private static final class MagnetometerAdapter implements Adapter<Magnetometer, Builder> {
        @Override
        public Magnetometer read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, Magnetometer struct) throws IOException {
            protocol.writeStructBegin("Magnetometer");

            // Type 6 is an i16 field; each helper call writes the previous value and opens the next field.
            protocol.writeFieldBegin("x", 1, (byte) 6);
            EntryFilter.writeShortAndNextField(struct.x, protocol, "y", 2, (byte) 6);
            EntryFilter.writeShortAndNextField(struct.y, protocol, "z", 3, (byte) 6);
            // z is the last field, so its value is written directly and its field closed here
            // instead of through the helper, which would open another field.
            protocol.writeI16(struct.z);
            protocol.writeFieldEnd();
            // The stop marker ends the field list; read() loops until it meets this marker as type
            // id 0.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Fills the given builder without resetting it, so a reused builder keeps earlier values
         * for any field the stream lacks. Each field is taken only under its expected id with the
         * i16 type; unknown ids or wrong types are skipped instead of failing, and a repeated id
         * overwrites the earlier value. If x, y or z never arrives, build() throws
         * IllegalStateException after the whole struct has been consumed.
         */
        @Override
        public Magnetometer read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata schemeField = protocol.readFieldBegin();
                // Type id 0 is the Thrift stop marker, which ends this struct's fields.
                if (schemeField.typeId == 0) {
                    break;
                }
                switch (schemeField.fieldId) {
                    case 1:
                        if (schemeField.typeId == 6) {
                            builder.setX(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                        break;
                    case 2:
                        if (schemeField.typeId == 6) {
                            builder.setY(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                        break;
                    case 3:
                        if (schemeField.typeId == 6) {
                            builder.setZ(protocol.readI16());
                        } else {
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
            return builder.build();
        }
    }
}
