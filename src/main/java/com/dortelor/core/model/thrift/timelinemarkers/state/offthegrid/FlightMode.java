/*
 * Serializes and parses an empty Thrift struct through the thrifty Protocol API. Instances come
 * only from Builder.build, and both write paths end in the shared ADAPTER. On write the adapter
 * emits a header, a stop marker and the end; on read it consumes the incoming struct up to its
 * stop marker, then builds. With no state anywhere, every instance is interchangeable.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.offthegrid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * The flight-mode state marker. Nothing sets or reads a field of it, so it carries none; fields on the wire are skipped.
 */
public final class FlightMode implements Struct {
    /**
     * One shared Adapter instance; write(Protocol) and any caller reading a FlightMode both go
     * through it.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<FlightMode, Builder> ADAPTER = new Adapter();

    private FlightMode(Builder builder) {
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        // Any two FlightMode instances compare equal, since there are no fields that could differ.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightMode)) {
            return false;
        }
        FlightMode that = (FlightMode) other;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash, because equals makes every instance equal and equal objects must share a
        // hash.
        int code = 16777619;
        return code;
    }

    @Override
    public String toString() {
        return "FlightMode{" + "" + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<FlightMode, Builder> {
        @Override
        public FlightMode read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, FlightMode struct) throws IOException {
            protocol.writeStructBegin("FlightMode");
            // The stop marker follows the struct header at once, so a reader sees zero fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public FlightMode read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Type id 0 is Thrift's stop type, which ends the field list.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    default:
                        // Skipping by type consumes the whole value, nested structs included, so
                        // the stream stays aligned for whatever is read next.
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }

    public static final class Builder implements StructBuilder<FlightMode> {

        public Builder() {
        }

        public Builder(@NonNull FlightMode struct) {
        }

        @Override
        public void reset() {
        }

        @Override
        public FlightMode build() {
            return new FlightMode(this);
        }
    }
}
