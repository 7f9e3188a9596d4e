/*
 * Holds a Thrift union with a single string member and converts it to and from a Protocol stream.
 * Reading goes through the adapter, which walks fields until the stop marker, feeds field 1
 * strings into a Builder, skips everything else, and then calls build. Because build rejects a
 * null string, every instance built through the Builder carries a non-null locationId. Writing
 * emits the struct name, then the field only when it is non-null, then the stop marker and struct
 * end.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;


import java.io.IOException;

public final class LocationId implements Struct {
    /**
     * A shared stateless adapter that the instance write method delegates to, so the serialization
     * logic lives in one place.
     */
    public static final Adapter<LocationId, Builder> ADAPTER = new LocationIdAdapter();

    @Nullable
    public final String locationId;

    private LocationId(Builder _builder) {
        this.locationId = _builder.locationId;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof LocationId)) return false;
        LocationId that = (LocationId) other;
        // Null-safe comparison: two null values match through the reference check, and otherwise
        // String.equals decides.
        return (this.locationId == that.locationId || (this.locationId != null && this.locationId.equals(that.locationId)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed constant, XORs in the string's hash (0 when null), then multiplies,
        // letting int overflow wrap as Java arithmetic does.
        int hashCode = 16777619;
        hashCode ^= (locationId == null) ? 0 : this.locationId.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LocationID{");
        sb.append("location_id=").append(locationId);
        sb.append("}");
        return sb.toString();
    }

    private static final class LocationIdAdapter implements Adapter<LocationId, Builder> {
        @Override
        public LocationId read(Protocol protocol) throws IOException {
            Builder builder = new Builder();
            // A fresh builder per call means no state leaks between separate reads.
            return read(protocol, builder);
        }

        @Override
        public LocationId read(Protocol protocol, LocationId.Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata _field = protocol.readFieldBegin();
                byte _type = _field.typeId;
                // type 0 marks the end of the struct
                if (_type == 0) { break; }

                // Field ids other than 1, and field 1 with a non-string type, are skipped rather
                // than failing, so unexpected fields in the stream are ignored.
                switch (_field.fieldId) {
                    case 1:
                        // type 11 is a string
                        if (_type == 11) {
                            String _v = protocol.readString();
                            builder.setLocationId(_v);
                        } else {
                            ProtocolUtil.skip(protocol, _type);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(protocol, _type);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // If field 1 never appeared, the builder keeps whatever it held before (null for a
            // fresh one), and build throws IllegalStateException in the null case.
            return builder.build();
        }

        @Override
        public void write(Protocol protocol, LocationId struct) throws IOException {
            protocol.writeStructBegin("LocationID");

            // A null value is left out entirely, producing only the stop marker, and reading that
            // output back would throw in build.
            if (struct.locationId != null) {
                protocol.writeFieldBegin("location_id", 1, (byte) 11);
                protocol.writeString(struct.locationId);
                protocol.writeFieldEnd();
            }

            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class Builder implements StructBuilder<LocationId> {
        @Nullable
        private String locationId;

        public Builder() {
        }

        /**
         * Copies the value so an existing struct can serve as the starting point for a new one.
         */
        public Builder(@NonNull LocationId struct) {
            this.locationId = struct.locationId;
        }

        public Builder setLocationId(@Nullable String locationId) {
            this.locationId = locationId;
            return this;
        }

        @Override
        public void reset() {
            // After reset the builder cannot build until a value is set again.
            this.locationId = null;
        }

        @Override
        public LocationId build() {
            // a union must have exactly one field set
            int _count = 0;
            // For example, a builder holding "x" counts 1 and builds, while a fresh or reset
            // builder counts 0 and throws with "0 field(s) were set".
            if (this.locationId != null) { _count++; }

            if (_count != 1) {
                throw new IllegalStateException("Invalid union; " + _count + " field(s) were set");
            }
            return new LocationId(this);
        }
    }
}
