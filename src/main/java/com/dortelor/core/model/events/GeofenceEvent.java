/*
 * Maps GeofenceEvent to and from a Thrift struct that has no fields. The write path emits a struct
 * header followed directly by the stop marker. The read path skips every field it meets until type
 * 0, then returns a new instance from an empty Builder. Because the class holds no data, equality
 * depends only on the runtime type and every hash is the same constant.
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
 * A member event of EventProperty. Nothing in the code sets or reads a field of it (it is only told apart by its class),
 * so it carries none; fields that arrive on the wire are skipped.
 */
public final class GeofenceEvent implements Struct {
    /**
     * Shared adapter instance that holds no state; the instance write method and any enclosing
     * struct go through it.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<GeofenceEvent, Builder> ADAPTER = new Adapter();

    /**
     * The builder has nothing to hand over; the constructor only exists so that build has a
     * private path to an instance.
     */
    private GeofenceEvent(Builder builder) {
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
        if (!(other instanceof GeofenceEvent)) {
            return false;
        }
        GeofenceEvent that = (GeofenceEvent) other;
        // Any GeofenceEvent matches any other, since no field could tell them apart.
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed for all instances, so hashCode agrees with equals.
        int code = 16777619;
        return code;
    }

    @Override
    public String toString() {
        return "GeofenceEvent{" + "" + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<GeofenceEvent, Builder> {
        @Override
        public GeofenceEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, GeofenceEvent struct) throws IOException {
            protocol.writeStructBegin("GeofenceEvent");
            // The stop marker is written straight after the header, giving an empty struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public GeofenceEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Type 0 marks the end of the struct.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    default:
                        // Skipping by type code consumes the field's whole value, so a field of
                        // any id or type leaves the reader at the next field header.
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                // Called after each skipped field so the protocol stays in step.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }

    public static final class Builder implements StructBuilder<GeofenceEvent> {

        public Builder() {
        }

        /**
         * The source has no fields, so there is nothing to copy.
         */
        public Builder(@NonNull GeofenceEvent struct) {
        }

        @Override
        public void reset() {
        }

        @Override
        public GeofenceEvent build() {
            return new GeofenceEvent(this);
        }
    }
}
