/*
 * Carries a call state as a required byte value plus an optional CallingProperties struct, and
 * serializes it through the shared ADAPTER. Builder insists that value is set before build(),
 * while properties may stay null. equals, hashCode and the writer all treat a null properties as
 * absent. On write, value goes out as field 1 and properties as field 2 only when present; on
 * read, field 2 is handed to CallingProperties.ADAPTER before the loop moves on to the next field.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.calling;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;


/**
 * Calling state along with its properties.
 */
public final class Calling implements com.dortelor.com.microsoft.thrifty.Struct {
    public static final Adapter<Calling, Builder> ADAPTER = new CallingAdapter();

    /**
     * Calling state value.
     */
    @NonNull
    public final Byte value;

    /**
     * Calling state properties.
     */
    @Nullable
    public final CallingProperties properties;

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    /**
     * value is never null after build(), so it is compared directly. properties may be null on
     * either side: two nulls count as equal, while a null and a non-null do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof Calling)) return false;
        Calling other = (Calling) o;
        return (this.value == other.value || (this.value.equals(other.value)))
            && ((this.properties == other.properties || (this.properties != null && this.properties.equals(other.properties))));
    }

    /**
     * Mixes value and then properties by XOR and then multiply, with a null properties
     * contributing 0. This keeps the hash consistent with equals, which treats two null properties
     * as equal.
     */
    @Override
    public int hashCode() {
        int hash = 16777619;
        hash ^= this.value.hashCode();
        hash *= 0x811c9dc5;
        hash ^= (properties == null) ? 0 : this.properties.hashCode();
        hash *= 0x811c9dc5;
        return hash;
    }

    @Override
    public String toString() {
        return "Calling{value=" + this.value + ", properties=" + this.properties + "}";
    }

    /**
     * Copies without checks; build() has already confirmed that value is present, and properties
     * may legitimately be null.
     */
    private Calling(Builder builder) {
        this.value = builder.value;
        this.properties = builder.properties;
    }

    /**
     * The builder class for {@link Calling} objects
     */
    public static final class Builder implements StructBuilder<Calling> {
        /**
         * null means value has not been set yet; build() rejects that state.
         */
        @Nullable
        private Byte value;

        /**
         * Left null when no properties are given, which is also a valid final state for a built
         * Calling.
         */
        @Nullable
        private CallingProperties properties;

        /**
         * Constructs a new {@code Builder}.
         */
        public Builder() {
        }

        /**
         * After reset, build() fails until setValue is called again, while properties simply go
         * back to absent.
         */
        @Override
        public void reset() {
            this.value = null;
            this.properties = null;
        }

        /**
         * Constructs a new {@code Builder}, pre-filled with the
         * fields of the given struct instance.
         * @param struct the struct instance used to pre-fill this builder
         */
        public Builder(@NonNull Calling struct) {
            this.value = struct.value;
            this.properties = struct.properties;
        }

        /**
         * Calling state value.
         *
         * @param value Calling state value.
         * @return the same builder instance
         */
        public Builder setValue(@NonNull Byte value) {
            if (value == null) {
                throw new NullPointerException("Required field 'value' cannot be null");
            }
            this.value = value;
            return this;

        }

        /**
         * Calling state properties.
         *
         * @param properties Calling state properties.
         * @return the same builder instance
         */
        public Builder setProperties(@Nullable CallingProperties properties) {
            // Unlike setValue, this accepts null, which clears any properties set earlier.
            this.properties = properties;
            return this;

        }

        /**
         * Only value is required, so a Calling built without properties is complete.
         */
        @Override
        public Calling build() {
            if (value == null) {
                throw new IllegalStateException("Required field 'value' is missing");
            }
            return new Calling(this);
        }
    }

    private static final class CallingAdapter implements Adapter<Calling, Builder> {
        @Override
        public Calling read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, Calling struct) throws IOException {
            protocol.writeStructBegin("Calling");

            // Type 3 is a byte field, type 12 a struct field.
            protocol.writeFieldBegin("value", 1, (byte) 3);
            EntryFilter.writeByteValue(struct.value, protocol);
            // Field 2 is left out entirely when properties is null, so a reader sees no field 2
            // and leaves properties null.
            if (struct.properties != null) {
                protocol.writeFieldBegin("properties", 2, (byte) 12);
                CallingProperties.ADAPTER.write(protocol, struct.properties);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Fills the given builder without resetting it, so values from earlier use remain for any
         * field the stream lacks. Field 1 must carry a byte and field 2 a struct; other ids or
         * mismatched types are skipped, and a repeated id overwrites the earlier value. A stream
         * without field 1 makes build() throw IllegalStateException once the struct has been read.
         */
        @Override
        public Calling read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata schemeField = protocol.readFieldBegin();
                // Type id 0 is the Thrift stop marker, which ends this struct's fields.
                if (schemeField.typeId == 0) {
                    break;
                }
                switch (schemeField.fieldId) {
                    case 1:
                        if (schemeField.typeId == 3) {
                            builder.setValue(protocol.readByte());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                        break;
                    case 2:
                        if (schemeField.typeId == 12) {
                            // Hands the nested struct to the CallingProperties adapter, which
                            // reads it from the same protocol; this loop then continues with the
                            // next field header of Calling.
                            builder.setProperties(CallingProperties.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(protocol, schemeField.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }
}
