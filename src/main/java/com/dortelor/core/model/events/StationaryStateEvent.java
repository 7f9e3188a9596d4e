/*
 * Holds an optional Location2 and an optional WifiInfo as an immutable Thrift struct and converts
 * it to and from a Thrift Protocol. Builder collects the two values with no required checks, so
 * build() succeeds even when both are null. The nested Adapter writes each non-null field as a
 * Thrift struct (type 12), delegating to Location2.ADAPTER or WifiInfo.ADAPTER, and its read loop
 * decodes them back into a Builder. Field ids 1 and 2 match the first two fields of
 * StationaryState, but the two types are read and written by separate adapters.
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
 * A member event of EventProperty: the device stays at a place, with the fix there and the Wi-Fi
 * seen, where known (the transport change detector reads both).
 */
public final class StationaryStateEvent implements Struct {
    /**
     * Fully qualified because the nested class Adapter takes the simple name inside this file.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<StationaryStateEvent, Builder> ADAPTER = new Adapter();

    @Nullable
    public final Location2 location;

    @Nullable
    public final WifiInfo wifiInfo;

    private StationaryStateEvent(Builder builder) {
        this.location = builder.location;
        this.wifiInfo = builder.wifiInfo;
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
        if (!(other instanceof StationaryStateEvent)) {
            return false;
        }
        StationaryStateEvent that = (StationaryStateEvent) other;
        // Objects.equals handles nulls on either side: two absent locations compare equal, while
        // an absent one and a present one do not.
        return Objects.equals(location, that.location) && Objects.equals(wifiInfo, that.wifiInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the two fields in order, with nulls as 0, using the same fields that equals
        // compares.
        return Objects.hash(location, wifiInfo);
    }

    @Override
    public String toString() {
        return "StationaryStateEvent{" + "location=" + location + ", " + "wifiInfo=" + wifiInfo + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<StationaryStateEvent, Builder> {
        @Override
        public StationaryStateEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, StationaryStateEvent struct) throws IOException {
            protocol.writeStructBegin("StationaryStateEvent");
            // Omitted when null. The write order is field 1 then field 2, but read() accepts
            // either order because it dispatches on id.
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
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public StationaryStateEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // The loop ends at the stop field (type 0). A known id with an unexpected type, or any
            // id other than 1 or 2, is skipped with ProtocolUtil.skip, which leaves that builder
            // field as it was. That value is null for a fresh builder but can be a prior value
            // when the caller passes a filled one. A repeated id overwrites the earlier value.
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

    public static final class Builder implements StructBuilder<StationaryStateEvent> {
        @Nullable
        private Location2 location;
        @Nullable
        private WifiInfo wifiInfo;

        public Builder() {
        }

        public Builder(@NonNull StationaryStateEvent struct) {
            this.location = struct.location;
            this.wifiInfo = struct.wifiInfo;
        }

        public Builder setLocation(@Nullable Location2 location) {
            this.location = location;
            return this;
        }

        public Builder setWifiInfo(@Nullable WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
            return this;
        }

        @Override
        public void reset() {
            this.location = null;
            this.wifiInfo = null;
        }

        /**
         * No validation, so an empty builder yields an instance with both fields null.
         */
        @Override
        public StationaryStateEvent build() {
            return new StationaryStateEvent(this);
        }
    }
}
