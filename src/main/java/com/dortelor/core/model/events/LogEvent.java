/*
 * Immutable Thrift struct for a log entry with a required category and severity and an optional
 * message and string map, created through Builder and serialized by a private Adapter. Reading
 * walks field headers, keeps fields whose id and wire type match, skips the rest, and lets build()
 * reject input that lacks a required field. Writing starts the category header, passes category
 * and severity to EntryFilter helpers, and adds message and data only when they are non-null. It
 * then writes the stop marker. The event's map is an unmodifiable view of the map handed to the
 * builder, so later changes to that map show through.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.MapMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A log event with a category, a severity, an optional message and optional key-value data.
 */
public final class LogEvent implements Struct {

    /**
     * Category of the log event.
     */
    @NonNull
    public final String category;
    /**
     * Severity of the log event.
     */
    @NonNull
    public final Byte severity;
    /**
     * Optional message to go with the event.
     */
    @Nullable
    public final String message;
    /**
     * Key-value stored in the log event.
     */
    @Nullable
    public final Map<String, String> data;
    /**
     * Single stateless adapter instance; write() delegates to it, and reading a LogEvent from a
     * Protocol goes through it.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<LogEvent, Builder> ADAPTER = new Adapter();

    private LogEvent(Builder builder) {
        this.category = builder.category;
        this.severity = builder.severity;
        this.message = builder.message;
        // Collections.unmodifiableMap wraps rather than copies, so the event shares the builder's
        // map object; a null map stays null.
        this.data = builder.data == null ? null : Collections.unmodifiableMap(builder.data);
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
        if (other == null) {
            return false;
        }
        if (other instanceof LogEvent) {
            LogEvent that = (LogEvent) other;
            // Category and severity need no null check because build() refuses to create an event
            // without them; message and data count as equal when both are null or when equals()
            // holds.
            return (this.category == that.category || this.category.equals(that.category)) && (this.severity == that.severity || this.severity.equals(that.severity)) && ((this.message == that.message || (this.message != null && this.message.equals(that.message))) && (this.data == that.data || (this.data != null && this.data.equals(that.data))));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 for a null optional, is XORed into the running value, which is
        // then multiplied with int overflow wrapping. Field order therefore changes the result,
        // and events that are equal under equals() get equal codes.
        int i = 16777619;
        i = (i ^ this.category.hashCode()) * -2128831035;
        i = (i ^ this.severity.hashCode()) * -2128831035;
        i = (i ^ (this.message == null ? 0 : this.message.hashCode())) * -2128831035;
        i = (i ^ (this.data != null ? this.data.hashCode() : 0)) * -2128831035;
        return i;
    }

    @Override
    public String toString() {
        return "LogEvent{" +
                "category=" + category +
                ", severity=" + severity +
                ", message=" + message +
                ", data=" + data +
                "}";
    }

    /**
     * Converts between LogEvent and the Thrift wire format; holds no state.
     */
    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<LogEvent, Builder> {
        @Override
        public LogEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public LogEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata key = protocol.readFieldBegin();
                // Type id 0 is the Thrift stop marker that ends the struct; any other value is a
                // field header.
                if (key.typeId != 0) {
                    // Fields are matched by id. A known id with an unexpected wire type is
                    // skipped, as is any unknown id, so neither one stops the read.
                    switch (key.fieldId) {
                        case 1:
                            if (key.typeId == 11) {
                                builder.setCategory(protocol.readString());
                                break;
                            }
                            ProtocolUtil.skip(protocol, key.typeId);
                            break;
                        case 2:
                            if (key.typeId == 3) {
                                builder.setSeverity(Byte.valueOf(protocol.readByte()));
                                break;
                            }
                            ProtocolUtil.skip(protocol, key.typeId);
                            break;
                        case 3:
                            if (key.typeId == 11) {
                                builder.setMessage(protocol.readString());
                                break;
                            }
                            ProtocolUtil.skip(protocol, key.typeId);
                            break;
                        case 4:
                            if (key.typeId == 13) {
                                MapMetadata data = protocol.readMapBegin();
                                // The map is sized from data.size; the loop counter is advanced by
                                // the helper call, not by the loop header.
                                HashMap<String, String> dataMap = new HashMap<>(data.size);
                                // The key string is read as an argument before the helper runs;
                                // when data.size is 0 the loop body never runs and the result is
                                // an empty map.
                                for (int i = 0; i < data.size; i = EntryFilter.readIntoMapAndSum(protocol, dataMap, protocol.readString(), i, 1)) {
                                }
                                protocol.readMapEnd();
                                // The built event will wrap this new HashMap directly.
                                builder.setData(dataMap);
                                break;
                            }
                            ProtocolUtil.skip(protocol, key.typeId);
                            break;
                        default:
                            ProtocolUtil.skip(protocol, key.typeId);
                            break;
                    }
                    // readFieldEnd follows every non-stop field, whether its value was stored or
                    // skipped.
                    protocol.readFieldEnd();
                } else {
                    protocol.readStructEnd();
                    // build() throws IllegalStateException if category or severity never arrived,
                    // so a stream lacking either yields no event.
                    return builder.build();
                }
            }
        }

        @Override
        public void write(Protocol protocol, LogEvent struct) throws IOException {
            protocol.writeStructBegin("LogEvent");
            protocol.writeFieldBegin("category", 1, (byte) 11);
            // One helper call receives the category value together with the severity field's name,
            // id 2 and type 3, and the severity value goes to the next helper. Together with the
            // ids and types below, this matches what read() expects.
            EntryFilter.writeStringAndNextField(protocol, struct.category, "severity", 2, (byte) 3);
            EntryFilter.writeByteValue(struct.severity, protocol);
            // Optional fields are left out entirely when null; the reader then leaves them null in
            // the builder.
            if (struct.message != null) {
                protocol.writeFieldBegin("message", 3, (byte) 11);
                protocol.writeString(struct.message);
                protocol.writeFieldEnd();
            }
            if (struct.data != null) {
                protocol.writeFieldBegin("data", 4, (byte) 13);
                // The map header declares key and value type 11 and the entry count, which the
                // reader uses as its loop bound.
                protocol.writeMapBegin((byte) 11, (byte) 11, struct.data.size());
                for (Map.Entry<String, String> entry : struct.data.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Builder for the LogEvent struct.
     */
    public static final class Builder implements StructBuilder<LogEvent> {
        /**
         * All fields are nullable so a builder can be partly filled; build() enforces the required
         * ones.
         */
        @Nullable
        private String category;
        @Nullable
        private Byte severity;
        @Nullable
        private String message;
        @Nullable
        private Map<String, String> data;

        public Builder() {
        }

        /**
         * Clears every field so the builder can be reused; build() then fails until category and
         * severity are set again.
         */
        @Override
        public void reset() {
            this.category = null;
            this.severity = null;
            this.message = null;
            this.data = null;
        }

        /**
         * Copies references only, so the data map is the source event's unmodifiable view, shared
         * rather than copied.
         */
        public Builder(@NonNull LogEvent source) {
            this.category = source.category;
            this.severity = source.severity;
            this.message = source.message;
            this.data = source.data;
        }

        /**
         * Null is rejected at once with NullPointerException, so the error points at the calling
         * line; setSeverity does the same.
         */
        public Builder setCategory(@NonNull String category) {
            if (category == null)
                throw new NullPointerException("Required field 'category' cannot be null");
            this.category = category;
            return this;
        }

        public Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        public Builder setSeverity(@NonNull Byte severity) {
            if (severity == null)
                throw new NullPointerException("Required field 'severity' cannot be null");
            this.severity = severity;
            return this;
        }

        /**
         * The caller's map is kept as is, and the event built later wraps it without copying, so
         * edits made to it afterwards show in that event.
         */
        public Builder setData(@Nullable Map<String, String> data) {
            this.data = data;
            return this;
        }

        /**
         * Required fields are checked here, not in the setters, because a builder made by the
         * no-argument constructor or after reset() has them null.
         */
        @Override
        public LogEvent build() {
            if (this.category == null)
                throw new IllegalStateException("Required field 'category' is missing");
            if (this.severity == null)
                throw new IllegalStateException("Required field 'severity' is missing");
            return new LogEvent(this);
        }
    }
}
