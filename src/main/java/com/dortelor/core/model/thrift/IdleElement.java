/*
 * Holds four optional string values as an immutable Thrift struct and converts it to and from a
 * Thrift protocol stream. Instances are made only through Builder, whose build passes the builder
 * to a private constructor that copies its fields. ADAPTER reads fields by id into a Builder and
 * writes the non-null fields back under the same ids, 1 to 4. write delegates to ADAPTER, and
 * equals, hashCode and toString cover all four fields, treating null as a value of its own.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class IdleElement implements com.dortelor.com.microsoft.thrifty.Struct {
    public final @Nullable String category;
    public final @Nullable String ended;
    public final @Nullable String start;
    public final @Nullable String type;

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof IdleElement)) return false;
        IdleElement o = (IdleElement) other;
        // Each field matches when both references are the same, which includes both being null, or
        // when this side is non-null and equals the other. A null here against a non-null there
        // fails both tests.
        return (this.category == o.category || (this.category != null && this.category.equals(o.category)))
            && (this.ended == o.ended || (this.ended != null && this.ended.equals(o.ended)))
            && (this.start == o.start || (this.start != null && this.start.equals(o.start)))
            && (this.type == o.type || (this.type != null && this.type.equals(o.type)));
    }

    @Override public int hashCode() {
        // Starts from a fixed value, then for each field in declaration order XORs in the field's
        // hash (0 for null) and multiplies by a constant, letting int overflow wrap. Order
        // matters, so swapping the values of two fields usually changes the result; it stays
        // consistent with equals, which compares the same four fields.
        int hash = 16777619;
        hash ^= (category == null) ? 0 : category.hashCode();
        hash *= 0x811c9dc5;
        hash ^= (ended == null) ? 0 : ended.hashCode();
        hash *= 0x811c9dc5;
        hash ^= (start == null) ? 0 : start.hashCode();
        hash *= 0x811c9dc5;
        hash ^= (type == null) ? 0 : type.hashCode();
        hash *= 0x811c9dc5;
        return hash;
    }

    /**
     * Null fields print as "null", so this text cannot tell a null field from one holding the
     * string "null".
     */
    @Override public String toString() {
        return "IdleElement{"
            + "category=" + category
            + ", ended=" + ended
            + ", start=" + start
            + ", type=" + type
            + "}";
    }

    /**
     * Mutable collector for the four fields with no required checks, so an empty builder yields an
     * element with all fields null. build can be called repeatedly, and each call takes a snapshot
     * of the current values.
     */
    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<IdleElement> {
        private @Nullable String category;
        private @Nullable String ended;
        private @Nullable String start;
        private @Nullable String type;

        public Builder() {
        }

        /**
         * Clears every field so the builder can be reused, for example when passing it to
         * Adapter.read(protocol, builder), which only sets the fields it finds.
         */
        @Override
        public void reset() {
            this.category = null;
            this.ended = null;
            this.start = null;
            this.type = null;
        }

        /**
         * Seeds the builder with an existing element's values, so callers can change some fields
         * and build a modified copy while the source stays as it was.
         */
        public Builder(@NonNull IdleElement struct) {
            this.category = struct.category;
            this.ended = struct.ended;
            this.start = struct.start;
            this.type = struct.type;
        }

        /**
         * Setters accept null and return this for chaining; a null field is left out when the
         * element is written.
         */
        public Builder category(@Nullable String category) {
            this.category = category;
            return this;
        }

        public Builder ended(@Nullable String ended) {
            this.ended = ended;
            return this;
        }

        public Builder start(@Nullable String start) {
            this.start = start;
            return this;
        }

        public Builder type(@Nullable String type) {
            this.type = type;
            return this;
        }


        @Override
        public IdleElement build() {
            return new IdleElement(this);
        }
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<IdleElement, Builder> {
        @Override
        public IdleElement read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        /**
         * Reads fields until the stop marker, dispatching on field id. A known id whose type is
         * not 11, the type that write emits for these strings, is skipped rather than failing, as
         * is any unknown id, so data written with other fields still parses. A repeated id
         * overwrites the earlier value, and fields never seen keep whatever the passed builder
         * already held.
         */
        @Override
        public IdleElement read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                // type 0 marks the end of the struct's fields
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 11) {
                            String category = protocol.readString();
                            builder.category(category);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 2:
                        if (field.typeId == 11) {
                            String ended = protocol.readString();
                            builder.ended(ended);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 3:
                        if (field.typeId == 11) {
                            String start = protocol.readString();
                            builder.start(start);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 4:
                        if (field.typeId == 11) {
                            String type = protocol.readString();
                            builder.type(type);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                // Called after every field, whether read or skipped, to keep the protocol aligned
                // for the next readFieldBegin.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, IdleElement struct) throws IOException {
            // Writes only non-null fields, each under the id and type that read expects, then the
            // stop marker that ends read's loop. An element with all fields null writes just the
            // struct begin, the stop and the end.
            protocol.writeStructBegin("IdleElement");
            if (struct.category != null) {
                protocol.writeFieldBegin("category", 1, (byte) 11);
                protocol.writeString(struct.category);
                protocol.writeFieldEnd();
            }
            if (struct.ended != null) {
                protocol.writeFieldBegin("ended", 2, (byte) 11);
                protocol.writeString(struct.ended);
                protocol.writeFieldEnd();
            }
            if (struct.start != null) {
                protocol.writeFieldBegin("start", 3, (byte) 11);
                protocol.writeString(struct.start);
                protocol.writeFieldEnd();
            }
            if (struct.type != null) {
                protocol.writeFieldBegin("type", 4, (byte) 11);
                protocol.writeString(struct.type);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Shared instance used by write; the adapter holds no state, so one instance serves every
     * call.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<IdleElement, Builder> ADAPTER = new Adapter();

    /**
     * Reached only from Builder.build; copies the builder's current values, so later builder
     * changes do not affect this element.
     */
    private IdleElement(Builder builder) {
        this.category = builder.category;
        this.ended = builder.ended;
        this.start = builder.start;
        this.type = builder.type;
    }

}
