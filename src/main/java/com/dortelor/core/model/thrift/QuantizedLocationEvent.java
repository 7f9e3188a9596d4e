/*
 * Holds one location sample as four required numbers: integer latitude and longitude, a short
 * horizontal accuracy and a long timestamp. It converts that sample to and from a Thrift-style
 * protocol stream. Objects come only from a Builder: its setters reject null at once, and build()
 * throws if any field was never set. So every constructed instance has all four fields non-null.
 * The adapter writes fields 1 to 4 in order, partly through an EntryFilter helper, and reads them
 * in any order, skipping unknown or wrongly typed fields. It then relies on build() to reject
 * input that lacks one of the four.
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
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;

public final class QuantizedLocationEvent implements Struct {
    /**
     * Stateless shared adapter used by write() and by any caller decoding this struct.
     */
    public static final Adapter<QuantizedLocationEvent, Builder> ADAPTER = new QuantizedLocationEventAdapter();

    /**
     * Non-null for every built instance, because build() refuses to run while any of the four
     * builder fields is null.
     */
    @NonNull
    public final Integer latitude;

    @NonNull
    public final Integer longitude;

    @NonNull
    public final Short horizontalAccuracy;

    @NonNull
    public final Long timestamp;

    @Override
    public void write(
            Protocol this_struct
    ) throws IOException {
        ADAPTER.write(this_struct, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof QuantizedLocationEvent)) return false;
        QuantizedLocationEvent that = (QuantizedLocationEvent) other;
        // The == test is only a shortcut for the same boxed object; equals then compares values,
        // so two separately boxed equal Integers still match. No null checks are needed because
        // build() guarantees all fields.
        return (this.latitude == that.latitude || this.latitude.equals(that.latitude))
                && (this.longitude == that.longitude || this.longitude.equals(that.longitude))
                && (this.horizontalAccuracy == that.horizontalAccuracy || this.horizontalAccuracy.equals(that.horizontalAccuracy))
                && (this.timestamp == that.timestamp || this.timestamp.equals(that.timestamp));
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and then multiplied, so the result depends on field order as well
        // as values; swapping latitude and longitude generally changes the hash.
        int hashCode = 16777619;
        hashCode ^= this.latitude.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= this.longitude.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= this.horizontalAccuracy.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= this.timestamp.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QuantizedLocationEvent{");
        builder.append("latitude=");
        builder.append(this.latitude);
        builder.append(", ");
        builder.append("longitude=");
        builder.append(this.longitude);
        builder.append(", ");
        builder.append("horizontal_accuracy=");
        builder.append(this.horizontalAccuracy);
        builder.append(", ");
        builder.append("timestamp=");
        builder.append(this.timestamp);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies without checks; build() is the only caller and has already validated every field.
     */
    private QuantizedLocationEvent(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.horizontalAccuracy = builder.horizontalAccuracy;
        this.timestamp = builder.timestamp;
    }

    /**
     * Fields start null so build() can tell an unset field from a set one.
     */
    public static final class Builder implements StructBuilder<QuantizedLocationEvent> {
        @Nullable
        private Integer latitude;

        @Nullable
        private Integer longitude;

        @Nullable
        private Short horizontalAccuracy;

        @Nullable
        private Long timestamp;

        public Builder() {
        }

        @Override
        public void reset() {
            this.latitude = null;
            this.longitude = null;
            this.horizontalAccuracy = null;
            this.timestamp = null;
        }

        /**
         * Starts from a complete instance, so changing one field with a setter and calling build()
         * succeeds without setting the rest.
         */
        public Builder(@NonNull QuantizedLocationEvent toCopy) {
            this.latitude = toCopy.latitude;
            this.longitude = toCopy.longitude;
            this.horizontalAccuracy = toCopy.horizontalAccuracy;
            this.timestamp = toCopy.timestamp;
        }

        public Builder setLatitude(
                @NonNull Integer latitude) {
            // Passing null fails at once with NullPointerException, while a field that was never
            // set is reported later by build() as IllegalStateException.
            if (latitude == null) {
                throw new NullPointerException("Required field 'latitude' cannot be null");
            }
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(
                @NonNull Integer longitude) {
            if (longitude == null) {
                throw new NullPointerException("Required field 'longitude' cannot be null");
            }
            this.longitude = longitude;
            return this;
        }

        public Builder setHorizontalAccuracy(
                @NonNull Short horizontalAccuracy) {
            if (horizontalAccuracy == null) {
                throw new NullPointerException("Required field 'horizontal_accuracy' cannot be null");
            }
            this.horizontalAccuracy = horizontalAccuracy;
            return this;
        }

        public Builder setTimestamp(
                @NonNull Long timestamp) {
            if (timestamp == null) {
                throw new NullPointerException("Required field 'timestamp' cannot be null");
            }
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Checks run in field order, so only the first missing field is named; a builder with just
         * latitude set fails on longitude.
         */
        @Override
        public QuantizedLocationEvent build() {
            if (this.latitude == null) {
                throw new IllegalStateException("Required field 'latitude' is missing");
            }
            if (this.longitude == null) {
                throw new IllegalStateException("Required field 'longitude' is missing");
            }
            if (this.horizontalAccuracy == null) {
                throw new IllegalStateException("Required field 'horizontal_accuracy' is missing");
            }
            if (this.timestamp == null) {
                throw new IllegalStateException("Required field 'timestamp' is missing");
            }
            return new QuantizedLocationEvent(this);
        }
    }

    private static final class QuantizedLocationEventAdapter implements Adapter<QuantizedLocationEvent, Builder> {

        @Override
        public QuantizedLocationEvent read(
                Protocol this_proto
        ) throws IOException {
            return this.read(this_proto, new Builder());
        }

        @Override
        public void write(
                Protocol this_proto,
                QuantizedLocationEvent this_struct) throws IOException {
            this_proto.writeStructBegin("QuantizedLocationEvent");
            // Type id 8 pairs with writeI32, and read() accepts field 1 only under the same id.
            this_proto.writeFieldBegin("latitude", 1, (byte) 8);
            this_proto.writeI32(this_struct.latitude);
            this_proto.writeFieldEnd();
            this_proto.writeFieldBegin("longitude", 2, (byte) 8);
            this_proto.writeI32(this_struct.longitude);
            this_proto.writeFieldEnd();
            // Type id 6 pairs with the 16-bit accuracy value, which read() decodes with readI16.
            this_proto.writeFieldBegin("horizontal_accuracy", 3, (byte) 6);
            // writes the accuracy value, closes its field and opens the timestamp field
            EntryFilter.writeShortAndNextField(this_struct.horizontalAccuracy, this_proto, "timestamp", 4, (byte) 10);
            // Writes into the field with id 4 and type 10 that the helper call above has just
            // opened; this line and the next close it.
            this_proto.writeI64(this_struct.timestamp);
            this_proto.writeFieldEnd();
            // The stop marker is what ends the read loop, since readFieldBegin then returns type
            // 0.
            this_proto.writeFieldStop();
            this_proto.writeStructEnd();
        }

        @Override
        public QuantizedLocationEvent read(
                Protocol this_proto,
                Builder this_builder) throws IOException {
            this_proto.readStructBegin();
            while (true) {
                FieldMetadata field = this_proto.readFieldBegin();
                // Type 0 means the stop marker, so the struct has no more fields.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // The type must match what write() uses; a mismatch is skipped, which
                        // leaves latitude unset and makes build() fail below.
                        if (field.typeId == 8) {
                            this_builder.setLatitude(this_proto.readI32());
                        } else {
                            ProtocolUtil.skip(this_proto, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 8) {
                            this_builder.setLongitude(this_proto.readI32());
                        } else {
                            ProtocolUtil.skip(this_proto, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 6) {
                            // readI16 returns a primitive short that is autoboxed to Short, so the
                            // setter's null check cannot trigger here.
                            this_builder.setHorizontalAccuracy(this_proto.readI16());
                        } else {
                            ProtocolUtil.skip(this_proto, field.typeId);
                        }
                        break;
                    case 4:
                        if (field.typeId == 10) {
                            // A later duplicate of field 4 overwrites the earlier timestamp, as
                            // with the other fields.
                            this_builder.setTimestamp(this_proto.readI64());
                        } else {
                            ProtocolUtil.skip(this_proto, field.typeId);
                        }
                        break;
                    default:
                        // unknown fields are skipped
                        ProtocolUtil.skip(this_proto, field.typeId);
                        break;
                }
                this_proto.readFieldEnd();
            }
            this_proto.readStructEnd();
            // Throws IllegalStateException if any field was absent or skipped; for example, input
            // holding only fields 1 to 3 fails with "Required field 'timestamp' is missing".
            return this_builder.build();
        }
    }
}
