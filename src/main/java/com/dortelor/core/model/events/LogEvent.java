package com.dortelor.core.model.events;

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
    public static final com.dortelor.core.model.events.Adapter<LogEvent, Builder> ADAPTER = new Adapter();

    private LogEvent(Builder builder) {
        this.category = builder.category;
        this.severity = builder.severity;
        this.message = builder.message;
        // The wrapper is a read-only view, not a copy, so later changes to the map passed to
        // setData still show through this field.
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
            // Category and severity are compared without null checks because build() never lets
            // them be null; message and data may be null, and two nulls count as equal.
            return (this.category == that.category || this.category.equals(that.category)) && (this.severity == that.severity || this.severity.equals(that.severity)) && ((this.message == that.message || (this.message != null && this.message.equals(that.message))) && (this.data == that.data || (this.data != null && this.data.equals(that.data))));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 16777619;
        // Each field is mixed in order by xor then multiply; a null message or data mixes in 0,
        // and the order of these lines fixes the result.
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

    private static final class Adapter implements com.dortelor.core.model.events.Adapter<LogEvent, Builder> {
        @Override
        public LogEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public LogEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.L();
            while (true) {
                FieldMetadata key = protocol.n();
                if (key.b != 0) {
                    switch (key.c) {
                        case 1:
                            // A field is taken only when key.b matches the code the writer uses
                            // for it (11 for category and message, 3 for severity, 13 for data);
                            // otherwise it is skipped and stays unset, so build() throws if a
                            // required field came with the wrong code.
                            if (key.b == 11) {
                                builder.setCategory(protocol.K());
                                break;
                            }
                            FieldSkipper.FieldSkipper.skip(protocol, key.b);
                            break;
                        case 2:
                            if (key.b == 3) {
                                builder.setSeverity(Byte.valueOf(protocol.readByte()));
                                break;
                            }
                            FieldSkipper.FieldSkipper.skip(protocol, key.b);
                            break;
                        case 3:
                            if (key.b == 11) {
                                builder.setMessage(protocol.K());
                                break;
                            }
                            FieldSkipper.FieldSkipper.skip(protocol, key.b);
                            break;
                        case 4:
                            if (key.b == 13) {
                                MapMetadata data = protocol.E();
                                // The map is sized from data.c; the loop counter is advanced by
                                // the helper call, not by the loop header.
                                HashMap<String, String> dataMap = new HashMap<>(data.c);
                                for (int i = 0; i < data.c; i = EntryFilter.readStringEntryOffset(protocol, dataMap, protocol.K(), i, 1)) {
                                }
                                protocol.F();
                                builder.setData(dataMap);
                                break;
                            }
                            FieldSkipper.FieldSkipper.skip(protocol, key.b);
                            break;
                        // Unknown field ids are skipped, so data carrying extra fields still
                        // reads.
                        default:
                            FieldSkipper.FieldSkipper.skip(protocol, key.b);
                            break;
                    }
                    protocol.p();
                } else {
                    protocol.M();
                    return builder.build();
                }
            }
        }

        @Override
        public void write(Protocol protocol, LogEvent struct) throws IOException {
            protocol.c("LogEvent");
            // Category and severity are always written; message and data only when non-null. Field
            // ids and codes here must match the read side.
            protocol.a("category", 1, (byte) 11);
            EntryFilter.writeStringAndBeginField(protocol, struct.category, "severity", 2, (byte) 3);
            EntryFilter.writeByteValue(struct.severity, protocol);
            if (struct.message != null) {
                protocol.a("message", 3, (byte) 11);
                protocol.b(struct.message);
                protocol.O();
            }
            if (struct.data != null) {
                protocol.a("data", 4, (byte) 13);
                // Entries follow the map's iteration order, which is not fixed for a HashMap, so
                // equal events can produce different bytes.
                protocol.a((byte) 11, (byte) 11, struct.data.size());
                for (Map.Entry<String, String> entry : struct.data.entrySet()) {
                    protocol.b(entry.getKey());
                    protocol.b(entry.getValue());
                }
                protocol.R();
                protocol.O();
            }
            protocol.P();
            protocol.U();
        }
    }

    /**
     * Builder for the LogEvent struct.
     */
    public static final class Builder implements StructBuilder<LogEvent> {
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
         * After reset, build() throws until category and severity are set again.
         */
        @Override
        public void reset() {
            this.category = null;
            this.severity = null;
            this.message = null;
            this.data = null;
        }

        /**
         * source.data is shared, not copied; it is the event's read-only view.
         */
        public Builder(@NonNull LogEvent source) {
            this.category = source.category;
            this.severity = source.severity;
            this.message = source.message;
            this.data = source.data;
        }

        /**
         * Null is rejected here at once; build() separately catches a required field that was
         * never set.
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

        public Builder setData(@Nullable Map<String, String> data) {
            this.data = data;
            return this;
        }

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
