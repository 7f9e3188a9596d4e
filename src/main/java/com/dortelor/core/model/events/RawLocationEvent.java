/*
 * Wraps a single required Location2 value as an immutable Thrift struct. The adapter reads fields
 * into RawLocationEventBuilder, whose build() rejects a missing location, and writing goes through
 * ADAPTER. The nested value is serialized and parsed by Location2.ADAPTER, so this struct's wire
 * form embeds Location2's own encoding inside field 1.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;


public final class RawLocationEvent implements com.dortelor.com.microsoft.thrifty.Struct {

    public static final com.dortelor.com.microsoft.thrifty.Adapter<RawLocationEvent, RawLocationEventBuilder> ADAPTER = new RawLocationEventAdapter();

    @NonNull
    public final Location2 location;

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof RawLocationEvent)) return false;
        RawLocationEvent that = (RawLocationEvent) other;

        // Equality here and the hash below both defer to Location2's equals and hashCode, so they
        // agree only as long as those two agree.
        return (this.location == that.location || this.location.equals(that.location));
    }

    @Override
    public int hashCode() {
        int hashCode = 0x01000193;
        hashCode = (hashCode ^ this.location.hashCode()) * 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        return "RawLocationEvent{"
             + "location=" + location
             + "}";
    }

    private RawLocationEvent(RawLocationEventBuilder builder) {
        // Stores the builder's reference itself, so the event and the builder point at the same
        // Location2 object.
        this.location = builder.location;
    }

    public static final class RawLocationEventBuilder implements com.dortelor.com.microsoft.thrifty.StructBuilder<RawLocationEvent> {

        @Nullable
        private Location2 location;


        public RawLocationEventBuilder() {
        }

        @Override
        public void reset() {
            this.location = null;
        }

        public RawLocationEventBuilder(@NonNull RawLocationEvent source) {
            // Starts from an existing event's location, sharing the same Location2 object rather
            // than a new one.
            this.location = source.location;
        }

        public RawLocationEventBuilder setLocation(@NonNull Location2 location) {
            if (location == null) {
                throw new NullPointerException("Required field 'location' cannot be null");
            }
            this.location = location;
            return this;
        }

        @Override
        public RawLocationEvent build() {
            if (location == null) {
                throw new IllegalStateException("Required field 'location' is missing");
            }
            return new RawLocationEvent(this);
        }
    }

    private static final class RawLocationEventAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<RawLocationEvent, RawLocationEventBuilder> {
        @Override
        public RawLocationEvent read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new RawLocationEventBuilder());
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, RawLocationEvent struct) throws IOException {
            protocol.writeStructBegin("RawLocationEvent");
            // Type 12 is Thrift's STRUCT id. The nested adapter writes its own struct begin,
            // fields, stop and end between this field's begin and end.
            protocol.writeFieldBegin("location", 1, (byte) 12);
            Location2.ADAPTER.write(protocol, struct.location);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public RawLocationEvent read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, RawLocationEventBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // A value under id 1 that is not a struct is skipped and the location
                        // stays unset, so build() throws unless a later id 1 field supplies it.
                        if (field.typeId == (byte) 12) {
                            builder.setLocation(Location2.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    default:
                        // Unknown ids are skipped, so extra fields in the stream do not stop
                        // parsing.
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException when the stream ended without a usable location field.
            return builder.build();
        }
    }
}
