/*
 * Holds one required byte in an immutable Thrift struct and converts it to and from a Protocol
 * stream. Reading and writing both go through the shared static ADAPTER: write emits field 1
 * followed by a stop marker, and read loops over incoming fields, keeps field 1 only when it is
 * byte-typed, and skips everything else. Values reach the struct only through Builder, whose
 * build() rejects a missing value, so every instance carries a non-null value that equals and
 * hashCode can rely on.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.offthegrid;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;


public final class LocationPermissions implements Struct {

    /**
     * Never null on a built instance, because build() throws when the value is unset.
     */
    @NonNull
    public final Byte value;

    /**
     * Adapter for reading and writing {@link LocationPermissions} objects.
     */
    private static final class ThriftAdapter implements Adapter<LocationPermissions, Builder> {

        @Override
        public LocationPermissions read(Protocol protocol) throws IOException {
            // A fresh Builder per call keeps a previous read from leaking a value into this one.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, LocationPermissions struct) throws IOException {
            protocol.writeStructBegin("LocationPermissions");
            // field id 1, type id 3 (byte)
            protocol.writeFieldBegin("value", 1, (byte) 3);
            protocol.writeByte(struct.value);
            protocol.writeFieldEnd();
            // The stop marker after the single field is what ends the read loop on the receiving
            // side, where type id 0 triggers the break.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public LocationPermissions read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // Fields may arrive in any order, and unknown ids are skipped, so input carrying extra
            // fields still parses.
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // type id 0 marks the end of the struct
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // type id 3 is a byte
                        if (field.typeId == 3) {
                            // If field 1 appears more than once, each read overwrites the builder,
                            // so the last byte wins.
                            builder.setValue(protocol.readByte());
                        } else {
                            // A field 1 with a non-byte type is discarded, which leaves the value
                            // unset unless a later byte-typed field 1 supplies it.
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException when no byte-typed field 1 was read, for example when
            // the stream holds only the stop marker.
            return builder.build();
        }
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    private LocationPermissions(Builder builder) {
        this.value = builder.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof LocationPermissions)) return false;
        LocationPermissions that = (LocationPermissions) other;
        // The identity test catches the same boxed Byte instance, and equals compares the numeric
        // value otherwise; calling this.value.equals is fine because value is never null.
        return (this.value == that.value || this.value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // FNV-style hash over the single field
        int h = 16777619;
        // Byte.hashCode is the byte's int value (for example, -1 gives -1), so equal values always
        // give equal hashes, as equals requires.
        h ^= this.value.hashCode();
        h *= 0x811C9DC5;
        return h;
    }

    @Override
    public String toString() {

        return EntryFilter.appendByteAndString(new StringBuilder("LocationPermissions{value="), this.value, "}");
    }

    /**
     * Builder for {@link LocationPermissions}.
     */
    public static final class Builder implements StructBuilder<LocationPermissions> {
        @Nullable
        private Byte value;

        public Builder() {
        }


        /**
         * Sets the value of the {@code value} field.
         *
         * @param value the new value, must not be null
         * @return This Builder instance
         */
        public Builder setValue(@NonNull Byte value) {
            // The @NonNull annotation is not checked at runtime, so this explicit check is what
            // stops a null from reaching the struct.
            if (value == null) {
                throw new NullPointerException("Required field 'value' cannot be null");
            }
            this.value = value;
            return this;
        }

        @Override
        public void reset() {
            // After reset, build() fails until setValue is called again.
            this.value = null;
        }

        public Builder(@NonNull LocationPermissions source) {
            // Starts the builder from an existing struct, so a copy can be changed and rebuilt
            // while the original stays the same.
            this.value = source.value;
        }

        @Override
        public LocationPermissions build() {
            if (this.value == null) {
                throw new IllegalStateException("Required field 'value' is missing");
            }

            return new LocationPermissions(this);
        }
    }

    /**
     * The adapter used by this struct for serialization and deserialization.
     */
    public static final Adapter<LocationPermissions, Builder> ADAPTER = new ThriftAdapter();

}
