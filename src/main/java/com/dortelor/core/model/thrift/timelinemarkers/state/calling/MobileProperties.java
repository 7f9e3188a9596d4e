/*
 * Models mobile-call properties as a struct with no fields, so every instance is interchangeable
 * with any other. Builder holds no state and build() always succeeds. ADAPTER writes only an empty
 * struct with a stop marker. When reading, it skips every field it finds, so any content in the
 * stream is consumed and discarded.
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
 * Properties of a mobile call.
 */
public final class MobileProperties implements com.dortelor.com.microsoft.thrifty.Struct {
    public static final Adapter<MobileProperties, Builder> ADAPTER = new MobilePropertiesAdapter();

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    /**
     * With no fields to compare, any two MobileProperties are equal, so only the type is checked.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof MobileProperties)) return false;
        return true;
    }

    /**
     * Returns a constant to match equals: since all instances are equal, they must share one hash.
     */
    @Override
    public int hashCode() {
        int hash = 16777619;
        return hash;
    }

    @Override
    public String toString() {
        return "MobileProperties{}";
    }

    private MobileProperties(Builder builder) {
    }

    /**
     * The builder class for {@link MobileProperties} objects
     */
    public static final class Builder implements StructBuilder<MobileProperties> {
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
        public Builder(@NonNull MobileProperties struct) {
        }

        /**
         * Always succeeds, since there are no required fields to check.
         */
        @Override
        public MobileProperties build() {
            return new MobileProperties(this);
        }
    }

    private static final class MobilePropertiesAdapter implements Adapter<MobileProperties, Builder> {
        @Override
        public MobileProperties read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        /**
         * Writes an empty struct with no fields: struct begin, stop marker, struct end.
         */
        @Override
        public void write(Protocol protocol, MobileProperties struct)
            throws IOException {
            protocol.writeStructBegin("MobileProperties");
            protocol.writeFieldStop();
            protocol.writeStructEnd();

        }

        /**
         * Skips each field by its type id until the stop marker (type id 0), so content from any
         * writer is consumed without error. It then builds from the builder, which carries no
         * data.
         */
        @Override
        public MobileProperties read(Protocol protocol, Builder builder) throws IOException {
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
