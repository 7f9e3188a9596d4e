/*
 * Models a Thrift struct with no fields that still round-trips. The adapter writes only a struct
 * header and stop marker, and on read skips every field it finds, then returns a fresh empty
 * instance from Builder.build(). All instances are equal and hash to the same constant.
 */
package com.dortelor.core.model.thrift;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * A member of ActivityTransitionEvent. Nothing in the code sets or reads a field of it,
 * so it carries none; fields that arrive on the wire are skipped.
 */
public final class Peak implements Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<Peak, Builder> ADAPTER = new Adapter();

    private Peak(Builder builder) {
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
        // A null argument fails this instanceof test, which covers the null case.
        if (!(other instanceof Peak)) {
            return false;
        }
        Peak that = (Peak) other;
        return true;
    }

    @Override
    public int hashCode() {
        // No field feeds the hash, so it stays the constant seed; this matches equals returning
        // true for every Peak.
        int code = 16777619;
        return code;
    }

    @Override
    public String toString() {
        return "Peak{" + "" + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<Peak, Builder> {
        @Override
        public Peak read(Protocol protocol) throws IOException {
            // A fresh builder per call, though it holds no state to carry over.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, Peak struct) throws IOException {
            protocol.writeStructBegin("Peak");
            // Without the stop marker, a reader would take the following bytes as another field
            // header.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Peak read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Stop marker: the only exit from the loop.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    default:
                        // With no cases, each field is skipped by its type id, which leaves the
                        // protocol positioned at the next header whatever the field held.
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }

    public static final class Builder implements StructBuilder<Peak> {

        public Builder() {
        }

        public Builder(@NonNull Peak struct) {
        }

        @Override
        public void reset() {
        }

        @Override
        public Peak build() {
            return new Peak(this);
        }
    }
}
