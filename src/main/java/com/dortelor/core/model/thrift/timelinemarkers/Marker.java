/*
 * Holds one Thrift struct of three required values, a String id, an Integer offset and an
 * Annotation union, all non-null in every instance. MarkerBuilder rejects null in its setters and
 * missing values in build(), which is the only caller of the private constructor. MarkerAdapter,
 * exposed as ADAPTER, reads fields 1 to 3 through a builder and writes them back in that order,
 * handing the nested union to Annotation.ADAPTER.
 */
package com.dortelor.core.model.thrift.timelinemarkers;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;

public final class Marker implements com.dortelor.com.microsoft.thrifty.Struct {

    /**
     * Field 1, carried as a Thrift string (type id 11).
     */
    public final @NonNull String id;

    /**
     * Field 2, carried as a Thrift i32 (type id 8); no range or sign check is applied to it.
     */
    public final @NonNull Integer timestampOffset;

    public final @NonNull Annotation annotation;

    public static final com.dortelor.com.microsoft.thrifty.Adapter<Marker, MarkerBuilder> ADAPTER = new MarkerAdapter();

    private Marker(MarkerBuilder builder) {
        this.id = builder.id;
        this.timestampOffset = builder.timestampOffset;
        this.annotation = builder.annotation;
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof Marker)) {
            return false;
        }
        Marker that = (Marker) other;
        // No null guards are needed on the fields because build() guarantees that all three are
        // non-null in any Marker.
        return (this.id == that.id || this.id.equals(that.id))
                && (this.timestampOffset == that.timestampOffset || this.timestampOffset.equals(that.timestampOffset))
                && (this.annotation == that.annotation || this.annotation.equals(that.annotation));
    }

    @Override
    public int hashCode() {
        // FNV-style hash over all fields
        int h = 16777619;
        // Calls hashCode on each field without a null check, relying on the same build()
        // guarantee; the result follows the same mixing steps as Annotation's hash.
        h ^= this.id.hashCode();
        h *= 0x811c9dc5;
        h ^= this.timestampOffset.hashCode();
        h *= 0x811c9dc5;
        h ^= this.annotation.hashCode();
        h *= 0x811c9dc5;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder("Marker"); _sb.append("{");
        _sb.append("id=").append(this.id);
        _sb.append(", ").append("timestamp_offset=").append(this.timestampOffset);
        _sb.append(", ").append("annotation=").append(this.annotation);_sb.append("}");
        return _sb.toString();
    }

    public final static class MarkerBuilder implements com.dortelor.com.microsoft.thrifty.StructBuilder<Marker> {

        /**
         * Builder fields start null and stay nullable until build(), which is where missing values
         * are reported.
         */
        private @Nullable String id;

        private @Nullable Integer timestampOffset;

        private @Nullable Annotation annotation;

        public MarkerBuilder() {
        }

        @Override
        public void reset() {
            this.id = null;
            this.timestampOffset = null;
            this.annotation = null;
        }

        public MarkerBuilder(@NonNull Marker source) {
            this.id = source.id;
            this.timestampOffset = source.timestampOffset;
            this.annotation = source.annotation;
        }

        /**
         * Null is rejected at once with NullPointerException, so a value cannot be cleared through
         * a setter once set; only reset() returns the builder to empty.
         */
        public MarkerBuilder id(@NonNull String id) {
            if (id == null) {
                throw new NullPointerException("Required field 'id' cannot be null");
            }
            this.id = id;

            return this;
        }

        public MarkerBuilder timestampOffset(@NonNull Integer timestampOffset) {
            if (timestampOffset == null) {
                throw new NullPointerException("Required field 'timestamp_offset' cannot be null");
            }
            this.timestampOffset = timestampOffset;

            return this;
        }

        public MarkerBuilder annotation(@NonNull Annotation annotation) {
            if (annotation == null) {
                throw new NullPointerException("Required field 'annotation' cannot be null");
            }
            this.annotation = annotation;

            return this;
        }

        /**
         * Checks the fields in id order and reports the first one missing; for example, a builder
         * with only annotation set fails on 'id'.
         */
        @Override
        public Marker build() {
            if (id == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            }
            if (timestampOffset == null) {
                throw new IllegalStateException("Required field 'timestamp_offset' is missing");
            }
            if (annotation == null) {
                throw new IllegalStateException("Required field 'annotation' is missing");
            }
            return new Marker(this);
        }
    }

    /**
     * Has no state. The one-argument read makes a fresh builder, and the two-argument read fills
     * the builder the caller supplies.
     */
    private static final class MarkerAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<Marker, MarkerBuilder> {

        @Override
        public Marker read(
                com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new MarkerBuilder());
        }

        @Override
        public void write(
                com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Marker struct) throws IOException {
            protocol.writeStructBegin("Marker");

            protocol.writeFieldBegin("id", 1, (byte) 11);
            // The helper receives both the id value and the header for field 2 (name, id 2, type
            // 8), so after it returns, only the i32 value and the field end are written here.
            EntryFilter.writeStringAndNextField(protocol, struct.id, "timestamp_offset", 2, (byte) 8);
            protocol.writeI32(struct.timestampOffset);
            protocol.writeFieldEnd();

            // Annotation's adapter writes its one set member. An Annotation that was built
            // always has exactly one.
            protocol.writeFieldBegin("annotation", 3, (byte) 12);
            Annotation.ADAPTER.write(protocol, struct.annotation);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Marker read(
                com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, MarkerBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata fieldMeta = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (fieldMeta.typeId == 0) {
                    break;
                }
                switch (fieldMeta.fieldId) {
                    case 1:
                        // Type 11 is the Thrift string type; the decoded value goes through the
                        // builder's null-rejecting setter.
                        if (fieldMeta.typeId == 11) {
                            String id = protocol.readString();
                            builder.id(id);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 2:
                        if (fieldMeta.typeId == 8) {
                            Integer timestampOffset = protocol.readI32();
                            builder.timestampOffset(timestampOffset);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 3:
                        if (fieldMeta.typeId == 12) {
                            // A union with zero or several members throws IllegalStateException
                            // inside this nested read, which aborts the whole Marker read.
                            Annotation annotation = Annotation.ADAPTER.read(protocol);
                            builder.annotation(annotation);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // If any of fields 1 to 3 never arrived with the right type, build() throws
            // IllegalStateException naming the first one missing. A duplicated field keeps the
            // value that was read last.
            return builder.build();
        }
    }
}
