/*
 * Holds a visit record of a byte type plus integer latitude and longitude, and converts it to and
 * from a Thrift protocol stream. Instances are made only through Builder, whose build() rejects
 * any missing field, so all three fields of a built VisitEvent are non-null. The nested adapter
 * writes fields 1 to 3 followed by a stop marker. It reads fields in any order into a Builder,
 * skipping unknown or mistyped ones, and then calls build(). write() delegates to the shared
 * ADAPTER, and equals and hashCode compare and mix all three fields.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

/**
 * Thrift struct describing a visit: its type and its latitude and longitude.
 */
public final class VisitEvent implements Struct {

    @NonNull
    public final Byte type;

    @NonNull
    public final Integer latitude;

    @NonNull
    public final Integer longitude;


    /**
     * Shared codec with no fields of its own; read(protocol) makes a fresh Builder per call, so
     * one instance serves every read and write.
     */
    public static final Adapter<VisitEvent, Builder> ADAPTER = new VisitEventAdapter();

    /**
     * Copies the builder's values without checks; only build() calls this, after its null checks
     * have passed.
     */
    private VisitEvent(Builder builder) {
        this.type = builder.type;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof VisitEvent)) return false;
        VisitEvent that = (VisitEvent) other;
        // The == test short-circuits for the same boxed instance; otherwise equals compares
        // values, which cannot hit a null here because build() guarantees non-null fields.
        return (this.type == that.type || (this.type.equals(that.type)))
                && (this.latitude == that.latitude || (this.latitude.equals(that.latitude)))
                && (this.longitude == that.longitude || (this.longitude.equals(that.longitude)));
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed into the running code and then multiplied by a fixed
        // constant, so field order changes the result; int overflow simply wraps.
        int code = 16777619;
        code ^= type.hashCode();
        code *= 0x811c9dc5;
        code ^= latitude.hashCode();
        code *= 0x811c9dc5;
        code ^= longitude.hashCode();
        code *= 0x811c9dc5;
        return code;
    }

    @Override
    public String toString() {
        return "VisitEvent{"
                + "type=" + type
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + "}";
    }

    private static final class VisitEventAdapter implements Adapter<VisitEvent, Builder> {
        @Override
        public VisitEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, VisitEvent struct) throws IOException {
            protocol.writeStructBegin("VisitEvent");
            // Thrift type id 3 is a byte and 8 is a 32-bit integer; these ids must match the
            // typeId checks in read, or the reader skips the fields and build() fails.
            protocol.writeFieldBegin("type", 1, (byte) 3);
            protocol.writeByte(struct.type);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("latitude", 2, (byte) 8);
            protocol.writeI32(struct.latitude);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("longitude", 3, (byte) 8);
            protocol.writeI32(struct.longitude);
            protocol.writeFieldEnd();
            // The stop marker is a field header with type id 0, which is what ends the read loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public VisitEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // A type id of 0 marks the end of the struct's fields
                if (field.typeId == 0) {
                    break;
                }
                // A known field id with an unexpected type is skipped rather than read, so that
                // field stays unset; a repeated field id overwrites the earlier value.
                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 3) {
                            builder.setType(protocol.readByte());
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
                    // Unknown field ids are skipped, so the reader accepts data that carries extra
                    // fields.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException if any of the three fields never arrived with its
            // expected type, even though the whole struct was consumed.
            return builder.build();
        }
    }

    /**
     * Structure builder for VisitEvent's
     */
    public static final class Builder implements StructBuilder<VisitEvent> {
        @Nullable
        private Byte type;

        @Nullable
        private Integer latitude;

        @Nullable
        private Integer longitude;

        public Builder() {
        }

        /**
         * Starts from an existing event's values, so one field can be changed and a new event
         * built.
         */
        public Builder(@NonNull VisitEvent source) {
            this.type = source.type;
            this.latitude = source.latitude;
            this.longitude = source.longitude;
        }

        /**
         * Clears all fields so the builder can be reused; build() then fails until every setter
         * has been called again.
         */
        @Override
        public void reset() {
            this.type = null;
            this.latitude = null;
            this.longitude = null;
        }

        /**
         * Setters reject null at once, so a null shows up at the call site instead of later in
         * build().
         */
        public Builder setType(@NonNull Byte type) {
            if (type == null) {
                throw new NullPointerException("Required field 'type' cannot be null");
            }
            this.type = type;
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

        @Override
        public VisitEvent build() {
            if (type == null) {
                throw new IllegalStateException(
                        "Required field 'type' is missing"
                );
            }
            if (latitude == null) {
                throw new IllegalStateException(
                        "Required field 'latitude' is missing"
                );
            }
            if (longitude == null) {
                throw new IllegalStateException(
                        "Required field 'longitude' is missing"
                );
            }
            return new VisitEvent(this);
        }
    }
}
