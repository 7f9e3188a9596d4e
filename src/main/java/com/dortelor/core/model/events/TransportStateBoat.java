/*
 * Defines a Thrift struct with no fields, so all instances are interchangeable and only the type
 * itself carries meaning. Its builder's build() succeeds without any checks. The adapter writes an
 * empty struct and, when reading, discards whatever fields arrive.
 */
package com.dortelor.core.model.events;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class TransportStateBoat implements com.dortelor.com.microsoft.thrifty.Struct {

    public static final com.dortelor.com.microsoft.thrifty.Adapter<TransportStateBoat, TransportStateBoatBuilder> ADAPTER = new TransportStateBoatAdapter();

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof TransportStateBoat)) return false;

        // With no fields to compare, any two instances are equal, which matches the constant hash
        // below.
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0x01000193;
        // Every instance returns the same value, keeping hashCode consistent with equals.
        return hashCode;
    }

    @Override
    public String toString() {
        return "TransportStateBoat{"
             + "}";
    }

    private TransportStateBoat(TransportStateBoatBuilder builder) {
    }

    public static final class TransportStateBoatBuilder implements com.dortelor.com.microsoft.thrifty.StructBuilder<TransportStateBoat> {

        public TransportStateBoatBuilder() {
        }

        @Override
        public TransportStateBoat build() {
            return new TransportStateBoat(this);
        }

        @Override
        public void reset() {
        }

        /**
         * The source has nothing to copy, so this behaves like the no-argument constructor.
         */
        public TransportStateBoatBuilder(@NonNull TransportStateBoat source) {
        }
    }

    private static final class TransportStateBoatAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<TransportStateBoat, TransportStateBoatBuilder> {
        @Override
        public TransportStateBoat read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new TransportStateBoatBuilder());
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, TransportStateBoat struct) throws IOException {
            protocol.writeStructBegin("TransportStateBoat");
            // Only the stop marker is written, so the encoding is just struct begin, stop, end.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public TransportStateBoat read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, TransportStateBoatBuilder builder) throws IOException {
            protocol.readStructBegin();
            // Consumes and skips fields until the stop marker
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                // Every field is skipped whatever its id or type, so a stream carrying fields
                // under this struct still parses and yields an empty instance.
                com.dortelor.com.microsoft.thrifty.util.ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }
}
