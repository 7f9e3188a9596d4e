/*
 * Models a foreground event that carries no fields and is serialized through the thrifty Struct
 * and Adapter pair. The static ADAPTER does all encoding: the instance write delegates to it, and
 * its read drains any incoming fields and then returns a fresh instance from the Builder. Having
 * no state, every instance equals every other and shares one hash code.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class ForegroundEvent implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * A single stateless adapter, shared by the instance write method and any external reader.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<ForegroundEvent, Builder> ADAPTER = new ForegroundEventAdapter();

    private ForegroundEvent(Builder builder) {
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        // With no fields to compare, any other ForegroundEvent counts as equal, so only the type
        // decides the result.
        if (!(o instanceof ForegroundEvent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the fixed seed unchanged, which keeps hashCode consistent with equals treating
        // all instances alike.
        int hash = 16777619;

        return hash;
    }

    @Override
    public String toString() {
        return "ForegroundEvent{"
                + "}";
    }

    private static final class ForegroundEventAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<ForegroundEvent, Builder> {

        @Override
        public ForegroundEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public ForegroundEvent read(Protocol protocol, Builder builder)
                throws IOException {
            protocol.readStructBegin();

            // Reads field headers until a type id of 0 ends the list. Each real field is skipped
            // by its type so the stream stays aligned for whatever follows this struct, and its
            // data is discarded.
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(Protocol protocol,
                ForegroundEvent struct) throws IOException {
            protocol.writeStructBegin("ForegroundEvent");
            // Only the stop marker is written between begin and end, so a serialized instance is
            // an empty struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

    }

    public static final class Builder implements StructBuilder<ForegroundEvent> {
        public Builder() {
        }

        /**
         * Copies nothing, since the event holds no fields.
         */
        public Builder(@NonNull ForegroundEvent source) {
        }

        @Override
        public void reset() {
        }

        @Override
        public ForegroundEvent build() {
            return new ForegroundEvent(this);
        }

    }
}
