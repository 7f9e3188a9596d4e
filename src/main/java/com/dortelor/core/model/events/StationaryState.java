/*
 * Holds three optional values (a Location2, a WifiInfo and a long time value) as an immutable
 * Thrift struct, and converts it to and from a Thrift Protocol. Nothing is required:
 * Builder.build() does no checks, so an instance with all three fields null is valid and writes no
 * fields, only the stop field. The nested Adapter writes each non-null field with its Thrift type,
 * delegating the two struct fields to Location2.ADAPTER and WifiInfo.ADAPTER. Reading fills a
 * Builder field by field and then builds it.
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
import java.util.Objects;

/**
 * TransportState member for staying at a place: the fix there, the Wi-Fi seen and the time at the
 * place, where known.
 */
public final class StationaryState implements Struct {
    /**
     * The library interface is written fully qualified because the nested class Adapter takes that
     * simple name inside this file.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<StationaryState, Builder> ADAPTER = new Adapter();

    @Nullable
    public final Location2 location;

    @Nullable
    public final WifiInfo wifiInfo;

    @Nullable
    public final Long timeAtLocation;

    private StationaryState(Builder builder) {
        this.location = builder.location;
        this.wifiInfo = builder.wifiInfo;
        this.timeAtLocation = builder.timeAtLocation;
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
        // instanceof is false for null, so no separate null check is needed.
        if (!(other instanceof StationaryState)) {
            return false;
        }
        StationaryState that = (StationaryState) other;
        return Objects.equals(location, that.location) && Objects.equals(wifiInfo, that.wifiInfo)
                && Objects.equals(timeAtLocation, that.timeAtLocation);
    }

    @Override
    public int hashCode() {
        // Objects.hash treats null fields as 0 and hashes the same three fields that equals
        // compares, so equal instances hash equally.
        return Objects.hash(location, wifiInfo, timeAtLocation);
    }

    @Override
    public String toString() {
        // String concatenation prints "null" for absent fields.
        return "StationaryState{" + "location=" + location + ", " + "wifiInfo=" + wifiInfo + ", " + "timeAtLocation=" + timeAtLocation + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<StationaryState, Builder> {
        @Override
        public StationaryState read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, StationaryState struct) throws IOException {
            protocol.writeStructBegin("StationaryState");
            // Each field is optional and written only when non-null. A null field is simply absent
            // from the output, and read() then leaves it null in the builder.
            if (struct.location != null) {
                protocol.writeFieldBegin("location", 1, (byte) 12);
                Location2.ADAPTER.write(protocol, struct.location);
                protocol.writeFieldEnd();
            }
            if (struct.wifiInfo != null) {
                protocol.writeFieldBegin("wifiInfo", 2, (byte) 12);
                WifiInfo.ADAPTER.write(protocol, struct.wifiInfo);
                protocol.writeFieldEnd();
            }
            if (struct.timeAtLocation != null) {
                // Thrift type 10 is i64; the Long unboxes into writeI64, which is safe because of
                // the null check above.
                protocol.writeFieldBegin("timeAtLocation", 3, (byte) 10);
                protocol.writeI64(struct.timeAtLocation);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Stops on the stop field (type 0), dispatches on id, and skips mismatched types and
         * unknown ids. Because no field is required, a skipped field leaves that value null rather
         * than causing an exception.
         */
        @Override
        public StationaryState read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 12) {
                            builder.setLocation(Location2.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 12) {
                            builder.setWifiInfo(WifiInfo.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 10) {
                            // readI64 returns a primitive long, which autoboxes to Long for the
                            // setter.
                            builder.setTimeAtLocation(protocol.readI64());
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

    public static final class Builder implements StructBuilder<StationaryState> {
        @Nullable
        private Location2 location;
        @Nullable
        private WifiInfo wifiInfo;
        @Nullable
        private Long timeAtLocation;

        public Builder() {
        }

        public Builder(@NonNull StationaryState struct) {
            this.location = struct.location;
            this.wifiInfo = struct.wifiInfo;
            this.timeAtLocation = struct.timeAtLocation;
        }

        public Builder setLocation(@Nullable Location2 location) {
            this.location = location;
            return this;
        }

        public Builder setWifiInfo(@Nullable WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
            return this;
        }

        public Builder setTimeAtLocation(@Nullable Long timeAtLocation) {
            this.timeAtLocation = timeAtLocation;
            return this;
        }

        /**
         * Returns the builder to the all-null state, which can itself be built.
         */
        @Override
        public void reset() {
            this.location = null;
            this.wifiInfo = null;
            this.timeAtLocation = null;
        }

        /**
         * No checks: every field is optional, so this never throws.
         */
        @Override
        public StationaryState build() {
            return new StationaryState(this);
        }
    }
}
