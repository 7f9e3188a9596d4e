/*
 * Holds an immutable event record and converts it to and from a Thrift stream through a Protocol.
 * Values are gathered in the nested Builder, whose build method refuses to produce an instance
 * until the five required fields are set; the private constructor then copies them across. The
 * adapter's write emits field ids 1 to 10 in ascending order and leaves out null optional fields.
 * Its read decodes each incoming field into a Builder and finishes with build, so a stream lacking
 * a required field fails only at the end of decoding. The shared ADAPTER instance serves both the
 * struct's own write method and outside callers.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.MapMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;


public final class CustomEvent implements Struct {

    /**
     * The adapter has no fields, so this single instance carries no per-call state and can be
     * shared by every read and write.
     */
    public static final Adapter<CustomEvent, Builder> ADAPTER = new CustomEventAdapter();

    @NonNull
    public final String id;

    @NonNull
    public final Long createdAt;

    @NonNull
    public final Long eventStartTime;

    @NonNull
    public final String type;

    /**
     * Goes on the wire as the enum's int value and is mapped back with
     * CustomEventSource.findByValue when read.
     */
    @NonNull
    public final CustomEventSource source;

    @Nullable
    public final Long eventEndTime;

    @Nullable
    public final String eventId;

    /**
     * Sent as one signed byte, so only values from -128 to 127 can be carried.
     */
    @Nullable
    public final Byte confidence;

    @Nullable
    public final GeoLocation2 location;

    /**
     * A null map and an empty map differ on the wire: null omits field 10 entirely, while an empty
     * map is written as field 10 with size 0.
     */
    @Nullable
    public final Map<String, String> values;

    /**
     * Does no checks of its own and relies on Builder.build having rejected missing required
     * fields first.
     */
    private CustomEvent(Builder builder) {
        this.id = builder.id;
        this.createdAt = builder.createdAt;
        this.eventStartTime = builder.eventStartTime;
        this.type = builder.type;
        this.source = builder.source;
        this.eventEndTime = builder.eventEndTime;
        this.eventId = builder.eventId;
        this.confidence = builder.confidence;
        this.location = builder.location;
        // Collections.unmodifiableMap wraps without copying, so later changes to the map handed to
        // setValues show through this field.
        this.values = builder.values == null ? null : Collections.unmodifiableMap(builder.values);
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        // Delegates to the shared adapter so that the wire layout is defined in one place.
        ADAPTER.write(protocol, this);
    }

    /**
     * Compares all ten fields. The reference check covers the case where both optional values are
     * null, and the required fields are dereferenced directly because build guarantees they are
     * set. Example: if eventEndTime is null here and 5 there, == fails and the null guard fails,
     * so the result is false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The class is final, so instanceof admits no subclass that could break symmetry.
        if (!(o instanceof CustomEvent)) return false;
        CustomEvent that = (CustomEvent) o;
        return (this.id == that.id || (this.id.equals(that.id)))
                && (this.createdAt == that.createdAt || (this.createdAt.equals(that.createdAt)))
                && (this.eventStartTime == that.eventStartTime || (this.eventStartTime.equals(that.eventStartTime)))
                && (this.type == that.type || (this.type.equals(that.type)))
                && (this.source == that.source || (this.source.equals(that.source)))
                && (this.eventEndTime == that.eventEndTime || (this.eventEndTime != null && this.eventEndTime.equals(that.eventEndTime)))
                && (this.eventId == that.eventId || (this.eventId != null && this.eventId.equals(that.eventId)))
                && (this.confidence == that.confidence || (this.confidence != null && this.confidence.equals(that.confidence)))
                && (this.location == that.location || (this.location != null && this.location.equals(that.location)))
                && (this.values == that.values || (this.values != null && this.values.equals(that.values)));
    }

    /**
     * Folds each field into one int by XOR and then multiplying by a fixed constant, in the same
     * field order that equals uses. Null optional fields contribute 0, and Long, String and Map
     * hashes agree with their equals, so equal events hash alike. Products wrap on int overflow.
     * Because every step multiplies, swapping the values of two fields usually changes the result.
     */
    @Override
    public int hashCode() {
        int sum = 16777619;
        sum ^= this.id.hashCode();
        sum *= -2128831035;
        sum ^= this.createdAt.hashCode();
        sum *= -2128831035;
        sum ^= this.eventStartTime.hashCode();
        sum *= -2128831035;
        sum ^= this.type.hashCode();
        sum *= -2128831035;
        sum ^= this.source.hashCode();
        sum *= -2128831035;
        sum ^= (this.eventEndTime == null) ? 0 : this.eventEndTime.hashCode();
        sum *= -2128831035;
        sum ^= (this.eventId == null) ? 0 : this.eventId.hashCode();
        sum *= -2128831035;
        sum ^= (this.confidence == null) ? 0 : this.confidence.hashCode();
        sum *= -2128831035;
        sum ^= (this.location == null) ? 0 : this.location.hashCode();
        sum *= -2128831035;
        sum ^= (this.values == null) ? 0 : this.values.hashCode();
        sum *= -2128831035;
        return sum;
    }

    /**
     * Labels use the wire field names such as created_at rather than the Java names. Null optional
     * fields print as "null", and the map prints through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CustomEvent{");
        builder.append("id=").append(this.id);
        builder.append(", ");
        builder.append("created_at=").append(this.createdAt);
        builder.append(", ");
        builder.append("event_start_time=").append(this.eventStartTime);
        builder.append(", ");
        builder.append("type=").append(this.type);
        builder.append(", ");
        builder.append("source=").append(this.source);
        builder.append(", ");
        builder.append("event_end_time=").append(this.eventEndTime);
        builder.append(", ");
        builder.append("event_id=").append(this.eventId);
        builder.append(", ");
        builder.append("confidence=").append(this.confidence);
        builder.append(", ");
        builder.append("location=").append(this.location);
        builder.append(", ");
        builder.append("values=").append(this.values);
        builder.append("}");
        return builder.toString();
    }

    private static final class CustomEventAdapter implements Adapter<CustomEvent, Builder> {

        @Override
        public CustomEvent read(Protocol protocol) throws IOException {
            // A fresh builder keeps values from an earlier decode out of this result, because the
            // two-argument read never resets the builder it is given.
            Builder builder = new Builder();
            return read(protocol, builder);
        }

        @Override
        public void write(Protocol protocol, CustomEvent struct) throws IOException {
            // The type code given with each field matches the value call that follows it: 11 with
            // writeString, 10 with writeI64, 8 with writeI32, 3 with writeByte, 12 with a nested
            // struct and 13 with a map. Read checks these codes and skips any field whose code
            // differs.
            protocol.writeStructBegin("CustomEvent");
            protocol.writeFieldBegin("id", 1, (byte) 11);
            protocol.writeString(struct.id);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("created_at", 2, (byte) 10);
            protocol.writeI64(struct.createdAt);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("event_start_time", 3, (byte) 10);
            protocol.writeI64(struct.eventStartTime);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("type", 4, (byte) 11);
            protocol.writeString(struct.type);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("source", 5, (byte) 8);
            // An int that findByValue cannot map back makes the reader throw, so only values from
            // CustomEventSource belong here.
            protocol.writeI32(struct.source.value);
            protocol.writeFieldEnd();
            // Each optional field is written only when non-null, so a reader sees no trace of it
            // and leaves that builder slot untouched.
            if (struct.eventEndTime != null) {
                protocol.writeFieldBegin("event_end_time", 6, (byte) 10);
                protocol.writeI64(struct.eventEndTime);
                protocol.writeFieldEnd();
            }
            if (struct.eventId != null) {
                protocol.writeFieldBegin("event_id", 7, (byte) 11);
                protocol.writeString(struct.eventId);
                protocol.writeFieldEnd();
            }
            if (struct.confidence != null) {
                protocol.writeFieldBegin("confidence", 8, (byte) 3);
                protocol.writeByte(struct.confidence);
                protocol.writeFieldEnd();
            }
            if (struct.location != null) {
                protocol.writeFieldBegin("location", 9, (byte) 12);
                GeoLocation2.ADAPTER.write(protocol, struct.location);
                protocol.writeFieldEnd();
            }
            if (struct.values != null) {
                protocol.writeFieldBegin("values", 10, (byte) 13);
                // Both key and value codes are 11, matching the writeString pairs below, and the
                // declared size equals the number of entries the loop writes.
                protocol.writeMapBegin((byte) 11, (byte) 11, struct.values.size());
                for (Map.Entry<String, String> item : struct.values.entrySet()) {
                    protocol.writeString(item.getKey());
                    protocol.writeString(item.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            // The stop marker has type 0, which is the condition the read loop tests to end.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Loops over incoming fields until the stop marker. A known id with the expected type code
         * is stored through its setter, and anything else is skipped, so extra fields or retyped
         * fields from a sender do not abort decoding. A repeated id overwrites the earlier value.
         * Fields absent from the stream keep whatever the passed builder already held.
         */
        @Override
        public CustomEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata schemeField = protocol.readFieldBegin();
                // Type 0 is the stop marker that writeFieldStop emits, and it carries no field id
                // or value to read.
                if (schemeField.typeId == 0) {
                    break;
                }
                switch (schemeField.fieldId) {
                    case 1: {
                        // A mismatched type is skipped instead of failing. Example: an id sent
                        // with code 8 is skipped, and build then throws "Required field 'id' is
                        // missing" unless the builder already held an id.
                        if (schemeField.typeId == (byte) 11) {
                            builder.setId(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 2: {
                        if (schemeField.typeId == (byte) 10) {
                            builder.setCreatedAt(protocol.readI64());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 3: {
                        if (schemeField.typeId == (byte) 10) {
                            builder.setEventStartTime(protocol.readI64());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 4: {
                        if (schemeField.typeId == (byte) 11) {
                            builder.setType(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    // Unlike a type mismatch, a correctly typed source whose number is unknown is
                    // a hard PROTOCOL_ERROR rather than a skip.
                    case 5: {
                        if (schemeField.typeId == (byte) 8) {
                            int value = protocol.readI32();
                            CustomEventSource findByValue = CustomEventSource.findByValue(value);
                            if (findByValue != null) {
                                builder.setSource(findByValue);
                            } else {
                                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type CustomEventSource: " + value);
                            }
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 6: {
                        if (schemeField.typeId == (byte) 10) {
                            builder.setEventEndTime(protocol.readI64());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 7: {
                        if (schemeField.typeId == (byte) 11) {
                            builder.setEventId(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 8: {
                        if (schemeField.typeId == (byte) 3) {
                            builder.setConfidence(protocol.readByte());
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 9: {
                        if (schemeField.typeId == (byte) 12) {
                            builder.setLocation(GeoLocation2.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    case 10: {
                        if (schemeField.typeId == (byte) 13) {
                            MapMetadata _map = protocol.readMapBegin();
                            // Each occurrence of field 10 builds a new map, so a repeated field
                            // replaces the earlier entries rather than merging with them.
                            Map<String, String> values = new HashMap<>();
                            // The loop header has no increment. The counter moves only through the
                            // index returned by readIntoMapAndSum, and the size reported by
                            // readMapBegin bounds how many keys are read here.
                            for (int i = 0; i < _map.size; ) {
                                String key = protocol.readString();
                                // reads the value, stores the entry and returns the next index
                                i = EntryFilter.readIntoMapAndSum(protocol, values, key, i, 1);
                            }
                            protocol.readMapEnd();
                            // The decoded HashMap goes into the builder, and the built struct
                            // later wraps it as unmodifiable.
                            builder.setValues(values);
                        } else {
                            ProtocolUtil.skip(protocol, schemeField.typeId);
                        }
                    }
                    break;
                    // Unknown ids are skipped according to their type code, so nested structs and
                    // maps of newer fields are passed over whole.
                    default: {
                        ProtocolUtil.skip(protocol, schemeField.typeId);
                    }
                }
                // Runs after every field, including skipped ones, so each readFieldBegin stays
                // paired with a readFieldEnd.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // A stream missing any of fields 1 to 5 fails here with IllegalStateException from
            // build, not with a ThriftException.
            return builder.build();
        }
    }

    /**
     * Required setters reject null at once with NullPointerException, while optional setters
     * accept null to clear a value. Build therefore only has to catch fields that were never set.
     */
    public static final class Builder implements StructBuilder<CustomEvent> {
        @Nullable
        private String id;
        @Nullable
        private Long createdAt;
        @Nullable
        private Long eventStartTime;
        @Nullable
        private String type;
        @Nullable
        private CustomEventSource source;
        @Nullable
        private Long eventEndTime;
        @Nullable
        private String eventId;
        @Nullable
        private Byte confidence;
        @Nullable
        private GeoLocation2 location;
        @Nullable
        private Map<String, String> values;

        public Builder() {
        }

        /**
         * Starts from an existing event so a copy can be changed. The values reference is the
         * struct's unmodifiable view, so building again wraps that view once more.
         */
        public Builder(@NonNull CustomEvent struct) {
            this.id = struct.id;
            this.createdAt = struct.createdAt;
            this.eventStartTime = struct.eventStartTime;
            this.type = struct.type;
            this.source = struct.source;
            this.eventEndTime = struct.eventEndTime;
            this.eventId = struct.eventId;
            this.confidence = struct.confidence;
            this.location = struct.location;
            this.values = struct.values;
        }

        /**
         * Throwing here keeps a null from ever reaching the builder's required slots, and reports
         * the problem at the call site rather than at build.
         */
        public Builder setId(@NonNull String id) {
            if (id == null) {
                throw new NullPointerException("Required field 'id' cannot be null");
            }
            this.id = id;
            return this;
        }

        public Builder setType(@NonNull String type) {
            if (type == null) {
                throw new NullPointerException("Required field 'type' cannot be null");
            }
            this.type = type;
            return this;
        }

        public Builder setCreatedAt(@NonNull Long createdAt) {
            if (createdAt == null) {
                throw new NullPointerException("Required field 'created_at' cannot be null");
            }
            this.createdAt = createdAt;
            return this;
        }

        public Builder setEventStartTime(@NonNull Long eventStartTime) {
            if (eventStartTime == null) {
                throw new NullPointerException("Required field 'event_start_time' cannot be null");
            }
            this.eventStartTime = eventStartTime;
            return this;
        }

        /**
         * Passing null clears the end time, which then leaves field 6 out of the written stream.
         */
        public Builder setEventEndTime(@Nullable Long eventEndTime) {
            this.eventEndTime = eventEndTime;
            return this;
        }

        public Builder setEventId(@Nullable String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setSource(@NonNull CustomEventSource source) {
            if (source == null) {
                throw new NullPointerException("Required field 'source' cannot be null");
            }
            this.source = source;
            return this;
        }

        public Builder setConfidence(@Nullable Byte confidence) {
            this.confidence = confidence;
            return this;
        }

        public Builder setValues(@Nullable Map<String, String> values) {
            this.values = values;
            return this;
        }

        public Builder setLocation(@Nullable GeoLocation2 location) {
            this.location = location;
            return this;
        }

        /**
         * Checks run in the order id, created_at, event_start_time, type, source, and the first
         * missing one is reported. Example: a builder holding only id and type fails with
         * "Required field 'created_at' is missing".
         */
        @Override
        public CustomEvent build() {
            if (this.id == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            }
            if (this.createdAt == null) {
                throw new IllegalStateException("Required field 'created_at' is missing");
            }
            if (this.eventStartTime == null) {
                throw new IllegalStateException("Required field 'event_start_time' is missing");
            }
            if (this.type == null) {
                throw new IllegalStateException("Required field 'type' is missing");
            }
            if (this.source == null) {
                throw new IllegalStateException("Required field 'source' is missing");
            }
            return new CustomEvent(this);
        }

        /**
         * Returns all ten fields to the state of a new Builder, which lets one builder be passed
         * to read(protocol, builder) again without carrying over old values.
         */
        @Override
        public void reset() {
            this.id = null;
            this.createdAt = null;
            this.eventStartTime = null;
            this.type = null;
            this.source = null;
            this.eventEndTime = null;
            this.eventId = null;
            this.confidence = null;
            this.location = null;
            this.values = null;
        }
    }
}
