package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * Struct with no fields: every instance carries the same data, so all of them are equal and share
 * one hash.
 */
public final class MotorcycleState implements Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<MotorcycleState, Builder> ADAPTER = new Adapter();

    private MotorcycleState(Builder builder) {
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
        if (other == null) {
            return false;
        }
        // Any other instance is equal, as there is no field to compare.
        if (other instanceof MotorcycleState) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Constant to match equals; the Thrifty hash seed.
        return 16777619;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MotorcycleState");
        sb.append("{");
        sb.append("}");
        return sb.toString();
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<MotorcycleState, Builder> {
        @Override
        public MotorcycleState read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public MotorcycleState read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // The struct has no fields; read field headers until the stop marker.
            while (true) {
                FieldMetadata key = protocol.readFieldBegin();
                if (key.typeId != 0) {
                    // Headers with nonzero key.b are never stored; only a key.b of 0 ends the loop
                    // and builds the empty struct.
                    ProtocolUtil.skip(protocol, key.typeId);
                    protocol.readFieldEnd();
                } else {
                    protocol.readStructEnd();
                    return builder.build();
                }
            }
        }

        @Override
        public void write(Protocol protocol, MotorcycleState struct) throws IOException {
            // Only the struct name is passed, since there are no fields to write.
            protocol.writeStructBegin("MotorcycleState");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class Builder implements StructBuilder<MotorcycleState> {
        public Builder() {
        }

        /**
         * Nothing to copy, so this builds the same empty struct as the default constructor.
         */
        public Builder(@NonNull MotorcycleState struct) {
        }

        @Override
        public void reset() {
        }

        @Override
        public MotorcycleState build() {
            return new MotorcycleState(this);
        }
    }
}
