/*
 * Represents a Thrift struct with no fields, so only its type carries meaning; it is built through
 * the nested builder and encoded and decoded by the nested adapter. Writing goes through ADAPTER,
 * which emits only a struct header, a stop marker and the struct end. Reading consumes and
 * discards every incoming field until the stop marker, so any struct body decodes to an empty
 * instance. All instances compare equal and share one hash code, since there is no state to tell
 * them apart.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

public final class TransportStateBiking implements Struct {
    /**
     * One stateless adapter shared by the instance write method and by readers of the type.
     */
    public static final Adapter<TransportStateBiking, com.dortelor.core.model.events.TransportStateBiking.TransportStateBikingBuilder> ADAPTER =
            new com.dortelor.core.model.events.TransportStateBiking.TransportStateBikingAdapter();

    @Override
    public void write(Protocol protocol) throws IOException {
        com.dortelor.core.model.events.TransportStateBiking.ADAPTER.write(protocol, this);
    }

    /**
     * Any two instances are equal because there are no fields to compare; only null and other
     * types are rejected.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(this == obj) {
            result = true;
        }
        else if(obj != null) {
            result = obj instanceof TransportStateBiking;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // A fixed constant, because every instance is equal to every other and so must share a
        // single hash code.
        return 16777619;
    }

    @Override
    public String toString() {
        return "TransportStateBiking{}";
    }

    private TransportStateBiking(TransportStateBikingBuilder builder) {
        super();
    }

    /**
     * TransportStateBiking builder
     */
    public static final class TransportStateBikingBuilder implements StructBuilder<TransportStateBiking> {
        public TransportStateBikingBuilder() {
            super();
        }

        @Override
        public TransportStateBiking build() {
            return new com.dortelor.core.model.events.TransportStateBiking(this);
        }

        /**
         * Nothing to clear because the builder holds no state.
         */
        @Override
        public void reset() {
        }

        /**
         * Copies nothing from the source because the struct has no fields.
         */
        public TransportStateBikingBuilder(@NonNull TransportStateBiking source) {
            super();
        }
    }

    private static final class TransportStateBikingAdapter implements Adapter<TransportStateBiking, com.dortelor.core.model.events.TransportStateBiking.TransportStateBikingBuilder> {
        TransportStateBikingAdapter() {
            super();
        }

        @Override
        public TransportStateBiking read(Protocol protocol) throws IOException {
            return this.read(protocol, new com.dortelor.core.model.events.TransportStateBiking.TransportStateBikingBuilder());
        }

        @Override
        public void write(Protocol protocol, TransportStateBiking struct) throws IOException {
            protocol.writeStructBegin("TransportStateBiking");
            // The stop marker directly follows the header, so the encoded body contains no fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public TransportStateBiking read(Protocol protocol, com.dortelor.core.model.events.TransportStateBiking.TransportStateBikingBuilder builder) throws IOException {
            protocol.readStructBegin();
            while(true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Type id 0 is the Thrift stop marker that ends the field list.
                if(field.typeId == 0) {
                    break;
                }

                // This struct recognises no field, so each value is skipped according to its type
                // to keep the stream positioned at the next field header.
                ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }

            protocol.readStructEnd();
            return builder.build();
        }
    }

}
