/*
 * Holds an immutable pairing of a LocationId and a Hub, both required, and converts it to and from
 * a Thrift protocol stream. Instances come only from Builder, whose build rejects a missing field,
 * so every object has non-null fields. HubEdgeAdapter writes location as field 1 and hub as field
 * 2, each as a nested struct through that type's own adapter. On reading, it fills a Builder and
 * skips unknown or mistyped fields before calling build.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class RegisteredHubEdge implements com.dortelor.com.microsoft.thrifty.Struct {
    
    public static final com.dortelor.com.microsoft.thrifty.Adapter<RegisteredHubEdge, Builder> HUB_EDGE_ADAPTER = new HubEdgeAdapter();

    @NonNull
    public final LocationId location;

    @NonNull
    public final Hub hub;

    @Override
    public void write(Protocol protocol) throws IOException {
        HUB_EDGE_ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof RegisteredHubEdge)) {
            return false;
        }

        RegisteredHubEdge that = (RegisteredHubEdge) o;
        
        // Built instances never hold null fields, so equals can be called on them without a null
        // check; the == test short-cuts identical references.
        return (this.location == that.location || this.location.equals(that.location))
        && (this.hub == that.hub || this.hub.equals(that.hub));
    }

    @Override
    public int hashCode() {
        // FNV-style combination of the field hashes
        int hash = 0x1000193;
        
        // Each step xors in one field hash and then multiplies, so the result depends on field
        // order. Swapping the location and hub values generally gives a different hash.
        hash = (hash ^ this.location.hashCode()) * -2128831035;
        
        hash = (hash ^ this.hub.hashCode()) * -2128831035;
        return hash;
    }

    @Override
    public String toString() {
        return "RegisteredHubEdge{location=" + location + ", hub=" + hub + "}";
    }

    /**
     * Only reached from Builder.build, which has already checked both fields for null.
     */
    private RegisteredHubEdge(Builder builder) {
        this.location = builder.location;
        this.hub = builder.hub;
    }

    /**
     * Builder class for building RegisteredHubEdge.
     */
    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<RegisteredHubEdge> {
        
        @Nullable
        private LocationId location;
        
        @Nullable
        private Hub hub;

        public Builder() {
        }

        /**
         * Clears both fields so the builder can be reused. read(protocol, builder) never calls
         * this itself, so a reused builder keeps any field that the next stream omits.
         */
        @Override
        public void reset() {
            this.location = null;
            this.hub = null;
        }

        /**
         * Copies the references from an existing edge so a caller can change one field and build a
         * new edge.
         */
        public Builder(@NonNull RegisteredHubEdge source) {
            this.location = source.location;
            this.hub = source.hub;
        }

        /**
         * Rejects null immediately, so a bad value fails here rather than later in build.
         */
        public Builder setLocation(@NonNull LocationId location) {
            if (location == null) {
                throw new NullPointerException("Required field 'location' cannot be null");
            }
            this.location = location;
            return this;
        }

        public Builder setHub(@NonNull Hub hub) {
            if (hub == null) {
                throw new NullPointerException("Required field 'hub' cannot be null");
            }
            this.hub = hub;
            return this;
        }

        @Override
        public RegisteredHubEdge build() {
            // Checked in field order, so when both fields are missing the error names location.
            if (this.location == null) {
                throw new IllegalStateException("Required field 'location' is missing");
            }

            if (this.hub == null) {
                throw new IllegalStateException("Required field 'hub' is missing");
            }

            return new RegisteredHubEdge(this);
        }
    }

    private static final class HubEdgeAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<RegisteredHubEdge, Builder> {
        @Override
        public RegisteredHubEdge read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, RegisteredHubEdge struct) throws IOException {
            protocol.writeStructBegin("RegisteredHubEdge");
            
            // read matches on the field id and type (1 and 12 here, 2 and 12 below), not on the
            // name, so these must stay in step with the read switch.
            protocol.writeFieldBegin("location", 1, (byte) 12);
            LocationId.ADAPTER.write(protocol, struct.location);
            protocol.writeFieldEnd();
            
            protocol.writeFieldBegin("hub", 2, (byte) 12);
            Hub.ADAPTER.write(protocol, struct.hub);
            protocol.writeFieldEnd();
            
            // This stop marker is what ends the read loop below.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public RegisteredHubEdge read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (field.typeId == 0) {
                    break;
                }
                // A repeated id overwrites the earlier value through the setter, so the last
                // occurrence wins.
                switch (field.fieldId) {
                    case 1:
                        // type 12 is a nested struct
                        if (field.typeId == 12) {
                            builder.setLocation(LocationId.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 12) {
                            builder.setHub(Hub.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Unknown ids are skipped rather than rejected, so data carrying extra fields
                    // still reads.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            
            // Throws IllegalStateException if either required field never appeared with type 12.
            return builder.build();
        }
        
    }

}
