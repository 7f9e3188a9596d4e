/*
 * Holds one crash record as an immutable value and converts it to and from the Thrift wire format.
 * Instances are made only through Builder, either directly or by Adapter.read, which fills a
 * Builder from the stream and then calls build. Adapter.write emits each non-null field under its
 * numeric id. All six fields are optional, so a null field is left out of the stream, and on a
 * fresh builder it reads back as null. equals and hashCode compare every field null-safely.
 */
package com.dortelor.core.model.thrift.timelinemarkers.points.crash;

import com.dortelor.core.model.thrift.timelinemarkers.common.GeoLocation;
import com.dortelor.core.model.thrift.timelinemarkers.common.OnDeviceMLModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A crash marker: where it happened, the on-device models that detected it, and the speed, heading, accuracy and
 * altitude at that point, each scaled by 100.
 */
public final class CrashEvent implements Struct {
    /**
     * Shared codec with no state of its own. write(Protocol) goes through it, and callers reading
     * a CrashEvent use it too.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<CrashEvent, Builder> ADAPTER = new Adapter();

    @Nullable
    public final GeoLocation location;

    @Nullable
    public final List<OnDeviceMLModel> models;

    /**
     * Boxed so that null can mean the field is absent. On the wire it is a Thrift i16, so any
     * value lies in -32768..32767.
     */
    @Nullable
    public final Short speed;

    @Nullable
    public final Short heading;

    @Nullable
    public final Short accuracy;

    @Nullable
    public final Short altitude;

    /**
     * Copies the builder's references one by one and checks nothing, so any mix of nulls builds.
     */
    private CrashEvent(Builder builder) {
        this.location = builder.location;
        // The list object itself is kept, not copied or wrapped, so whoever still holds the list
        // passed to setModels can change what this field shows.
        this.models = builder.models;
        this.speed = builder.speed;
        this.heading = builder.heading;
        this.accuracy = builder.accuracy;
        this.altitude = builder.altitude;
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
        if (!(other instanceof CrashEvent)) {
            return false;
        }
        CrashEvent that = (CrashEvent) other;
        // Each pair matches when both are the same reference, which covers both being null, or
        // when equals agrees. models uses List.equals, so the same models in a different order are
        // not equal.
        return (this.location == that.location || (this.location != null && this.location.equals(that.location)))
                && (this.models == that.models || (this.models != null && this.models.equals(that.models)))
                && (this.speed == that.speed || (this.speed != null && this.speed.equals(that.speed)))
                && (this.heading == that.heading || (this.heading != null && this.heading.equals(that.heading)))
                && (this.accuracy == that.accuracy || (this.accuracy != null && this.accuracy.equals(that.accuracy)))
                && (this.altitude == that.altitude || (this.altitude != null && this.altitude.equals(that.altitude)));
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in, then the total is multiplied, so the order of the steps
        // affects the result. The int multiply may overflow and wrap, which is expected for a
        // hash. A null field adds 0, the same as a field whose own hash is 0.
        int code = 16777619;
        code ^= this.location == null ? 0 : this.location.hashCode();
        code *= -2128831035;
        code ^= this.models == null ? 0 : this.models.hashCode();
        code *= -2128831035;
        code ^= this.speed == null ? 0 : this.speed.hashCode();
        code *= -2128831035;
        code ^= this.heading == null ? 0 : this.heading.hashCode();
        code *= -2128831035;
        code ^= this.accuracy == null ? 0 : this.accuracy.hashCode();
        code *= -2128831035;
        code ^= this.altitude == null ? 0 : this.altitude.hashCode();
        code *= -2128831035;
        return code;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and models prints through the list's own toString.
        return "CrashEvent{" + "location=" + this.location + ", " + "models=" + this.models + ", " + "speed=" + this.speed + ", " + "heading=" + this.heading + ", " + "accuracy=" + this.accuracy + ", " + "altitude=" + this.altitude + "}";
    }

    /**
     * Both read overloads and write share this instance. It holds no fields, so one instance can
     * serve every call.
     */
    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<CrashEvent, Builder> {
        @Override
        public CrashEvent read(Protocol protocol) throws IOException {
            // Starts from an empty builder, so any field missing from the stream ends up null.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, CrashEvent struct) throws IOException {
            // Each non-null field is framed by writeFieldBegin and writeFieldEnd with its field id
            // and Thrift type id: 12 for a struct, 15 for a list, 6 for an i16. These ids must
            // match the ones read checks, or the field is skipped on the way back in.
            protocol.writeStructBegin("CrashEvent");
            if (struct.location != null) {
                protocol.writeFieldBegin("location", 1, (byte) 12);
                GeoLocation.ADAPTER.write(protocol, struct.location);
                protocol.writeFieldEnd();
            }
            if (struct.models != null) {
                protocol.writeFieldBegin("models", 2, (byte) 15);
                // The list header gives element type 12 and the count, and the count must equal
                // the number of items written after it.
                protocol.writeListBegin((byte) 12, struct.models.size());
                for (OnDeviceMLModel item : struct.models) {
                    OnDeviceMLModel.ADAPTER.write(protocol, item);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            if (struct.speed != null) {
                protocol.writeFieldBegin("speed", 3, (byte) 6);
                protocol.writeI16(struct.speed);
                protocol.writeFieldEnd();
            }
            if (struct.heading != null) {
                protocol.writeFieldBegin("heading", 4, (byte) 6);
                protocol.writeI16(struct.heading);
                protocol.writeFieldEnd();
            }
            if (struct.accuracy != null) {
                protocol.writeFieldBegin("accuracy", 5, (byte) 6);
                protocol.writeI16(struct.accuracy);
                protocol.writeFieldEnd();
            }
            if (struct.altitude != null) {
                protocol.writeFieldBegin("altitude", 6, (byte) 6);
                protocol.writeI16(struct.altitude);
                protocol.writeFieldEnd();
            }
            // The stop marker, type id 0, ends the field list. read loops until it sees this
            // marker.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public CrashEvent read(Protocol protocol, Builder builder) throws IOException {
            // Fields are taken in whatever order the stream has them. A field id seen twice keeps
            // its last value. A field absent from the stream keeps whatever the passed builder
            // already held.
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // A known id with an unexpected type is skipped rather than rejected, so
                        // that field stays as it was.
                        if (field.typeId == 12) {
                            builder.setLocation(GeoLocation.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 15) {
                            ListMetadata list = protocol.readListBegin();
                            // Presized from the count in the stream. A negative count makes the
                            // ArrayList constructor throw IllegalArgumentException. Exactly
                            // list.size structs are read before readListEnd.
                            List<OnDeviceMLModel> models = new ArrayList<>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                models.add(OnDeviceMLModel.ADAPTER.read(protocol));
                            }
                            protocol.readListEnd();
                            builder.setModels(models);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 6) {
                            builder.setSpeed(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 4:
                        if (field.typeId == 6) {
                            builder.setHeading(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 5:
                        if (field.typeId == 6) {
                            builder.setAccuracy(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 6:
                        if (field.typeId == 6) {
                            builder.setAltitude(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Unknown field ids are skipped, so streams carrying extra fields still parse.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                // Closes each field, whether it was read or skipped, before the next
                // readFieldBegin.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // build checks nothing, so a fresh builder given a stream holding only the stop marker
            // yields a CrashEvent with all six fields null.
            return builder.build();
        }
    }

    /**
     * Mutable. Each setter returns this so calls can chain, and every build call makes a new
     * CrashEvent from the current values.
     */
    public static final class Builder implements StructBuilder<CrashEvent> {
        @Nullable
        private GeoLocation location;
        @Nullable
        private List<OnDeviceMLModel> models;
        @Nullable
        private Short speed;
        @Nullable
        private Short heading;
        @Nullable
        private Short accuracy;
        @Nullable
        private Short altitude;

        public Builder() {
        }

        /**
         * Starts from an existing event's values. The models list is shared, not copied, so
         * editing it in place also changes the source event.
         */
        public Builder(@NonNull CrashEvent struct) {
            this.location = struct.location;
            this.models = struct.models;
            this.speed = struct.speed;
            this.heading = struct.heading;
            this.accuracy = struct.accuracy;
            this.altitude = struct.altitude;
        }

        public Builder setLocation(@Nullable GeoLocation location) {
            this.location = location;
            return this;
        }

        public Builder setModels(@Nullable List<OnDeviceMLModel> models) {
            this.models = models;
            return this;
        }

        public Builder setSpeed(@Nullable Short speed) {
            this.speed = speed;
            return this;
        }

        public Builder setHeading(@Nullable Short heading) {
            this.heading = heading;
            return this;
        }

        public Builder setAccuracy(@Nullable Short accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setAltitude(@Nullable Short altitude) {
            this.altitude = altitude;
            return this;
        }

        /**
         * Clears every field to null, which is the same state as new Builder().
         */
        @Override
        public void reset() {
            this.location = null;
            this.models = null;
            this.speed = null;
            this.heading = null;
            this.accuracy = null;
            this.altitude = null;
        }

        @Override
        public CrashEvent build() {
            return new CrashEvent(this);
        }
    }
}
