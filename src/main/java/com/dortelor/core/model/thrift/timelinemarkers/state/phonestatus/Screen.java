/*
 * Carries a single required byte as an immutable Thrift struct, serialized through the static
 * ADAPTER. On write, the adapter outputs field 1 and then a stop marker. On read, it walks the
 * fields until the stop marker, stores field 1 only when its type is byte, and skips all others.
 * It then calls Builder.build(), which throws if the byte never arrived, so built instances always
 * hold a non-null value.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.phonestatus;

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


public final class Screen implements Struct {

    /**
     * Guaranteed non-null by Builder.build(); equals and hashCode dereference it without checks.
     */
    @NonNull
    public final Byte value;

    /**
     * Adapter for reading and writing {@link Screen} objects.
     */
    private static final class ThriftAdapter implements Adapter<Screen, Builder> {

        @Override
        public Screen read(Protocol protocol) throws IOException {
            // Uses a new empty Builder so that each call starts without a value.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, Screen struct) throws IOException {
            protocol.writeStructBegin("Screen");
            // field id 1, type id 3 (byte)
            protocol.writeFieldBegin("value", 1, (byte) 3);
            protocol.writeByte(struct.value);
            protocol.writeFieldEnd();
            // Writing the stop marker lets a reader's loop reach type id 0 and exit.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Screen read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // Repeats until the stop marker, so unknown field ids in the input are skipped instead
            // of failing the read.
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
                            // A repeated field 1 simply replaces the earlier byte in the builder.
                            builder.setValue(protocol.readByte());
                        } else {
                            // A field 1 of the wrong type is skipped, so the value can stay unset
                            // and make build() fail below.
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
            // Fails with IllegalStateException if no byte-typed field 1 was present in the input.
            return builder.build();
        }
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    private Screen(Builder builder) {
        this.value = builder.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof Screen)) return false;
        Screen that = (Screen) other;
        // Same instance or same numeric byte counts as equal; value cannot be null here because
        // build() rejected that.
        return (this.value == that.value || this.value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // FNV-style hash over the single field
        int h = 16777619;
        // Byte.hashCode returns the byte as an int, so two Screens with the same byte hash
        // identically.
        h ^= this.value.hashCode();
        h *= 0x811C9DC5;
        return h;
    }

    @Override
    public String toString() {

        return EntryFilter.appendByteAndString(new StringBuilder("Screen{value="), this.value, "}");
    }

    /**
     * Builder for {@link Screen}.
     */
    public static final class Builder implements StructBuilder<Screen> {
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
            // The annotation alone does not stop a null at runtime, so this check rejects it.
            if (value == null) {
                throw new NullPointerException("Required field 'value' cannot be null");
            }
            this.value = value;
            return this;
        }

        @Override
        public void reset() {
            // Clears the value, so the builder must be set again before build() succeeds.
            this.value = null;
        }

        public Builder(@NonNull Screen source) {
            // Seeds the builder from an existing Screen, so a copy can be changed while the source
            // stays unchanged.
            this.value = source.value;
        }

        @Override
        public Screen build() {
            if (this.value == null) {
                throw new IllegalStateException("Required field 'value' is missing");
            }

            return new Screen(this);
        }
    }

    /**
     * The adapter used by this struct for serialization and deserialization.
     */
    public static final Adapter<Screen, Builder> ADAPTER = new ThriftAdapter();

}
