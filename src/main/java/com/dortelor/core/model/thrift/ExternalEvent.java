/*
 * Holds an immutable Thrift record of five fields (timestamp, action, type, optional label, id)
 * and moves it to and from a Protocol. Values are gathered in ExternalEventBuilder, whose setters
 * and build() require every field but label, and the private constructor copies them into final
 * fields. The nested adapter, exposed as ADAPTER, reads fields by numeric id into a builder and
 * writes them back in id order 1 to 5; write() on the struct just delegates to it. equals,
 * hashCode and toString cover all five fields, and a null label counts as a value of its own.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Builder;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.TType;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class ExternalEvent implements Struct {
    /**
     * A single adapter instance with no fields, shared by ExternalEvent.write and by any caller
     * that needs to read an event.
     */
    public static final Adapter<ExternalEvent, ExternalEventBuilder> ADAPTER = new ExternalEventAdapter();

    @NonNull
    public final Long timestamp;

    @NonNull
    public final TimeAction action;

    @NonNull
    public final ExternalEventType type;

    @Nullable
    public final String label;

    @NonNull
    public final String id;

    private ExternalEvent(ExternalEventBuilder builder) {
        this.timestamp = builder.timestamp;
        this.action = builder.action;
        this.type = builder.type;
        this.label = builder.label;
        this.id = builder.id;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ExternalEvent)) {
            return false;
        }
        ExternalEvent other = (ExternalEvent) obj;
        // Each pair is first compared by reference and then with equals. Required fields are
        // dereferenced directly because build() rules out null, while label needs the extra guard
        // so that a null label only matches another null label.
        return (this.timestamp == other.timestamp || this.timestamp.equals(other.timestamp))
                && (this.action == other.action || this.action.equals(other.action))
                && (this.type == other.type || this.type.equals(other.type))
                && (this.label == other.label || (this.label != null && this.label.equals(other.label)))
                && (this.id == other.id || this.id.equals(other.id));
    }

    // FNV-style hash over all fields
    @Override
    public int hashCode() {
        int hashCode = 16777619;
        hashCode ^= this.timestamp.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.action.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.type.hashCode();
        hashCode *= 0x811C9DC5;
        // A null label contributes 0 to the mix, so it hashes the same as a label whose hashCode
        // is 0.
        hashCode ^= (this.label == null) ? 0 : this.label.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.id.hashCode();
        hashCode *= 0x811C9DC5;
        return hashCode;
    }

    @Override
    public String toString() {
        // An absent label prints as "null", because StringBuilder.append renders a null String
        // that way.
        final StringBuilder builder = new StringBuilder()
                .append("ExternalEvent{")
                .append("timestamp=").append(this.timestamp).append(", ")
                .append("action=").append(this.action).append(", ")
                .append("type=").append(this.type).append(", ")
                .append("label=").append(this.label).append(", ")
                .append("id=").append(this.id)
                .append("}");
        return builder.toString();
    }

    private static final class ExternalEventAdapter implements Adapter<ExternalEvent, ExternalEventBuilder> {
        @Override
        public ExternalEvent read(Protocol protocol) throws IOException {
            // Starts from a fresh builder so that values from another read can't leak into the
            // result.
            return read(protocol, new ExternalEventBuilder());
        }

        @Override
        public ExternalEvent read(Protocol protocol, ExternalEventBuilder builder) throws IOException {
            protocol.readStructBegin();
            // Reads field by field until the STOP marker. Fields may arrive in any order, and a
            // repeated id overwrites the earlier value in the builder.
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == TType.STOP) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // A field whose wire type does not match is skipped rather than rejected.
                        // For example, id 1 sent as I32 leaves timestamp unset, and build() then
                        // fails with "Required field 'timestamp' is missing".
                        if (field.typeId == TType.I64) {
                            final long timestamp = protocol.readI64();
                            builder.setTimestamp(timestamp);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == TType.I32) {
                            final int rawAction = protocol.readI32();
                            final TimeAction action = TimeAction.findByValue(rawAction);
                            // An integer that maps to no TimeAction aborts the whole read with a
                            // protocol error, instead of leaving the field unset.
                            if (action == null) {
                                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type TimeAction: " + rawAction);
                            }
                            builder.setAction(action);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == TType.I32) {
                            final int rawType = protocol.readI32();
                            final ExternalEventType type = ExternalEventType.findByValue(rawType);
                            if (type == null) {
                                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ExternalEventType: " + rawType);
                            }
                            builder.setType(type);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 4:
                        if (field.typeId == TType.STRING) {
                            final String label = protocol.readString();
                            builder.setLabel(label);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 5:
                        if (field.typeId == TType.STRING) {
                            final String id = protocol.readString();
                            builder.setId(id);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Unknown field ids are skipped with their payload, so streams that carry
                    // extra fields still decode.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }

                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // build() turns any missing required field into an IllegalStateException, raised only
            // after the struct end has been consumed.
            return builder.build();
        }

        @Override
        public void write(Protocol protocol, ExternalEvent struct) throws IOException {
            protocol.writeStructBegin("ExternalEvent");
            protocol.writeFieldBegin("timestamp", 1, TType.I64);
            protocol.writeI64(struct.timestamp);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("action", 2, TType.I32);
            protocol.writeI32(struct.action.value);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("type", 3, TType.I32);
            protocol.writeI32(struct.type.value);
            protocol.writeFieldEnd();
            // The optional label is left out entirely when null, and reading then leaves it null.
            if (struct.label != null) {
                protocol.writeFieldBegin("label", 4, TType.STRING);
                protocol.writeString(struct.label);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldBegin("id", 5, TType.STRING);
            protocol.writeString(struct.id);
            protocol.writeFieldEnd();
            // This STOP marker is what ends the read loop on the receiving side.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * A mutable accumulator for the five values. Every field starts null, and only build() checks
     * that the required ones were set.
     */
    public static final class ExternalEventBuilder implements Builder<ExternalEvent> {
        @Nullable
        private Long timestamp;

        @Nullable
        private TimeAction action;

        @Nullable
        private ExternalEventType type;

        @Nullable
        private String label;

        @Nullable
        private String id;

        public ExternalEventBuilder() {
        }

        /**
         * Clears every field so the builder can be handed to read(protocol, builder) again without
         * carrying over old values.
         */
        @Override
        public void reset() {
            this.timestamp = null;
            this.action = null;
            this.type = null;
            this.label = null;
            this.id = null;
        }

        /**
         * Copies an existing event so that some fields can be changed before building a new one;
         * the source struct is not modified.
         */
        public ExternalEventBuilder(@NonNull ExternalEvent struct) {
            this.timestamp = struct.timestamp;
            this.action = struct.action;
            this.type = struct.type;
            this.label = struct.label;
            this.id = struct.id;
        }

        /**
         * Required setters throw NullPointerException on null at once, so a null can't slip in
         * only to be caught later by build().
         */
        public ExternalEventBuilder setTimestamp(@NonNull Long timestamp) {
            if (timestamp == null) {
                throw new NullPointerException("Required field 'timestamp' cannot be null");
            }
            this.timestamp = timestamp;
            return this;
        }

        public ExternalEventBuilder setAction(@NonNull TimeAction action) {
            if (action == null) {
                throw new NullPointerException("Required field 'action' cannot be null");
            }
            this.action = action;
            return this;
        }

        public ExternalEventBuilder setType(@NonNull ExternalEventType type) {
            if (type == null) {
                throw new NullPointerException("Required field 'type' cannot be null");
            }
            this.type = type;
            return this;
        }

        /**
         * label alone accepts null, which clears any earlier value.
         */
        public ExternalEventBuilder setLabel(@Nullable String label) {
            this.label = label;
            return this;
        }

        public ExternalEventBuilder setId(@NonNull String id) {
            if (id == null) {
                throw new NullPointerException("Required field 'id' cannot be null");
            }
            this.id = id;
            return this;
        }

        @Override
        public ExternalEvent build() {
            if (this.timestamp == null) {
                throw new IllegalStateException("Required field 'timestamp' is missing");
            }
            if (this.action == null) {
                throw new IllegalStateException("Required field 'action' is missing");
            }
            if (this.type == null) {
                throw new IllegalStateException("Required field 'type' is missing");
            }
            if (this.id == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            }
            return new ExternalEvent(this);
        }
    }
}
