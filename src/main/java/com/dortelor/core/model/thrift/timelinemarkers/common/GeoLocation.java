/*
 * Holds a location as two required 32-bit coordinates plus three optional fields: two 16-bit
 * values and a provider string. Instances come only from Builder.build(), which refuses to finish
 * without latitude and longitude. The nested Adapter writes the struct as Thrift field ids 1 to 5
 * and reads it back by looping over field headers, feeding each recognised field into the Builder
 * setters and finally calling build(). equals and hashCode cover all five fields, and a null
 * optional field takes part in both.
 */
package com.dortelor.core.model.thrift.timelinemarkers.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * A marker's location: latitude and longitude in microdegrees, with the optional accuracy, altitude and location provider.
 */
public final class GeoLocation implements Struct {
    /**
     * One shared instance serves every read and write. It keeps no state of its own, so the
     * per-read state lives in the Builder passed to it.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<GeoLocation, Builder> ADAPTER = new Adapter();

    @NonNull
    public final Integer latitude;

    @NonNull
    public final Integer longitude;

    @Nullable
    public final Short accuracy;

    @Nullable
    public final Short altitude;

    @Nullable
    public final String provider;

    /**
     * The only caller is build(), so latitude and longitude are never null here, while the three
     * optional fields may be.
     */
    private GeoLocation(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.altitude = builder.altitude;
        this.provider = builder.provider;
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
        if (!(other instanceof GeoLocation)) {
            return false;
        }
        GeoLocation that = (GeoLocation) other;
        // Each comparison tolerates null: two nulls match through ==, and a null on one side only
        // fails both tests.
        return (this.latitude == that.latitude || (this.latitude != null && this.latitude.equals(that.latitude)))
                && (this.longitude == that.longitude || (this.longitude != null && this.longitude.equals(that.longitude)))
                && (this.accuracy == that.accuracy || (this.accuracy != null && this.accuracy.equals(that.accuracy)))
                && (this.altitude == that.altitude || (this.altitude != null && this.altitude.equals(that.altitude)))
                && (this.provider == that.provider || (this.provider != null && this.provider.equals(that.provider)));
    }

    @Override
    public int hashCode() {
        // 16777619 is the FNV prime used as the seed and -2128831035 is 0x811c9dc5 read as a
        // signed int. Multiplication overflow wraps. A null field folds in 0 but is still
        // multiplied, so each field's position affects the result.
        int code = 16777619;
        code ^= this.latitude == null ? 0 : this.latitude.hashCode();
        code *= -2128831035;
        code ^= this.longitude == null ? 0 : this.longitude.hashCode();
        code *= -2128831035;
        code ^= this.accuracy == null ? 0 : this.accuracy.hashCode();
        code *= -2128831035;
        code ^= this.altitude == null ? 0 : this.altitude.hashCode();
        code *= -2128831035;
        code ^= this.provider == null ? 0 : this.provider.hashCode();
        code *= -2128831035;
        return code;
    }

    @Override
    public String toString() {
        return "GeoLocation{" + "latitude=" + this.latitude + ", " + "longitude=" + this.longitude + ", " + "accuracy=" + this.accuracy + ", " + "altitude=" + this.altitude + ", " + "provider=" + this.provider + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<GeoLocation, Builder> {
        @Override
        public GeoLocation read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, GeoLocation struct) throws IOException {
            // Latitude and longitude are written unconditionally with Thrift type 8 (i32). build()
            // guarantees both are set, so unboxing them cannot fail.
            protocol.writeStructBegin("GeoLocation");
            protocol.writeFieldBegin("latitude", 1, (byte) 8);
            protocol.writeI32(struct.latitude);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("longitude", 2, (byte) 8);
            protocol.writeI32(struct.longitude);
            protocol.writeFieldEnd();
            // An absent optional field is left out of the stream entirely, so a reader keeps it
            // null and a round trip preserves the difference between unset and set.
            if (struct.accuracy != null) {
                // Type 6 is Thrift i16, which is why accuracy and altitude are Short and limited
                // to -32768..32767.
                protocol.writeFieldBegin("accuracy", 3, (byte) 6);
                protocol.writeI16(struct.accuracy);
                protocol.writeFieldEnd();
            }
            if (struct.altitude != null) {
                protocol.writeFieldBegin("altitude", 4, (byte) 6);
                protocol.writeI16(struct.altitude);
                protocol.writeFieldEnd();
            }
            if (struct.provider != null) {
                protocol.writeFieldBegin("provider", 5, (byte) 11);
                protocol.writeString(struct.provider);
                protocol.writeFieldEnd();
            }
            // The stop marker is what ends the read loop below, which breaks on a field type of 0.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * The supplied builder is not reset here. Any values it already holds survive unless the
         * stream overwrites them.
         */
        @Override
        public GeoLocation read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                // Fields may come in any order. A repeated id replaces the earlier value, and
                // unknown ids are skipped.
                switch (field.fieldId) {
                    case 1:
                        // A known id with an unexpected type is skipped. For latitude or longitude
                        // this counts as missing at build(); for an optional field it leaves the
                        // builder's current value.
                        if (field.typeId == 8) {
                            builder.setLatitude(protocol.readI32());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 8) {
                            builder.setLongitude(protocol.readI32());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 6) {
                            builder.setAccuracy(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 4:
                        if (field.typeId == 6) {
                            builder.setAltitude(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 5:
                        if (field.typeId == 11) {
                            builder.setProvider(protocol.readString());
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
            // Throws IllegalStateException naming latitude or longitude if either never arrived
            // with type 8.
            return builder.build();
        }
    }

    public static final class Builder implements StructBuilder<GeoLocation> {
        @Nullable
        private Integer latitude;
        @Nullable
        private Integer longitude;
        @Nullable
        private Short accuracy;
        @Nullable
        private Short altitude;
        @Nullable
        private String provider;

        public Builder() {
        }

        /**
         * The source was already built, so build() on this copy succeeds without calling any
         * setter.
         */
        public Builder(@NonNull GeoLocation struct) {
            this.latitude = struct.latitude;
            this.longitude = struct.longitude;
            this.accuracy = struct.accuracy;
            this.altitude = struct.altitude;
            this.provider = struct.provider;
        }

        /**
         * Passing null fails here with NullPointerException. A field that is never set fails
         * later, in build(), with IllegalStateException.
         */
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
         * The optional setters accept null, which clears the field so that write omits it.
         */
        public Builder setAccuracy(@Nullable Short accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setAltitude(@Nullable Short altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setProvider(@Nullable String provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Clears all five fields, letting one builder be reused, for example across successive
         * Adapter.read calls, without earlier values leaking into the next instance.
         */
        @Override
        public void reset() {
            this.latitude = null;
            this.longitude = null;
            this.accuracy = null;
            this.altitude = null;
            this.provider = null;
        }

        /**
         * Only the two required fields are checked. Any mix of set and unset optional fields is
         * accepted.
         */
        @Override
        public GeoLocation build() {
            if (this.latitude == null) {
                throw new IllegalStateException("Required field 'latitude' is missing");
            }
            if (this.longitude == null) {
                throw new IllegalStateException("Required field 'longitude' is missing");
            }
            return new GeoLocation(this);
        }
    }
}
