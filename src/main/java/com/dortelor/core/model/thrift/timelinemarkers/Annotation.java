/*
 * Holds a Thrift union whose twelve nullable fields (field ids 1 to 5 and 100 to 106) have exactly
 * one member set in any instance. AnnotationBuilder collects the values, and its build() counts
 * the non-null members before it calls the private constructor, so the one-member rule holds for
 * every object. AnnotationAdapter, reached through the static ADAPTER, decodes a Protocol stream
 * into a builder and then into an Annotation, and encodes an Annotation back out; write() on the
 * struct just delegates to it. Instances are immutable, so equals and hashCode compare all twelve
 * fields directly.
 */
package com.dortelor.core.model.thrift.timelinemarkers;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.core.model.events.EntryFilter;
import com.dortelor.core.model.thrift.timelinemarkers.points.crash.CrashEvent;
import com.dortelor.core.model.thrift.timelinemarkers.points.sensor.Accelerometer;
import com.dortelor.core.model.thrift.timelinemarkers.points.sensor.AccelerometerAndroidG;
import com.dortelor.core.model.thrift.timelinemarkers.points.sensor.Gyroscope;
import com.dortelor.core.model.thrift.timelinemarkers.points.sensor.Magnetometer;
import com.dortelor.core.model.thrift.timelinemarkers.state.calling.Calling;
import com.dortelor.core.model.thrift.timelinemarkers.state.moving.Moving;
import com.dortelor.core.model.thrift.timelinemarkers.state.offthegrid.FlightMode;
import com.dortelor.core.model.thrift.timelinemarkers.state.offthegrid.LocationPermissions;
import com.dortelor.core.model.thrift.timelinemarkers.state.phonestatus.PowerMode;
import com.dortelor.core.model.thrift.timelinemarkers.state.phonestatus.Screen;
import app.debugsettings.HostCallDispatcher;

import java.io.IOException;

public final class Annotation implements com.dortelor.com.microsoft.thrifty.Struct {

    /**
     * A built Annotation has exactly one of the twelve public fields non-null and the other eleven
     * null, because build() rejects any other count before construction.
     */
    public final @Nullable Accelerometer accelerometer;

    public final @Nullable Gyroscope gyroscope;

    public final @Nullable Magnetometer magnetometer;

    public final @Nullable AccelerometerAndroidG accelerometerAndroidG;

    public final @Nullable CrashEvent crashEvent;

    /**
     * This is the only member that is not a nested struct: a boxed Short sent as a Thrift i16
     * under field id 100, while the other eleven go out as structs.
     */
    public final @Nullable Short timezoneOffsetDstMinutes;

    public final @Nullable Moving moving;

    public final @Nullable LocationPermissions locationPermissions;

    public final @Nullable FlightMode flightMode;

    public final @Nullable Screen screen;

    public final @Nullable PowerMode powerMode;

    public final @Nullable Calling calling;

    /**
     * A single shared adapter with no fields of its own. write() here uses it, and MarkerAdapter
     * uses it to read and write the nested annotation field.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<Annotation, AnnotationBuilder> ADAPTER = new AnnotationAdapter();

    /**
     * The only caller is build(), so every Annotation has already passed the one-field check.
     */
    private Annotation(AnnotationBuilder builder) {
        // The builder's references are copied into final fields, so later setter calls or reset()
        // on the builder do not change this instance.
        this.accelerometer = builder.accelerometer;
        this.gyroscope = builder.gyroscope;
        this.magnetometer = builder.magnetometer;
        this.accelerometerAndroidG = builder.accelerometerAndroidG;
        this.crashEvent = builder.crashEvent;
        this.timezoneOffsetDstMinutes = builder.timezoneOffsetDstMinutes;
        this.moving = builder.moving;
        this.locationPermissions = builder.locationPermissions;
        this.flightMode = builder.flightMode;
        this.screen = builder.screen;
        this.powerMode = builder.powerMode;
        this.calling = builder.calling;
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        // Serialization lives only in the adapter; for a built instance the protocol receives one
        // field followed by the stop marker.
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
        if (!(other instanceof Annotation)) {
            return false;
        }
        Annotation that = (Annotation) other;
        // Each pair matches if both references are the same (including both null) or this side is
        // non-null and equals the other. For example, two Annotations holding only equal Screen
        // values are equal because the other eleven pairs are null == null.
        return (this.accelerometer == that.accelerometer || (this.accelerometer != null && this.accelerometer.equals(that.accelerometer)))
                && (this.gyroscope == that.gyroscope || (this.gyroscope != null && this.gyroscope.equals(that.gyroscope)))
                && (this.magnetometer == that.magnetometer || (this.magnetometer != null && this.magnetometer.equals(that.magnetometer)))
                && (this.accelerometerAndroidG == that.accelerometerAndroidG || (this.accelerometerAndroidG != null && this.accelerometerAndroidG.equals(that.accelerometerAndroidG)))
                && (this.crashEvent == that.crashEvent || (this.crashEvent != null && this.crashEvent.equals(that.crashEvent)))
                && (this.timezoneOffsetDstMinutes == that.timezoneOffsetDstMinutes || (this.timezoneOffsetDstMinutes != null && this.timezoneOffsetDstMinutes.equals(that.timezoneOffsetDstMinutes)))
                && (this.moving == that.moving || (this.moving != null && this.moving.equals(that.moving)))
                && (this.locationPermissions == that.locationPermissions || (this.locationPermissions != null && this.locationPermissions.equals(that.locationPermissions)))
                && (this.flightMode == that.flightMode || (this.flightMode != null && this.flightMode.equals(that.flightMode)))
                && (this.screen == that.screen || (this.screen != null && this.screen.equals(that.screen)))
                && (this.powerMode == that.powerMode || (this.powerMode != null && this.powerMode.equals(that.powerMode)))
                && (this.calling == that.calling || (this.calling != null && this.calling.equals(that.calling)));
    }

    @Override
    public int hashCode() {
        // FNV-style hash over all fields
        int h = 16777619;
        // A null member XORs in 0. Every member is followed by a multiplication, so a value's
        // contribution depends on how many members come after it, not only on the value; equal
        // Annotations have equal members and therefore equal hashes.
        h ^= (this.accelerometer == null) ? 0 : this.accelerometer.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.gyroscope == null) ? 0 : this.gyroscope.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.magnetometer == null) ? 0 : this.magnetometer.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.accelerometerAndroidG == null) ? 0 : this.accelerometerAndroidG.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.crashEvent == null) ? 0 : this.crashEvent.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.timezoneOffsetDstMinutes == null) ? 0 : this.timezoneOffsetDstMinutes.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.moving == null) ? 0 : this.moving.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.locationPermissions == null) ? 0 : this.locationPermissions.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.flightMode == null) ? 0 : this.flightMode.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.screen == null) ? 0 : this.screen.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.powerMode == null) ? 0 : this.powerMode.hashCode();
        h *= 0x811c9dc5;
        h ^= (this.calling == null) ? 0 : this.calling.hashCode();
        h *= 0x811c9dc5;
        return h;
    }

    @Override
    public String toString() {
        // Prints all twelve members, with null for the unset ones, under the Thrift field names
        // (snake_case) rather than the Java names, e.g. "Annotation{accelerometer=null,
        // gyroscope=null, ...}".
        StringBuilder _sb = new StringBuilder("Annotation"); _sb.append("{");
        _sb.append("accelerometer=").append(this.accelerometer);
        _sb.append(", ").append("gyroscope=").append(this.gyroscope);
        _sb.append(", ").append("magnetometer=").append(this.magnetometer);
        _sb.append(", ").append("accelerometer_android_g=").append(this.accelerometerAndroidG);
        _sb.append(", ").append("crash_event=").append(this.crashEvent);
        _sb.append(", ").append("timezone_offset_dst_minutes=").append(this.timezoneOffsetDstMinutes);
        _sb.append(", ").append("moving=").append(this.moving);
        _sb.append(", ").append("location_permissions=").append(this.locationPermissions);
        _sb.append(", ").append("flight_mode=").append(this.flightMode);
        _sb.append(", ").append("screen=").append(this.screen);
        _sb.append(", ").append("power_mode=").append(this.powerMode);
        _sb.append(", ").append("calling=").append(this.calling);_sb.append("}");
        return _sb.toString();
    }

    /**
     * Mutable collector for the twelve members. The setters accept null and never check the union
     * rule, so any number of members may be set until build() counts them; the adapter's
     * two-argument read can fill a builder supplied by the caller.
     */
    public final static class AnnotationBuilder implements com.dortelor.com.microsoft.thrifty.StructBuilder<Annotation> {

        private @Nullable Accelerometer accelerometer;

        private @Nullable Gyroscope gyroscope;

        private @Nullable Magnetometer magnetometer;

        private @Nullable AccelerometerAndroidG accelerometerAndroidG;

        private @Nullable CrashEvent crashEvent;

        private @Nullable Short timezoneOffsetDstMinutes;

        private @Nullable Moving moving;

        private @Nullable LocationPermissions locationPermissions;

        private @Nullable FlightMode flightMode;

        private @Nullable Screen screen;

        private @Nullable PowerMode powerMode;

        private @Nullable Calling calling;

        public AnnotationBuilder() {
        }

        /**
         * Clears every member back to null; after this, build() throws until exactly one member is
         * set again.
         */
        @Override
        public void reset() {
            this.accelerometer = null;
            this.gyroscope = null;
            this.magnetometer = null;
            this.accelerometerAndroidG = null;
            this.crashEvent = null;
            this.timezoneOffsetDstMinutes = null;
            this.moving = null;
            this.locationPermissions = null;
            this.flightMode = null;
            this.screen = null;
            this.powerMode = null;
            this.calling = null;
        }

        /**
         * Starts from an existing Annotation, so exactly one member is set. Setting a second
         * member without first passing null to the old one makes build() throw with a count of 2.
         */
        public AnnotationBuilder(@NonNull Annotation source) {
            this.accelerometer = source.accelerometer;
            this.gyroscope = source.gyroscope;
            this.magnetometer = source.magnetometer;
            this.accelerometerAndroidG = source.accelerometerAndroidG;
            this.crashEvent = source.crashEvent;
            this.timezoneOffsetDstMinutes = source.timezoneOffsetDstMinutes;
            this.moving = source.moving;
            this.locationPermissions = source.locationPermissions;
            this.flightMode = source.flightMode;
            this.screen = source.screen;
            this.powerMode = source.powerMode;
            this.calling = source.calling;
        }

        /**
         * Each setter only assigns and returns this for chaining. Passing null clears that member,
         * which is how a caller switches the union to another member before build().
         */
        public AnnotationBuilder accelerometer(@Nullable Accelerometer accelerometer) {
            this.accelerometer = accelerometer;

            return this;
        }

        public AnnotationBuilder gyroscope(@Nullable Gyroscope gyroscope) {
            this.gyroscope = gyroscope;

            return this;
        }

        public AnnotationBuilder magnetometer(@Nullable Magnetometer magnetometer) {
            this.magnetometer = magnetometer;

            return this;
        }

        public AnnotationBuilder accelerometerAndroidG(@Nullable AccelerometerAndroidG accelerometerAndroidG) {
            this.accelerometerAndroidG = accelerometerAndroidG;

            return this;
        }

        public AnnotationBuilder crashEvent(@Nullable CrashEvent crashEvent) {
            this.crashEvent = crashEvent;

            return this;
        }

        /**
         * No range check is made beyond what Short itself allows (-32768 to 32767); the adapter
         * writes the value unchanged as an i16.
         */
        public AnnotationBuilder timezoneOffsetDstMinutes(@Nullable Short timezoneOffsetDstMinutes) {
            this.timezoneOffsetDstMinutes = timezoneOffsetDstMinutes;

            return this;
        }

        public AnnotationBuilder moving(@Nullable Moving moving) {
            this.moving = moving;

            return this;
        }

        public AnnotationBuilder locationPermissions(@Nullable LocationPermissions locationPermissions) {
            this.locationPermissions = locationPermissions;

            return this;
        }

        public AnnotationBuilder flightMode(@Nullable FlightMode flightMode) {
            this.flightMode = flightMode;

            return this;
        }

        public AnnotationBuilder screen(@Nullable Screen screen) {
            this.screen = screen;

            return this;
        }

        public AnnotationBuilder powerMode(@Nullable PowerMode powerMode) {
            this.powerMode = powerMode;

            return this;
        }

        public AnnotationBuilder calling(@Nullable Calling calling) {
            this.calling = calling;

            return this;
        }

        /**
         * Counts the non-null members and accepts only a count of one. A builder with screen and
         * powerMode both set gives fieldsSet 2 and throws, and a fresh or reset builder gives 0
         * and throws.
         */
        @Override
        public Annotation build() {
            // a union must have exactly one field set
            int fieldsSet = 0;
            if (accelerometer != null) {
                fieldsSet++;
            }
            if (gyroscope != null) {
                fieldsSet++;
            }
            if (magnetometer != null) {
                fieldsSet++;
            }
            if (accelerometerAndroidG != null) {
                fieldsSet++;
            }
            if (crashEvent != null) {
                fieldsSet++;
            }
            if (timezoneOffsetDstMinutes != null) {
                fieldsSet++;
            }
            if (moving != null) {
                fieldsSet++;
            }
            if (locationPermissions != null) {
                fieldsSet++;
            }
            if (flightMode != null) {
                fieldsSet++;
            }
            if (screen != null) {
                fieldsSet++;
            }
            if (powerMode != null) {
                fieldsSet++;
            }
            if (calling != null) {
                fieldsSet++;
            }
            // The check runs before construction, so an Annotation with zero or several members
            // is never created.
            if (fieldsSet != 1) {
                // The message is built from the count and the two text pieces around it, so a
                // failed read reports how many members were present.
                throw new IllegalStateException(HostCallDispatcher.concatIntBetween(fieldsSet, "Invalid union; "," field(s) were set"));
            }
            return new Annotation(this);
        }
    }

    /**
     * Converts between the Thrift Protocol and Annotation. Reading goes through a builder, so
     * decoded data passes the same union check in build() as hand-built values.
     */
    private static final class AnnotationAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<Annotation, AnnotationBuilder> {

        @Override
        public Annotation read(
                com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            // A fresh builder per call keeps separate reads from sharing state; the two-argument
            // read does the decoding.
            return read(protocol, new AnnotationBuilder());
        }

        @Override
        public void write(
                com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Annotation struct) throws IOException {
            // Members are written in ascending field-id order, each only when non-null; for a
            // built Annotation this produces exactly one field before the stop marker.
            protocol.writeStructBegin("Annotation");

            if (struct.accelerometer != null) {
                // Type id 12 is the Thrift struct type; the nested type's own adapter writes the
                // contents between the field begin and the field end.
                protocol.writeFieldBegin("accelerometer", 1, (byte) 12);
                Accelerometer.ADAPTER.write(protocol, struct.accelerometer);
                protocol.writeFieldEnd();
            }

            if (struct.gyroscope != null) {
                protocol.writeFieldBegin("gyroscope", 2, (byte) 12);
                Gyroscope.ADAPTER.write(protocol, struct.gyroscope);
                protocol.writeFieldEnd();
            }

            if (struct.magnetometer != null) {
                protocol.writeFieldBegin("magnetometer", 3, (byte) 12);
                Magnetometer.ADAPTER.write(protocol, struct.magnetometer);
                protocol.writeFieldEnd();
            }

            if (struct.accelerometerAndroidG != null) {
                protocol.writeFieldBegin("accelerometer_android_g", 4, (byte) 12);
                AccelerometerAndroidG.ADAPTER.write(protocol, struct.accelerometerAndroidG);
                protocol.writeFieldEnd();
            }

            if (struct.crashEvent != null) {
                protocol.writeFieldBegin("crash_event", 5, (byte) 12);
                CrashEvent.ADAPTER.write(protocol, struct.crashEvent);
                protocol.writeFieldEnd();
            }

            if (struct.timezoneOffsetDstMinutes != null) {
                // Type id 6 is the Thrift i16 type, matching the Short field and the readI16 call
                // and type check on the read side.
                protocol.writeFieldBegin("timezone_offset_dst_minutes", 100, (byte) 6);
                EntryFilter.writeShortValue(struct.timezoneOffsetDstMinutes, protocol);
            }

            if (struct.moving != null) {
                protocol.writeFieldBegin("moving", 101, (byte) 12);
                Moving.ADAPTER.write(protocol, struct.moving);
                protocol.writeFieldEnd();
            }

            if (struct.locationPermissions != null) {
                protocol.writeFieldBegin("location_permissions", 102, (byte) 12);
                LocationPermissions.ADAPTER.write(protocol, struct.locationPermissions);
                protocol.writeFieldEnd();
            }

            if (struct.flightMode != null) {
                protocol.writeFieldBegin("flight_mode", 103, (byte) 12);
                FlightMode.ADAPTER.write(protocol, struct.flightMode);
                protocol.writeFieldEnd();
            }

            if (struct.screen != null) {
                protocol.writeFieldBegin("screen", 104, (byte) 12);
                Screen.ADAPTER.write(protocol, struct.screen);
                protocol.writeFieldEnd();
            }

            if (struct.powerMode != null) {
                protocol.writeFieldBegin("power_mode", 105, (byte) 12);
                PowerMode.ADAPTER.write(protocol, struct.powerMode);
                protocol.writeFieldEnd();
            }

            if (struct.calling != null) {
                protocol.writeFieldBegin("calling", 106, (byte) 12);
                Calling.ADAPTER.write(protocol, struct.calling);
                protocol.writeFieldEnd();
            }
            // The stop marker is what the reader sees as type id 0, which ends its field loop for
            // this struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Annotation read(
                com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, AnnotationBuilder builder) throws IOException {
            // Loops over field headers until the stop marker. A known id with the expected type is
            // decoded and stored in the builder; anything else is skipped, so unknown or mistyped
            // fields do not stop the read.
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata fieldMeta = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (fieldMeta.typeId == 0) {
                    break;
                }
                // Only the field id selects the member. A repeated id overwrites the earlier value
                // through the setter, so two copies of field 104 still count as one member, while
                // fields 104 and 105 together make build() throw.
                switch (fieldMeta.fieldId) {
                    case 1:
                        if (fieldMeta.typeId == 12) {
                            Accelerometer accelerometer = Accelerometer.ADAPTER.read(protocol);
                            builder.accelerometer(accelerometer);
                        } else {
                            // A known id with an unexpected type is consumed and dropped, leaving
                            // that member null as if it were absent.
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 2:
                        if (fieldMeta.typeId == 12) {
                            Gyroscope gyroscope = Gyroscope.ADAPTER.read(protocol);
                            builder.gyroscope(gyroscope);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 3:
                        if (fieldMeta.typeId == 12) {
                            Magnetometer magnetometer = Magnetometer.ADAPTER.read(protocol);
                            builder.magnetometer(magnetometer);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 4:
                        if (fieldMeta.typeId == 12) {
                            AccelerometerAndroidG accelerometerAndroidG = AccelerometerAndroidG.ADAPTER.read(protocol);
                            builder.accelerometerAndroidG(accelerometerAndroidG);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 5:
                        if (fieldMeta.typeId == 12) {
                            CrashEvent crashEvent = CrashEvent.ADAPTER.read(protocol);
                            builder.crashEvent(crashEvent);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 100:
                        // Field 100 is accepted only as type 6 (i16); any other type for this id
                        // is skipped like an unknown field.
                        if (fieldMeta.typeId == 6) {
                            Short timezoneOffsetDstMinutes = protocol.readI16();
                            builder.timezoneOffsetDstMinutes(timezoneOffsetDstMinutes);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 101:
                        if (fieldMeta.typeId == 12) {
                            Moving moving = Moving.ADAPTER.read(protocol);
                            builder.moving(moving);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 102:
                        if (fieldMeta.typeId == 12) {
                            LocationPermissions locationPermissions = LocationPermissions.ADAPTER.read(protocol);
                            builder.locationPermissions(locationPermissions);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 103:
                        if (fieldMeta.typeId == 12) {
                            FlightMode flightMode = FlightMode.ADAPTER.read(protocol);
                            builder.flightMode(flightMode);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 104:
                        if (fieldMeta.typeId == 12) {
                            Screen screen = Screen.ADAPTER.read(protocol);
                            builder.screen(screen);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 105:
                        if (fieldMeta.typeId == 12) {
                            PowerMode powerMode = PowerMode.ADAPTER.read(protocol);
                            builder.powerMode(powerMode);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    case 106:
                        if (fieldMeta.typeId == 12) {
                            Calling calling = Calling.ADAPTER.read(protocol);
                            builder.calling(calling);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;
                    default:
                        // Ids outside 1-5 and 100-106 are skipped, so data carrying extra fields
                        // still reads as long as exactly one known member is present.
                        ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        break;
                }
                // Closes the field header read at the top of the loop, whether the value was
                // decoded or skipped.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // The union check runs only after the whole struct has been consumed. A stream with no
            // known members, e.g. only unknown ids, throws IllegalStateException with a count of
            // 0.
            return builder.build();
        }
    }
}
