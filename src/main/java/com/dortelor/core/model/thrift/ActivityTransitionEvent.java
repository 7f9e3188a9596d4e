/*
 * An immutable Thrift struct with seven optional fields: four strings, a boxed double, a nested
 * Features struct and a list of Peak structs. Values are collected in the mutable Builder, and
 * build() passes the builder to the private constructor. The nested adapter writes only the
 * non-null fields, under ids 1 to 7, followed by a stop marker. Reading fills a fresh Builder
 * field by field until the stop marker and then builds the instance. equals, hashCode and toString
 * each cover all seven fields in the same order.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityTransitionEvent implements Struct {
    /**
     * Shared stateless adapter; both the instance write method and external callers go through it
     * for binary encoding and decoding.
     */
    public static final Adapter<ActivityTransitionEvent, Builder> ADAPTER = new ActivityTransitionEventAdapter();

    @Nullable
    public final String category;

    @Nullable
    public final Double duration;

    @Nullable
    public final String ended;

    @Nullable
    public final Features features;

    /**
     * Null means the field was absent on the wire or never set, which is distinct from an empty
     * list; the write side keeps this distinction by skipping null fields entirely.
     */
    @Nullable
    public final List<Peak> peaks;

    @Nullable
    public final String start;

    @Nullable
    public final String type;

    /**
     * Only reachable through Builder.build(), so every instance reflects a builder snapshot;
     * scalar and struct references are shared as they are.
     */
    private ActivityTransitionEvent(Builder builder) {
        this.category = builder.category;
        this.duration = builder.duration;
        this.ended = builder.ended;
        this.features = builder.features;
        // Collections.unmodifiableList returns a read-only view over the builder's list rather
        // than a copy, so changes made later to the list passed to setPeaks still show through
        // this field.
        this.peaks = builder.peaks == null ? null : Collections.unmodifiableList(builder.peaks);
        this.start = builder.start;
        this.type = builder.type;
    }

    private static final class ActivityTransitionEventAdapter implements Adapter<ActivityTransitionEvent, Builder> {
        private ActivityTransitionEventAdapter() {
        }

        @Override
        public ActivityTransitionEvent read(Protocol protocol) throws IOException {
            // Each call starts from a new empty Builder, so fields absent from the stream stay
            // null in the result.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, ActivityTransitionEvent struct) throws IOException {
            // The struct is opened under the name "AccelerationElement"; the same name appears in
            // toString.
            protocol.writeStructBegin("AccelerationElement");
            // Each field is written only when non-null, using standard Thrift type ids: 11 for
            // string, 4 for double, 12 for struct and 15 for list.
            if (struct.category != null) {
                protocol.writeFieldBegin("category", 1, (byte) 11);
                protocol.writeString(struct.category);
                protocol.writeFieldEnd();
            }
            if (struct.duration != null) {
                protocol.writeFieldBegin("duration", 2, (byte) 4);
                // Encoding of the double value is delegated to EntryFilter.writeDoubleValue rather
                // than written inline like the other fields.
                EntryFilter.writeDoubleValue(struct.duration, protocol);
            }
            if (struct.ended != null) {
                protocol.writeFieldBegin("ended", 3, (byte) 11);
                protocol.writeString(struct.ended);
                protocol.writeFieldEnd();
            }
            if (struct.features != null) {
                protocol.writeFieldBegin("features", 4, (byte) 12);
                Features.ADAPTER.write(protocol, struct.features);
                protocol.writeFieldEnd();
            }
            if (struct.peaks != null) {
                protocol.writeFieldBegin("peaks", 5, (byte) 15);
                // The list header carries the element type (12, struct) and the count, so three
                // peaks produce writeListBegin(12, 3) followed by three Peak writes.
                protocol.writeListBegin((byte) 12, struct.peaks.size());
                for (Peak peak : struct.peaks) {
                    Peak.ADAPTER.write(protocol, peak);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            if (struct.start != null) {
                protocol.writeFieldBegin("start", 6, (byte) 11);
                protocol.writeString(struct.start);
                protocol.writeFieldEnd();
            }
            if (struct.type != null) {
                protocol.writeFieldBegin("type", 7, (byte) 11);
                protocol.writeString(struct.type);
                protocol.writeFieldEnd();
            }
            // The stop marker tells a reader's field loop where this struct ends; read relies on
            // it to leave its while loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public ActivityTransitionEvent read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                byte b = field.typeId;
                // Type id 0 is the Thrift stop marker and the only exit from the loop; a stream
                // that never sends it keeps the loop reading until the protocol throws.
                if (b == 0) {
                    protocol.readStructEnd();
                    return builder.build();
                }
                // Fields with an unexpected id or type are skipped
                switch (field.fieldId) {
                    case 1:
                        if (b == 11) {
                            builder.setCategory(protocol.readString());
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    case 2:
                        if (b == 4) {
                            builder.setDuration(Double.valueOf(protocol.readDouble()));
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    case 3:
                        if (b == 11) {
                            builder.setEnded(protocol.readString());
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    case 4:
                        if (b == 12) {
                            builder.setFeatures(Features.ADAPTER.read(protocol));
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    case 5:
                        if (b == 15) {
                            ListMetadata listMetadata = protocol.readListBegin();
                            // The declared size is used both as initial capacity and as the exact
                            // number of Peak structs to read, for example a size of 2 reads two
                            // nested structs before readListEnd.
                            ArrayList<Peak> arrayList = new ArrayList<>(listMetadata.size);
                            for (int i = 0; i < listMetadata.size; i++) {
                                arrayList.add(Peak.ADAPTER.read(protocol));
                            }
                            protocol.readListEnd();
                            builder.setPeaks(arrayList);
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    case 6:
                        if (b == 11) {
                            builder.setStart(protocol.readString());
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    case 7:
                        if (b == 11) {
                            builder.setType(protocol.readString());
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, b);
                            break;
                        }
                    default:
                        // An unknown id such as 9 with type 11 ends up here, and its value is
                        // consumed so that the next readFieldBegin lands on a field header.
                        ProtocolUtil.skip(protocol, b);
                        break;
                }
                // Called after every field, whether it was handled or skipped, to keep the
                // protocol's field framing balanced.
                protocol.readFieldEnd();
            }
        }
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        // Same encoding as calling ADAPTER.write directly.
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
        if (!(other instanceof ActivityTransitionEvent)) {
            return false;
        }
        ActivityTransitionEvent that = (ActivityTransitionEvent) other;
        // Each field matches when both sides are the same reference, including both null, or when
        // equals holds; for duration this is Double.equals, so NaN equals NaN while 0.0 and -0.0
        // differ.
        return (this.category == that.category || (this.category != null && this.category.equals(that.category))) && (this.duration == that.duration || (this.duration != null && this.duration.equals(that.duration))) && ((this.ended == that.ended || (this.ended != null && this.ended.equals(that.ended))) && ((this.features == that.features || (this.features != null && this.features.equals(that.features))) && ((this.peaks == that.peaks || (this.peaks != null && this.peaks.equals(that.peaks))) && ((this.start == that.start || (this.start != null && this.start.equals(that.start))) && (this.type == that.type || (this.type != null && this.type.equals(that.type)))))));
    }

    @Override
    public int hashCode() {
        // FNV-style combination of all field hashes
        int result = 16777619;
        result = (result ^ (this.category == null ? 0 : this.category.hashCode())) * -2128831035;
        result = (result ^ (this.duration == null ? 0 : this.duration.hashCode())) * -2128831035;
        result = (result ^ (this.ended == null ? 0 : this.ended.hashCode())) * -2128831035;
        result = (result ^ (this.features == null ? 0 : this.features.hashCode())) * -2128831035;
        result = (result ^ (this.peaks == null ? 0 : this.peaks.hashCode())) * -2128831035;
        result = (result ^ (this.start == null ? 0 : this.start.hashCode())) * -2128831035;
        return (result ^ (this.type == null ? 0 : this.type.hashCode())) * -2128831035;
    }

    @Override
    public String toString() {
        // String and list fields print through string concatenation, so null fields appear as the
        // text "null".
        return "AccelerationElement{category=" + this.category + ", duration=" + this.duration + ", ended=" + this.ended + ", features=" + this.features + ", peaks=" + this.peaks + ", start=" + this.start + ", type=" + this.type + "}";
    }

    /**
     * Mutable and not thread-safe; setters return this so calls can be chained, and build() can be
     * called repeatedly to produce separate instances.
     */
    public static final class Builder implements StructBuilder<ActivityTransitionEvent> {

        @Nullable
        private String category;

        @Nullable
        private Double duration;

        @Nullable
        private String ended;

        @Nullable
        private Features features;

        @Nullable
        private List<Peak> peaks;

        @Nullable
        private String start;

        @Nullable
        private String type;

        public Builder() {
        }

        /**
         * Copies references from an existing instance so a modified copy can be built; peaks
         * becomes the source's read-only view, and the new instance wraps that view again.
         */
        public Builder(@NonNull ActivityTransitionEvent source) {
            this.category = source.category;
            this.duration = source.duration;
            this.ended = source.ended;
            this.features = source.features;
            this.peaks = source.peaks;
            this.start = source.start;
            this.type = source.type;
        }

        public Builder setCategory(@Nullable String category) {
            this.category = category;
            return this;
        }

        public Builder setEnded(@Nullable String ended) {
            this.ended = ended;
            return this;
        }

        public Builder setStart(@Nullable String start) {
            this.start = start;
            return this;
        }

        public Builder setDuration(@Nullable Double duration) {
            this.duration = duration;
            return this;
        }

        public Builder setType(@Nullable String type) {
            this.type = type;
            return this;
        }

        public Builder setFeatures(@Nullable Features features) {
            this.features = features;
            return this;
        }

        /**
         * The list is stored by reference and not copied; building wraps it without copying it.
         */
        public Builder setPeaks(@Nullable List<Peak> peaks) {
            this.peaks = peaks;
            return this;
        }

        @Override
        public void reset() {
            this.category = null;
            this.duration = null;
            this.ended = null;
            this.features = null;
            this.peaks = null;
            this.start = null;
            this.type = null;
        }

        @Override
        public ActivityTransitionEvent build() {
            // Does no validation, since every field is optional; a builder with nothing set yields
            // an instance whose fields are all null.
            return new ActivityTransitionEvent(this);
        }
    }
}
