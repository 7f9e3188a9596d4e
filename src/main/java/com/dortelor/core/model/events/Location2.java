/*
 * Holds one location sample as an immutable Thrift struct with three required and two optional
 * fields, plus the codec that moves it to and from a Protocol. Values enter only through Builder:
 * its setters reject null for required fields, and build() refuses to create an instance until
 * timestamp, latitude and longitude are all set. The private Adapter writes field ids 1 to 3
 * unconditionally and ids 4 and 5 only when non-null. Reading fills a Builder field by field and
 * calls build() at the end, so a message lacking a required field fails with
 * IllegalStateException.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * A location fix: time in epoch milliseconds, latitude and longitude in degrees scaled by 100 000, and the optional
 * horizontal accuracy (meters) and speed (meters per second).
 */
public final class Location2 implements Struct {
    /**
     * Shared codec; write(Protocol) delegates to it, and callers read an instance with
     * ADAPTER.read(protocol).
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<Location2, Builder> ADAPTER = new Adapter();

    /**
     * Written as Thrift i64 under field id 1; never null on a built instance, because build()
     * checks it.
     */
    @NonNull
    public final Long timestamp;

    /**
     * Written as i32 under field id 2; like longitude (id 3), guaranteed non-null by build().
     */
    @NonNull
    public final Integer latitude;

    @NonNull
    public final Integer longitude;

    /**
     * Optional i16 under field id 4; null means absent, and write() then omits the field instead
     * of sending a default.
     */
    @Nullable
    public final Short horizontalAccuracy;

    /**
     * Optional double under field id 5; null when the sender left it out.
     */
    @Nullable
    public final Double speed;

    /**
     * Copies the builder's current values; only build() calls this, after its required-field
     * checks, so later builder changes do not affect the instance.
     */
    private Location2(Builder builder) {
        this.timestamp = builder.timestamp;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.horizontalAccuracy = builder.horizontalAccuracy;
        this.speed = builder.speed;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Location2)) {
            return false;
        }
        Location2 that = (Location2) other;
        // Each field matches when both references are identical (including both null) or when
        // equals agrees; the equals branch matters for boxed values, e.g. two separately boxed
        // Long objects holding 1000 are not == but are equal.
        return (this.timestamp == that.timestamp || (this.timestamp != null && this.timestamp.equals(that.timestamp)))
                && (this.latitude == that.latitude || (this.latitude != null && this.latitude.equals(that.latitude)))
                && (this.longitude == that.longitude || (this.longitude != null && this.longitude.equals(that.longitude)))
                && (this.horizontalAccuracy == that.horizontalAccuracy || (this.horizontalAccuracy != null && this.horizontalAccuracy.equals(that.horizontalAccuracy)))
                && (this.speed == that.speed || (this.speed != null && this.speed.equals(that.speed)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed and, for each field in declaration order, XORs in its hash (0
        // for null) then multiplies by a constant, so both values and order matter; the same
        // fields feed equals, so equal objects hash alike.
        int code = 16777619;
        code ^= this.timestamp == null ? 0 : this.timestamp.hashCode();
        code *= -2128831035;
        code ^= this.latitude == null ? 0 : this.latitude.hashCode();
        code *= -2128831035;
        code ^= this.longitude == null ? 0 : this.longitude.hashCode();
        code *= -2128831035;
        code ^= this.horizontalAccuracy == null ? 0 : this.horizontalAccuracy.hashCode();
        code *= -2128831035;
        code ^= this.speed == null ? 0 : this.speed.hashCode();
        code *= -2128831035;
        return code;
    }

    @Override
    public String toString() {
        // Uses the wire name Location and the snake_case field names rather than the Java class
        // and field names.
        return "Location{" + "timestamp=" + this.timestamp + ", " + "latitude=" + this.latitude + ", " + "longitude=" + this.longitude + ", " + "horizontal_accuracy=" + this.horizontalAccuracy + ", " + "speed=" + this.speed + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<Location2, Builder> {
        @Override
        public Location2 read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, Location2 struct) throws IOException {
            protocol.writeStructBegin("Location");
            // Required fields are written unconditionally; unboxing struct.timestamp would throw
            // on null, which build() rules out.
            protocol.writeFieldBegin("timestamp", 1, (byte) 10);
            protocol.writeI64(struct.timestamp);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("latitude", 2, (byte) 8);
            protocol.writeI32(struct.latitude);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("longitude", 3, (byte) 8);
            protocol.writeI32(struct.longitude);
            protocol.writeFieldEnd();
            // Optional fields go out only when set, so a reader finds them missing and leaves its
            // builder value null.
            if (struct.horizontalAccuracy != null) {
                protocol.writeFieldBegin("horizontal_accuracy", 4, (byte) 6);
                protocol.writeI16(struct.horizontalAccuracy);
                protocol.writeFieldEnd();
            }
            if (struct.speed != null) {
                protocol.writeFieldBegin("speed", 5, (byte) 4);
                protocol.writeDouble(struct.speed);
                protocol.writeFieldEnd();
            }
            // The stop marker (type 0) tells the reader's loop that the struct has no more fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Accepts fields in any order, keyed by field id; a repeated id overwrites the earlier
         * value through the setter.
         */
        @Override
        public Location2 read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Type id 0 is the stop marker written by writeFieldStop.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // The value is taken only with the expected type code (10 = i64); a field
                        // 1 sent with another type is skipped, which leaves timestamp unset and
                        // makes build() fail.
                        if (field.typeId == 10) {
                            builder.setTimestamp(protocol.readI64());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 8) {
                            builder.setLatitude(protocol.readI32());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 8) {
                            builder.setLongitude(protocol.readI32());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 4:
                        // Type 6 is i16; readI16 returns a primitive short, boxed when passed to
                        // the Short setter.
                        if (field.typeId == 6) {
                            builder.setHorizontalAccuracy(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 5:
                        if (field.typeId == 4) {
                            builder.setSpeed(protocol.readDouble());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Ids this struct does not define, e.g. a field 6, are consumed by type and
                    // ignored, so the stream stays aligned.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException if any of fields 1 to 3 was absent or skipped; optional
            // fields may stay null.
            return builder.build();
        }
    }

    /**
     * Mutable accumulator; every field is nullable here so a partly filled builder can exist until
     * build() checks the required ones.
     */
    public static final class Builder implements StructBuilder<Location2> {
        @Nullable
        private Long timestamp;
        @Nullable
        private Integer latitude;
        @Nullable
        private Integer longitude;
        @Nullable
        private Short horizontalAccuracy;
        @Nullable
        private Double speed;

        public Builder() {
        }

        /**
         * Starts from an existing instance so a copy can be changed field by field; boxed numbers
         * are immutable, so sharing the references cannot alter the original.
         */
        public Builder(@NonNull Location2 struct) {
            this.timestamp = struct.timestamp;
            this.latitude = struct.latitude;
            this.longitude = struct.longitude;
            this.horizontalAccuracy = struct.horizontalAccuracy;
            this.speed = struct.speed;
        }

        /**
         * Null is rejected at once with NullPointerException; never calling the setter is instead
         * reported later by build().
         */
        public Builder setTimestamp(@NonNull Long timestamp) {
            if (timestamp == null) {
                throw new NullPointerException("Required field 'timestamp' cannot be null");
            }
            this.timestamp = timestamp;
            return this;
        }

        public Builder setLatitude(@NonNull Integer latitude) {
            if (latitude == null) {
                throw new NullPointerException("Required field 'latitude' cannot be null");
            }
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(@NonNull Integer longitude) {
            if (longitude == null) {
                throw new NullPointerException("Required field 'longitude' cannot be null");
            }
            this.longitude = longitude;
            return this;
        }

        /**
         * Accepts null, which clears the value so that write() omits field 4.
         */
        public Builder setHorizontalAccuracy(@Nullable Short horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
            return this;
        }

        public Builder setSpeed(@Nullable Double speed) {
            this.speed = speed;
            return this;
        }

        /**
         * Clears all five fields; build() then fails until the required ones are set again.
         */
        @Override
        public void reset() {
            this.timestamp = null;
            this.latitude = null;
            this.longitude = null;
            this.horizontalAccuracy = null;
            this.speed = null;
        }

        /**
         * Checks timestamp, latitude, longitude in that order and reports the first one missing.
         */
        @Override
        public Location2 build() {
            if (this.timestamp == null) {
                throw new IllegalStateException("Required field 'timestamp' is missing");
            }
            if (this.latitude == null) {
                throw new IllegalStateException("Required field 'latitude' is missing");
            }
            if (this.longitude == null) {
                throw new IllegalStateException("Required field 'longitude' is missing");
            }
            return new Location2(this);
        }
    }
}
