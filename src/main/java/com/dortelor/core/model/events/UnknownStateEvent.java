/*
 * Represents an unknown-state event that carries no fields. write delegates to the static adapter,
 * and read skips whatever fields the stream holds before producing a new instance through the
 * Builder. All instances compare equal and hash alike.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

public final class UnknownStateEvent implements com.dortelor.com.microsoft.thrifty.Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<UnknownStateEvent, Builder> ADAPTER = new UnknownStateEventAdapter();

    private UnknownStateEvent(Builder builder) {
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        // Only the type is checked, so any two instances are equal.
        if (!(o instanceof UnknownStateEvent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The constant result matches equals, which treats every instance as equal.
        int hash = 16777619;

        return hash;
    }

    @Override
    public String toString() {
        return "UnknownStateEvent{"
                + "}";
    }

    private static final class UnknownStateEventAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<UnknownStateEvent, Builder> {

        @Override
        public UnknownStateEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public UnknownStateEvent read(Protocol protocol, Builder builder)
                throws IOException {
            protocol.readStructBegin();

            // Loops until a field header with type id 0. Each field's payload is skipped by its
            // type, so the protocol position lands after this struct while the builder stays
            // untouched.
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                com.dortelor.com.microsoft.thrifty.util.ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(Protocol protocol,
                UnknownStateEvent struct) throws IOException {
            protocol.writeStructBegin("UnknownStateEvent");
            // Writes an empty struct: the begin marker, the stop marker, then the end marker.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

    }

    public static final class Builder implements StructBuilder<UnknownStateEvent> {
        public Builder() {
        }

        /**
         * Nothing to copy from the source.
         */
        public Builder(@NonNull UnknownStateEvent source) {
        }

        @Override
        public void reset() {
        }

        /**
         * Cannot fail, as there are no required fields.
         */
        @Override
        public UnknownStateEvent build() {
            return new UnknownStateEvent(this);
        }

    }
}
