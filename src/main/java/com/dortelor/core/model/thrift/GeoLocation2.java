/*
 * Immutable Thrift struct for a location: two required 32-bit coordinates, optional 16-bit
 * accuracy and elevation values, and an optional LocationProvider. Instances come only from
 * Builder, whose build() rejects a missing latitude or longitude, so those two fields are non-null
 * on every built instance. The shared ADAPTER converts between the struct and a Protocol: read()
 * walks field headers into a Builder and then calls build(), while write() emits the required
 * fields first and the optional ones only when set. Struct.write delegates to that same adapter,
 * so the wire format is defined in one place.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;


public final class GeoLocation2 implements Struct {
    /**
     * Holds no state, so one instance serves every read and write; the one-argument read() always
     * starts from a fresh Builder.
     */
    public static final Adapter<GeoLocation2, Builder> ADAPTER = new GeoLocationAdapter();

    @NonNull
    public final Integer latitude;

    @NonNull
    public final Integer longitude;

    @Nullable
    public final Short horizontalAccuracy;

    @Nullable
    public final Short verticalAccuracy;

    @Nullable
    public final Short elevation;

    @Nullable
    public final LocationProvider provider;

    /**
     * Reached only through Builder.build(), which has already checked latitude and longitude, so
     * those two final fields are never null here; values are taken from the builder as they stand.
     */
    private GeoLocation2(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.horizontalAccuracy = builder.horizontalAccuracy;
        this.verticalAccuracy = builder.verticalAccuracy;
        this.elevation = builder.elevation;
        this.provider = builder.provider;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof GeoLocation2)) return false;
        GeoLocation2 that = (GeoLocation2) o;
        // The == test on boxed Integer and Short only short-cuts identical references, and equal
        // values in different boxes fall through to equals(). The required fields call equals()
        // directly because they are never null. For an optional field, a null here and a non-null
        // value there gives false, and two nulls count as equal.
        return (this.latitude == that.latitude || this.latitude.equals(that.latitude))
                && (this.longitude == that.longitude || this.longitude.equals(that.longitude))
                && (this.horizontalAccuracy == that.horizontalAccuracy || (this.horizontalAccuracy != null && this.horizontalAccuracy.equals(that.horizontalAccuracy)))
                && (this.verticalAccuracy == that.verticalAccuracy || (this.verticalAccuracy != null && this.verticalAccuracy.equals(that.verticalAccuracy)))
                && (this.elevation == that.elevation || (this.elevation != null && this.elevation.equals(that.elevation)))
                && (this.provider == that.provider || (this.provider != null && this.provider.equals(that.provider)));
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and the result multiplied, so field order changes the hash, and
        // int overflow simply wraps. A null optional field contributes 0, which keeps equal
        // objects (both null) on equal hashes.
        int h = 16777619;
        h = (h ^ this.latitude.hashCode()) * -2128831035;
        h = (h ^ this.longitude.hashCode()) * -2128831035;
        h = (h ^ (horizontalAccuracy == null ? 0 : this.horizontalAccuracy.hashCode())) * -2128831035;
        h = (h ^ (verticalAccuracy == null ? 0 : this.verticalAccuracy.hashCode())) * -2128831035;
        h = (h ^ (elevation == null ? 0 : this.elevation.hashCode())) * -2128831035;
        h = (h ^ (provider == null ? 0 : this.provider.hashCode())) * -2128831035;
        return h;
    }

    @Override
    public String toString() {
        // The labels use the wire struct and field names in snake_case, not the Java field names.
        return "GeoLocation{"
                + "latitude=" + latitude
                + ", longitude=" + longitude
                + ", horizontal_accuracy=" + horizontalAccuracy
                + ", vertical_accuracy=" + verticalAccuracy
                + ", elevation=" + elevation
                + ", provider=" + provider
                + "}";
    }

    /**
     * Every field is nullable here so a partly filled builder can exist; required fields are
     * checked in their setters and again in build().
     */
    public static final class Builder implements StructBuilder<GeoLocation2> {
        @Nullable
        private Integer latitude;

        @Nullable
        private Integer longitude;

        @Nullable
        private Short horizontalAccuracy;

        @Nullable
        private Short verticalAccuracy;

        @Nullable
        private Short elevation;

        @Nullable
        private LocationProvider provider;

        public Builder() {}

        /**
         * Starts from an existing struct so that a copy can be built with only a few fields
         * changed.
         */
        public Builder(@NonNull GeoLocation2 source) {
            this.latitude = source.latitude;
            this.longitude = source.longitude;
            this.horizontalAccuracy = source.horizontalAccuracy;
            this.verticalAccuracy = source.verticalAccuracy;
            this.elevation = source.elevation;
            this.provider = source.provider;
        }

        @NonNull
        public Builder setLatitude(@NonNull Integer latitude) {
            // Fails at the call instead of later in build(); the @NonNull annotation alone does
            // not stop a null at runtime.
            if (latitude == null) {
                throw new NullPointerException("Required field 'latitude' cannot be null");
            }
            this.latitude = latitude;
            return this;
        }

        @NonNull
        public Builder setLongitude(@NonNull Integer longitude) {
            if (longitude == null) {
                throw new NullPointerException("Required field 'longitude' cannot be null");
            }
            this.longitude = longitude;
            return this;
        }

        @NonNull
        public Builder setHorizontalAccuracy(@Nullable Short horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
            return this;
        }

        @NonNull
        public Builder setVerticalAccuracy(@Nullable Short verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;
            return this;
        }

        @NonNull
        public Builder setElevation(@Nullable Short elevation) {
            this.elevation = elevation;
            return this;
        }

        @NonNull
        public Builder setProvider(@Nullable LocationProvider provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Lets one builder be reused; after reset, build() throws until latitude and longitude are
         * set again.
         */
        @Override
        public void reset() {
            this.latitude = null;
            this.longitude = null;
            this.horizontalAccuracy = null;
            this.verticalAccuracy = null;
            this.elevation = null;
            this.provider = null;
        }

        @NonNull
        @Override
        public GeoLocation2 build() {
            // For example, new Builder().setLatitude(5).build() fails here on longitude, because
            // only latitude was set.
            if (latitude == null) {
                throw new IllegalStateException("Required field 'latitude' is missing");
            }
            if (longitude == null) {
                throw new IllegalStateException("Required field 'longitude' is missing");
            }
            return new GeoLocation2(this);
        }
    }

    private static final class GeoLocationAdapter implements Adapter<GeoLocation2, Builder> {
        @Override
        public GeoLocation2 read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public GeoLocation2 read(Protocol protocol, Builder builder) throws IOException {
            // Reads one field header per pass; the loop ends only on the stop marker, so a stream
            // without it keeps reading until the protocol fails.
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // type id 0 marks the end of the struct
                if (field.typeId == 0) {
                    break;
                }
                // Unknown field ids, and known ids arriving with an unexpected wire type, are
                // skipped instead of failing, so data with extra or changed fields still parses. A
                // repeated field id overwrites the earlier value in the builder.
                switch (field.fieldId) {
                    case 1:
                        // Type id 8 is Thrift's i32; fields 1, 2 and 6 expect it.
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
                        // Type id 6 is Thrift's i16, used by fields 3 to 5.
                        if (field.typeId == 6) {
                            builder.setHorizontalAccuracy(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 4:
                        if (field.typeId == 6) {
                            builder.setVerticalAccuracy(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 5:
                        if (field.typeId == 6) {
                            builder.setElevation(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 6:
                        if (field.typeId == 8) {
                            int value = protocol.readI32();
                            // An unrecognised provider number fails the whole read with a protocol
                            // error instead of leaving the field null.
                            LocationProvider enumValue = LocationProvider.findByValue(value);
                            if (enumValue == null) {
                                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type LocationProvider: " + value);
                            }
                            builder.setProvider(enumValue);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }

                // Runs after every field, whether it was read or skipped.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException when the stream lacked latitude or longitude; if the
            // caller passed its own builder, values it already held count toward that check.
            return builder.build();
        }

        @Override
        public void write(Protocol protocol, GeoLocation2 struct) throws IOException {
            protocol.writeStructBegin("GeoLocation");

            protocol.writeFieldBegin("latitude", 1, (byte) 8);
            // Unboxing relies on build() having guaranteed a non-null latitude.
            protocol.writeI32(struct.latitude);
            protocol.writeFieldEnd();

            protocol.writeFieldBegin("longitude", 2, (byte) 8);
            protocol.writeI32(struct.longitude);
            protocol.writeFieldEnd();

            // Optional fields are written only when set, so a null one is absent from the stream
            // and reads back as null.
            if (struct.horizontalAccuracy != null) {
                protocol.writeFieldBegin("horizontal_accuracy", 3, (byte) 6);
                EntryFilter.writeShortValue(struct.horizontalAccuracy, protocol);
            }

            if (struct.verticalAccuracy != null) {
                protocol.writeFieldBegin("vertical_accuracy", 4, (byte) 6);
                EntryFilter.writeShortValue(struct.verticalAccuracy, protocol);
            }

            if (struct.elevation != null) {
                protocol.writeFieldBegin("elevation", 5, (byte) 6);
                EntryFilter.writeShortValue(struct.elevation, protocol);
            }

            if (struct.provider != null) {
                protocol.writeFieldBegin("provider", 6, (byte) 8);
                // Writes the provider's numeric value, which read() maps back through
                // LocationProvider.findByValue.
                protocol.writeI32(struct.provider.value);
                protocol.writeFieldEnd();
            }

            // This stop marker is what the reader's type id 0 check ends its loop on.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
