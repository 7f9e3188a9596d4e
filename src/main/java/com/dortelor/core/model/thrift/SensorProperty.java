/*
 * Holds two required values, a SensorId and an UnconfirmedMovingStateEvent, and converts them to
 * and from a Protocol stream. Reading goes through the nested adapter, which fills a Builder field
 * by field and then calls build, so an instance exists only once both fields are set. Writing
 * emits field 1, then field 2, through the nested types' own adapters, followed by a stop marker.
 * equals, hashCode and toString all use both fields.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class SensorProperty implements Struct {
    /**
     * Shared adapter with no state of its own; write(Protocol) delegates to it, and callers use it
     * to read instances.
     */
    public static final Adapter<SensorProperty, Builder> ADAPTER = new SensorPropertyAdapter();
    @NonNull
    public final SensorId id;
    @NonNull
    public final UnconfirmedMovingStateEvent property;

    private static final class SensorPropertyAdapter implements Adapter<SensorProperty, Builder> {
        @Override
        public SensorProperty read(Protocol protocol) throws IOException {
            // A fresh Builder per call keeps values from any earlier read out of the result.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, SensorProperty struct) throws IOException {
            protocol.writeStructBegin("SensorProperty");
            // The field ids 1 and 2 and the type 12 written here must match the cases and type
            // checks in read, or the written fields will be skipped when read back.
            protocol.writeFieldBegin("id", 1, (byte) 12);
            SensorId.ADAPTER.write(protocol, struct.id);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("property", 2, (byte) 12);
            UnconfirmedMovingStateEvent.ADAPTER.write(protocol, struct.property);
            protocol.writeFieldEnd();
            // The read loop ends only at this stop marker; without it, reading would run past the
            // struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public SensorProperty read(Protocol protocol, Builder _builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata _field = protocol.readFieldBegin();
                // A field type of 0 marks the end of the struct
                if (_field.typeId != (byte) 0) {
                    switch (_field.fieldId) {
                        case (short) 1:
                            // A field with the expected id but a different type is skipped rather
                            // than decoded, which leaves id unset so build later throws unless
                            // another field 1 arrives.
                            if (_field.typeId != (byte) 12) {
                                ProtocolUtil.skip(protocol, _field.typeId);
                                break;
                            }
                            // If field 1 appears twice, the later value overwrites the earlier
                            // one.
                            _builder.setId(SensorId.ADAPTER.read(protocol));
                            break;
                        case (short) 2:
                            if (_field.typeId != (byte) 12) {
                                ProtocolUtil.skip(protocol, _field.typeId);
                                break;
                            }
                            _builder.setProperty(UnconfirmedMovingStateEvent.ADAPTER.read(protocol));
                            break;
                        default:
                            // Unknown field ids are skipped, so data carrying extra fields still
                            // reads.
                            ProtocolUtil.skip(protocol, _field.typeId);
                            break;
                    }
                    protocol.readFieldEnd();
                } else {
                    protocol.readStructEnd();
                    // build throws IllegalStateException if either field never arrived.
                    return _builder.build();
                }
            }
        }
    }

    public static final class Builder implements StructBuilder<SensorProperty> {
        @Nullable
        private SensorId id;
        @Nullable
        private UnconfirmedMovingStateEvent property;

        public Builder() {
        }

        @Override
        public void reset() {
            this.id = null;
            this.property = null;
        }

        /**
         * Copies the field references, so a changed copy can be built from an existing instance.
         */
        public Builder(@NonNull SensorProperty struct) {
            this.id = struct.id;
            this.property = struct.property;
        }

        /**
         * Null is rejected at set time, so build's checks catch only fields that were never set.
         */
        public Builder setId(@NonNull SensorId id) {
            if (id != null) {
                this.id = id;
                return this;
            }
            throw new NullPointerException("Required field 'id' cannot be null");
        }

        public Builder setProperty(@NonNull UnconfirmedMovingStateEvent property) {
            if (property != null) {
                this.property = property;
                return this;
            }
            throw new NullPointerException("Required field 'property' cannot be null");
        }

        @Override
        public SensorProperty build() {
            // id is checked first, so when both fields are missing the message names id.
            if (this.id == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            } else if (this.property != null) {
                return new SensorProperty(this);
            } else {
                throw new IllegalStateException("Required field 'property' is missing");
            }
        }
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    private SensorProperty(Builder builder) {
        this.id = builder.id;
        this.property = builder.property;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof SensorProperty) {
            SensorProperty that = (SensorProperty) other;
            // Calling equals on the fields relies on them being non-null, which build guarantees;
            // instanceof already excludes null, so the earlier null check is only a shortcut.
            if ((this.id == that.id || this.id.equals(that.id)) && (this.property == that.property || this.property.equals(that.property))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes in order, so swapping values between instances gives a
        // different hash, and it agrees with equals because both use the same fields.
        return (((this.id.hashCode() ^ 16777619) * -2128831035) ^ this.property.hashCode()) * -2128831035;
    }

    @Override
    public String toString() {
        return "SensorProperty{id=" + this.id + ", " + "property=" + this.property + "}";
    }
}
