/*
 * Wraps an optional string-to-string map and converts it to and from a Thrift protocol stream as
 * field 1. The Adapter writes the map only when present and reads it back into a HashMap, which it
 * hands to the Builder. The Builder's build then wraps that map read-only. build performs no
 * check, so an instance with null metadata is valid and serializes as a struct with only the stop
 * marker.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RailProperties implements com.dortelor.com.microsoft.thrifty.Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<RailProperties, Builder> ADAPTER = new Adapter();
    @Nullable
    public final Map<String, String> metadata;

    private RailProperties(Builder builder) {
        // Collections.unmodifiableMap gives a read-only view, not a copy, so later changes made
        // through the map passed to setMetadata still show in this instance. A null map stays
        // null.
        this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<RailProperties, Builder> {
        @Override
        public RailProperties read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, RailProperties railProperties) throws IOException {
            protocol.writeStructBegin("RailProperties");
            if (railProperties.metadata != null) {
                protocol.writeFieldBegin("metadata", 1, (byte) 13);
                // Type byte 13 is Thrift's map type and 11 its string type, used here for both key
                // and value. The size is written before iterating, so the map must not change
                // during the write.
                protocol.writeMapBegin((byte) 11, (byte) 11, railProperties.metadata.size());
                for (Map.Entry<String, String> entry : railProperties.metadata.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    protocol.writeString(key);
                    protocol.writeString(value);
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public RailProperties read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata fieldMetadata = protocol.readFieldBegin();
                byte typeId = fieldMetadata.typeId;
                // Type 0 marks the end of the struct, and nothing else ends the loop.
                if (typeId == 0) {
                    protocol.readStructEnd();
                    return builder.build();
                } else if (fieldMetadata.fieldId != 1) {
                    ProtocolUtil.skip(protocol, typeId);
                } else if (typeId == 13) {
                    com.dortelor.com.microsoft.thrifty.protocol.MapMetadata mapMetadata = protocol.readMapBegin();
                    // Sized from the declared entry count. A count of 0 yields an empty map rather
                    // than null, so an empty map on the wire comes back as an empty map.
                    HashMap<String, String> hashMap = new HashMap<>(mapMetadata.size);
                    // The helper consumes one entry and returns the next entry index.
                    for (int i = 0; i < mapMetadata.size; ) {
                        // protocol.readString() is evaluated before the helper is called, so each
                        // entry's key is read here and passed in.
                        i = com.dortelor.core.model.events.EntryFilter.readIntoMapAndSum(protocol, hashMap, protocol.readString(), i, 1);
                    }
                    protocol.readMapEnd();
                    builder.setMetadata(hashMap);
                } else {
                    // Field 1 with a non-map type is skipped, which leaves metadata as it was on
                    // the builder.
                    ProtocolUtil.skip(protocol, typeId);
                }
                protocol.readFieldEnd();
            }
        }
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<RailProperties> {
        @Nullable
        private Map<String, String> metadata;

        public Builder setMetadata(@Nullable Map<String, String> map) {
            this.metadata = map;
            return this;
        }

        public Builder() {
        }

        public Builder(@NonNull RailProperties railProperties) {
            // Copies the reference to this instance's read-only view. Building again wraps that
            // view once more.
            this.metadata = railProperties.metadata;
        }

        @Override
        public RailProperties build() {
            return new RailProperties(this);
        }

        @Override
        public void reset() {
            this.metadata = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof RailProperties)) {
            return false;
        }
        Map<String, String> map = this.metadata;
        Map<String, String> otherMap = ((RailProperties) obj).metadata;
        // Map.equals compares entries regardless of iteration order, so two instances holding the
        // same pairs are equal even if their maps iterate differently.
        return map == otherMap || (map != null && map.equals(otherMap));
    }

    @Override
    public int hashCode() {
        Map<String, String> map = this.metadata;
        // Applies the same single mixing step used for each member in MovingProperties.hashCode.
        // Every instance with null metadata hashes to the same value.
        return (((map == null ? 0 : map.hashCode()) ^ 16777619) * -2128831035);
    }

    @Override
    public String toString() {
        return app.debugsettings.HostCallDispatcher.appendObjectAndChar(new StringBuilder("RailProperties{metadata="), this.metadata, '}');
    }
}
