/*
 * Writes and reads an empty Thrift struct with the thrifty Protocol API. Builder.build is the only
 * way to get an instance. write(Protocol) hands off to the shared ADAPTER, which writes a header,
 * a stop marker and the end. On read it drains every incoming field before building. Since nothing
 * is stored, all instances behave alike.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.phonestatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * The power-mode state marker. Nothing sets or reads a field of it, so it carries none; fields on the wire are skipped.
 */
public final class PowerMode implements Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<PowerMode, Builder> ADAPTER = new Adapter();

    private PowerMode(Builder builder) {
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        // Delegates to ADAPTER so both write paths produce identical output.
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PowerMode)) {
            return false;
        }
        PowerMode that = (PowerMode) other;
        // Every PowerMode equals every other; there is no field to compare.
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating all instances as equal.
        int code = 16777619;
        return code;
    }

    @Override
    public String toString() {
        return "PowerMode{" + "" + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<PowerMode, Builder> {
        @Override
        public PowerMode read(Protocol protocol) throws IOException {
            // Starts from a fresh empty Builder; the two-argument read does the work.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, PowerMode struct) throws IOException {
            protocol.writeStructBegin("PowerMode");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public PowerMode read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // A field header with type id 0 is the stop marker, ending the loop.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    default:
                        // A field is skipped by its type rather than rejected, so a struct sent
                        // with fields still parses.
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                // Each field read is closed with readFieldEnd, pairing the readFieldBegin above.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }

    public static final class Builder implements StructBuilder<PowerMode> {

        public Builder() {
        }

        public Builder(@NonNull PowerMode struct) {
        }

        @Override
        public void reset() {
        }

        @Override
        public PowerMode build() {
            return new PowerMode(this);
        }
    }
}
