/*
 * Holds an event with a required string id and a required byte state, and moves it to and from a
 * Thrift protocol. Instances are made only through Builder, whose build() rejects a missing field,
 * so both fields are non-null once constructed. The nested adapter writes field 1 as a string and
 * field 2 as a byte, then a stop marker. It reads fields in any order into a Builder and finishes
 * with build().
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

public final class AppForegroundSessionEvent implements Struct {
    /**
     * Reads and writes instances of this struct.
     */
    public static final Adapter<AppForegroundSessionEvent, Builder> ADAPTER = new AppForegroundSessionEventAdapter();


    @NonNull
    public final String eventId;

    @NonNull
    public final Byte state;


    /**
     * Copies the builder's values as they are; build() has already checked that both are present.
     */
    private AppForegroundSessionEvent(Builder builder) {
        this.eventId = builder.eventId;
        this.state = builder.state;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof AppForegroundSessionEvent)) {
            return false;
        }
        AppForegroundSessionEvent that = (AppForegroundSessionEvent) o;
        // Both fields are non-null on any built instance, so calling equals on this side cannot
        // hit a null.
        return (this.eventId == that.eventId || this.eventId.equals(that.eventId))
            && (this.state == that.state || this.state.equals(that.state));
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in and then multiplied, so the order of fields changes the
        // result; int overflow just wraps around.
        int h = 16777619;
        h ^= this.eventId.hashCode();
        h *= 0x811c9dc5;
        h ^= this.state.hashCode();
        h *= 0x811c9dc5;
        return h;
    }

    @Override
    public String toString() {
        return EntryFilter.appendByteAndString(new StringBuilder("AppForegroundSessionEvent{id=").append(eventId).append(", state="), state, "}");
    }


    private static final class AppForegroundSessionEventAdapter implements Adapter<AppForegroundSessionEvent, Builder> {

        @Override
        public AppForegroundSessionEvent read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, AppForegroundSessionEvent struct) throws IOException {
            protocol.writeStructBegin("AppForegroundSessionEvent"); // Structure

            protocol.writeFieldBegin("id", 1, (byte) 11); // Field
            // The id string goes out under field 1, and the helper is passed the name, id 2 and
            // type 3 of the state field. The byte and the single writeFieldEnd below complete that
            // field.
            EntryFilter.writeStringAndNextField(protocol, struct.eventId, "state", 2, (byte) 3);
            protocol.writeByte(struct.state.byteValue());
            protocol.writeFieldEnd(); // End Field

            // The stop marker is what ends the reader's loop, so leaving it out would make the
            // other side read past this struct.
            protocol.writeFieldStop(); // Field stop
            protocol.writeStructEnd(); // End Struct
        }

        @Override
        public AppForegroundSessionEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin(); // Struct begin
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Type id 0 is the Thrift stop marker. A stop always ends the loop, whatever field
                // id comes with it.
                if (field.typeId == 0) {
                    break; // STOP field
                }

                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 11) { // Value
                            // If field 1 appears twice, the later value replaces the earlier one
                            // in the builder.
                            builder.setEventId(protocol.readString());
                        } else {
                            // When the type does not match, the value is skipped and the field
                            // stays unset. If no valid value follows, build() then throws
                            // IllegalStateException rather than returning a half-filled event.
                            ProtocolUtil.skip(protocol, field.typeId); // Unexpected Value
                        }
                        break;
                    case 2:
                        if (field.typeId == 3) { // Value
                            builder.setState(protocol.readByte());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId); // Unexpected Value
                        }
                        break;
                    default: {
                        // Field ids other than 1 and 2 are consumed and dropped, so the stream
                        // stays aligned for the fields that follow.
                        ProtocolUtil.skip(protocol, field.typeId); // Field Ignored
                    }
                }
                protocol.readFieldEnd(); // End Field
            }
            protocol.readStructEnd(); // End Struct

            // A passed-in builder keeps any value the stream did not supply, so a reused builder
            // should be reset first.
            return builder.build();
        }

    }

    public static final class Builder implements StructBuilder<AppForegroundSessionEvent> {
        @Nullable
        private String eventId;

        @Nullable
        private Byte state;


        /**
         * Creates an empty builder
         */
        public Builder() {
        }

        /**
         * Resets all fields to their default values.
         *
         * @see StructBuilder#reset()
         */
        @Override
        public void reset() {
            this.eventId = null;
            this.state = null;
        }


        /**
         * Pre-populates all fields from the given {@link AppForegroundSessionEvent}.
         *
         * @param struct initial value of all fields.
         */
        public Builder(@NonNull AppForegroundSessionEvent struct) {
            this.eventId = struct.eventId;
            this.state = struct.state;
        }

        /**
         * Sets the value for the {@code eventId} field.
         *
         * @param eventId
         * @return this builder instance.
         */
        public Builder setEventId(@NonNull String eventId) {
            // This check runs even though the parameter is marked @NonNull, because that
            // annotation is not enforced at run time.
            if (eventId == null) {
                throw new NullPointerException("Required field 'id' cannot be null");
            }

            this.eventId = eventId;
            return this;
        }

        /**
         * Sets the value for the {@code state} field.
         *
         * @param state
         * @return this builder instance.
         */
        public Builder setState(@NonNull Byte state) {
            if (state == null) {
                throw new NullPointerException("Required field 'state' cannot be null");
            }

            this.state = state;
            return this;
        }


        @Override
        public AppForegroundSessionEvent build() {
            // The errors here use the wire name 'id' rather than the Java field name.
            if (eventId == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            }
            if (state == null) {
                throw new IllegalStateException("Required field 'state' is missing");
            }

            return new AppForegroundSessionEvent(this);
        }
    }
}
