/*
 * Models VoIP call properties as a struct that currently carries no fields. All instances compare
 * equal and share one hash. The Builder has nothing to set, reset or copy, so build() never fails.
 * ADAPTER serializes an instance as an empty struct and, on read, discards whatever fields the
 * stream contains until the stop marker.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.calling;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * Properties of a VoIP (Voice over IP) call.
 */
public final class VoipProperties implements com.dortelor.com.microsoft.thrifty.Struct {
    public static final Adapter<VoipProperties, Builder> ADAPTER = new VoipPropertiesAdapter();

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    /**
     * No fields exist, so equality depends only on the other object being a VoipProperties.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof VoipProperties)) return false;
        return true;
    }

    /**
     * Constant hash, as equals requires when every instance is equal to every other.
     */
    @Override
    public int hashCode() {
        int hash = 16777619;
        return hash;
    }

    @Override
    public String toString() {
        return "VoipProperties{}";
    }

    private VoipProperties(Builder builder) {
    }

    /**
     * The builder class for {@link VoipProperties} objects
     */
    public static final class Builder implements StructBuilder<VoipProperties> {
        /**
         * Constructs a new {@code Builder}.
         */
        public Builder() {
        }

        @Override
        public void reset() {
        }

        /**
         * Constructs a new {@code Builder}, pre-filled with the
         * fields of the given struct instance.
         * @param struct the struct instance used to pre-fill this builder
         */
        public Builder(@NonNull VoipProperties struct) {
        }

        /**
         * Nothing is required, so this never throws.
         */
        @Override
        public VoipProperties build() {
            return new VoipProperties(this);
        }
    }

    private static final class VoipPropertiesAdapter implements Adapter<VoipProperties, Builder> {
        @Override
        public VoipProperties read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        /**
         * Emits just the struct envelope and a stop marker, since there are no fields to write.
         */
        @Override
        public void write(Protocol protocol, VoipProperties struct)
            throws IOException {
            protocol.writeStructBegin("VoipProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();

        }

        /**
         * Any field, whatever its id or type, is skipped by its type id, and the loop ends at type
         * id 0. Reading therefore accepts and drops unknown content instead of failing.
         */
        @Override
        public VoipProperties read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata schemeField = protocol.readFieldBegin();
                if (schemeField.typeId == 0) {
                    break;
                }
                ProtocolUtil.skip(protocol, schemeField.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }
}
