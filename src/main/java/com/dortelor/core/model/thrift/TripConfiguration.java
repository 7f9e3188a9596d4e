/*
 * Holds an immutable configuration record of flags, an interval, a sensor list and two maps, and
 * converts it to and from a Thrift protocol stream. Instances come only from Builder.build, which
 * throws if any of the six required values is missing. The shared ADAPTER reads fields by numeric
 * id into a Builder, then builds. It writes fields back in ascending id order and leaves out
 * optional values that are null. write on the record delegates to ADAPTER, and
 * Builder(TripConfiguration) starts a builder from an existing instance so selected values can be
 * changed and rebuilt.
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
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.MapMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.debugsettings.HostCallDispatcher;

/**
 * The collection fields are unmodifiable views, so callers cannot change them through this object;
 * every other field is final and set once in the constructor.
 */
public final class TripConfiguration implements Struct {
    /**
     * The first six fields are required: build rejects a null in any of them, so they are non-null
     * in every instance and equals, hashCode and write use them without null checks.
     */
    @NonNull
    public final Boolean screenEvents;
    @NonNull
    public final Boolean callEvents;
    @NonNull
    public final Boolean bluetoothEvents;
    @NonNull
    public final Boolean crashDetection;
    @NonNull
    public final Short locationFixInterval;
    /**
     * Read from and written to the wire as a list of i32 enum codes; it may be empty but is never
     * null.
     */
    @Deprecated
    @NonNull
    public final List<TimeSeriesType> enabledSensors;
    /**
     * Null when field 7 was absent or never set, which keeps it distinct from an empty map in
     * equals and on the wire.
     */
    @Deprecated
    @Nullable
    public final Map<TimeSeriesType, Short> resampleFrequencies;
    @Nullable
    public final Boolean sensorBatching;
    @Nullable
    public final Boolean stayAwakeForLocations;
    @Nullable
    public final Boolean runInForeground;
    @Nullable
    public final BatchConfiguration batchConfiguration;
    /**
     * Keys stay raw bytes and are not converted to TimeSeriesType, unlike resampleFrequencies.
     */
    @Nullable
    public final Map<Byte, Short> enabledSensorsAndSamplingRates;
    /**
     * The adapter holds no state, so this single instance serves every read and write.
     */
    public static final Adapter<TripConfiguration, Builder> ADAPTER = new TripConfiguration.TripConfigurationAdapter();

    /**
     * Called only from Builder.build after the required checks, so enabledSensors is non-null here
     * and unmodifiableList does not throw. The wrappers are views over the builder's collections,
     * not copies, so changing the list or maps passed to the setters after build shows through
     * this object.
     */
    private TripConfiguration(Builder builder) {
        this.screenEvents = builder.screenEvents;
        this.callEvents = builder.callEvents;
        this.bluetoothEvents = builder.bluetoothEvents;
        this.crashDetection = builder.crashDetection;
        this.locationFixInterval = builder.locationFixInterval;
        this.enabledSensors =
                Collections.unmodifiableList(builder.enabledSensors);
        // An unset optional map stays null rather than becoming an empty map, so write can leave
        // the field out.
        this.resampleFrequencies =
                builder.resampleFrequencies == null
                        ? null
                        : Collections.unmodifiableMap(builder.resampleFrequencies);
        this.sensorBatching = builder.sensorBatching;
        this.stayAwakeForLocations = builder.stayAwakeForLocations;
        this.runInForeground = builder.runInForeground;
        this.batchConfiguration = builder.batchConfiguration;
        this.enabledSensorsAndSamplingRates =
                builder.enabledSensorsAndSamplingRates != null
                        ? Collections.unmodifiableMap(builder.enabledSensorsAndSamplingRates)
                        : null;
    }

    /**
     * Delegates to ADAPTER.write, which always emits the required fields and emits optional ones
     * only when non-null.
     */
    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    /**
     * Each field is compared by identity first, which also makes two nulls equal. Required fields
     * then call equals directly because build guarantees they are non-null. Optional fields need
     * this side to be non-null before equals is called, so a null here against a non-null value
     * there yields false instead of throwing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (!(o instanceof TripConfiguration)) {
            return false;
        } else {
            TripConfiguration other = (TripConfiguration) o;
            return (this.screenEvents == other.screenEvents || this.screenEvents.equals(other.screenEvents))
                    && (this.callEvents == other.callEvents || this.callEvents.equals(other.callEvents))
                    && (this.bluetoothEvents == other.bluetoothEvents
                    || this.bluetoothEvents.equals(other.bluetoothEvents))
                    && (this.crashDetection == other.crashDetection || this.crashDetection.equals(other.crashDetection))
                    && (this.locationFixInterval == other.locationFixInterval
                    || this.locationFixInterval.equals(other.locationFixInterval))
                    && (this.enabledSensors == other.enabledSensors || this.enabledSensors.equals(other.enabledSensors))
                    && (this.resampleFrequencies == other.resampleFrequencies
                    || this.resampleFrequencies != null && this.resampleFrequencies.equals(other.resampleFrequencies))
                    && (this.sensorBatching == other.sensorBatching
                    || this.sensorBatching != null && this.sensorBatching.equals(other.sensorBatching))
                    && (this.stayAwakeForLocations == other.stayAwakeForLocations
                    || this.stayAwakeForLocations != null && this.stayAwakeForLocations.equals(other.stayAwakeForLocations))
                    && (this.runInForeground == other.runInForeground
                    || this.runInForeground != null && this.runInForeground.equals(other.runInForeground))
                    && (this.batchConfiguration == other.batchConfiguration
                    || this.batchConfiguration != null && this.batchConfiguration.equals(other.batchConfiguration))
                    && (this.enabledSensorsAndSamplingRates == other.enabledSensorsAndSamplingRates
                    || this.enabledSensorsAndSamplingRates != null && this.enabledSensorsAndSamplingRates.equals(other.enabledSensorsAndSamplingRates));
        }
    }

    /**
     * Every field enters in the same order: XOR its hash in, then multiply with 32-bit wraparound,
     * and a null optional value contributes 0. Equal fields therefore give equal hashes. For
     * example, with screenEvents true (Boolean hash 1231), the first XOR gives 16777619 ^ 1231 =
     * 16778588 before the multiply.
     */
    @Override
    public int hashCode() {
        int h = 16777619;
        h = (h ^ this.screenEvents.hashCode()) * -2128831035;
        h = (h ^ this.callEvents.hashCode()) * -2128831035;
        h = (h ^ this.bluetoothEvents.hashCode()) * -2128831035;
        h = (h ^ this.crashDetection.hashCode()) * -2128831035;
        h = (h ^ this.locationFixInterval.hashCode()) * -2128831035;
        h = (h ^ this.enabledSensors.hashCode()) * -2128831035;
        h = (h ^ (this.resampleFrequencies == null ? 0 : this.resampleFrequencies.hashCode())) * -2128831035;
        h = (h ^ (this.sensorBatching == null ? 0 : this.sensorBatching.hashCode())) * -2128831035;
        h = (h ^ (this.stayAwakeForLocations == null ? 0 : this.stayAwakeForLocations.hashCode())) * -2128831035;
        h = (h ^ (this.runInForeground == null ? 0 : this.runInForeground.hashCode())) * -2128831035;
        h = (h ^ (this.batchConfiguration == null ? 0 : this.batchConfiguration.hashCode())) * -2128831035;
        h = (h ^ (this.enabledSensorsAndSamplingRates == null ? 0 : this.enabledSensorsAndSamplingRates.hashCode())) * -2128831035;
        return h;
    }

    /**
     * The labels are the snake_case wire names, not the Java field names; null optional values
     * print as "null" through StringBuilder.append.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TripConfiguration{");
        builder.append("screen_events=").append(this.screenEvents);
        builder.append(", call_events=").append(this.callEvents);
        builder.append(", bluetooth_events=").append(this.bluetoothEvents);
        builder.append(", crash_detection=").append(this.crashDetection);
        builder.append(", location_fix_interval=").append(this.locationFixInterval);
        builder.append(", enabled_sensors=").append(this.enabledSensors);
        builder.append(", resample_frequencies=").append(this.resampleFrequencies);
        builder.append(", sensor_batching=").append(this.sensorBatching);
        builder.append(", stay_awake_for_locations=").append(this.stayAwakeForLocations);
        builder.append(", run_in_foreground=").append(this.runInForeground);
        builder.append(", batch_configuration=").append(this.batchConfiguration);
        return builder.append(", enabled_sensors_and_sampling_rates=")
                .append(this.enabledSensorsAndSamplingRates).append("}").toString();
    }

    /**
     * Collects values one at a time, either from code or from the adapter's read loop. It can be
     * reused after reset.
     */
    public static final class Builder implements StructBuilder<TripConfiguration> {
        /**
         * All fields start null, and null means not yet set, which is how build detects missing
         * required values.
         */
        @Nullable
        private Boolean screenEvents;
        @Nullable
        private Boolean callEvents;
        @Nullable
        private Boolean bluetoothEvents;
        @Nullable
        private Boolean crashDetection;
        @Nullable
        private Short locationFixInterval;
        @Nullable
        private List<TimeSeriesType> enabledSensors;
        @Nullable
        private Map<TimeSeriesType, Short> resampleFrequencies;
        @Nullable
        private Boolean sensorBatching;
        @Nullable
        private Boolean stayAwakeForLocations;
        @Nullable
        private Boolean runInForeground;
        @Nullable
        private BatchConfiguration batchConfiguration;
        @Nullable
        private Map<Byte, Short> enabledSensorsAndSamplingRates;

        public Builder() {
        }

        /**
         * Copies references, not contents. The collections taken from source are unmodifiable
         * views, so change them by passing new collections to the setters rather than by mutating
         * them.
         */
        public Builder(@NonNull TripConfiguration source) {
            this.screenEvents = source.screenEvents;
            this.callEvents = source.callEvents;
            this.bluetoothEvents = source.bluetoothEvents;
            this.crashDetection = source.crashDetection;
            this.locationFixInterval = source.locationFixInterval;
            this.enabledSensors = source.enabledSensors;
            this.resampleFrequencies = source.resampleFrequencies;
            this.sensorBatching = source.sensorBatching;
            this.stayAwakeForLocations = source.stayAwakeForLocations;
            this.runInForeground = source.runInForeground;
            this.batchConfiguration = source.batchConfiguration;
            this.enabledSensorsAndSamplingRates = source.enabledSensorsAndSamplingRates;
        }

        /**
         * This setter and the ones for call, crash, screen, interval and enabled sensors throw
         * NullPointerException on null at once. The missing-field check in build therefore only
         * catches values that were never set.
         */
        public TripConfiguration.Builder setBluetoothEvents(@NonNull Boolean bluetooth_events) {
            if (bluetooth_events == null) {
                throw new NullPointerException("Required field 'bluetooth_events' cannot be null");
            } else {
                this.bluetoothEvents = bluetooth_events;
                return this;
            }
        }

        public TripConfiguration.Builder setCallEvents(@NonNull Boolean call_events) {
            if (call_events == null) {
                throw new NullPointerException("Required field 'call_events' cannot be null");
            } else {
                this.callEvents = call_events;
                return this;
            }
        }

        public TripConfiguration.Builder setCrashDetection(@NonNull Boolean crash_detection) {
            if (crash_detection == null) {
                throw new NullPointerException("Required field 'crash_detection' cannot be null");
            } else {
                this.crashDetection = crash_detection;
                return this;
            }
        }

        public TripConfiguration.Builder setScreenEvents(@NonNull Boolean screen_events) {
            if (screen_events == null) {
                throw new NullPointerException("Required field 'screen_events' cannot be null");
            } else {
                this.screenEvents = screen_events;
                return this;
            }
        }

        /**
         * Optional setters accept null, which clears an earlier value so that write leaves the
         * field out.
         */
        public TripConfiguration.Builder setSensorBatching(@Nullable Boolean sensor_batching) {
            this.sensorBatching = sensor_batching;
            return this;
        }

        public TripConfiguration.Builder setStayAwakeForLocations(@Nullable Boolean stay_awake_for_locations) {
            this.stayAwakeForLocations = stay_awake_for_locations;
            return this;
        }

        public TripConfiguration.Builder setRunInForeground(@Nullable Boolean run_in_foreground) {
            this.runInForeground = run_in_foreground;
            return this;
        }

        public TripConfiguration.Builder setLocationFixInterval(@NonNull Short location_fix_interval) {
            if (location_fix_interval == null) {
                throw new NullPointerException("Required field 'location_fix_interval' cannot be null");
            } else {
                this.locationFixInterval = location_fix_interval;
                return this;
            }
        }

        /**
         * The map is stored as passed; build wraps it but does not copy it.
         */
        public TripConfiguration.Builder setResampleFrequencies(@Nullable Map<TimeSeriesType, Short> resample_frequencies) {
            this.resampleFrequencies = resample_frequencies;
            return this;
        }

        /**
         * An empty list is accepted and is written as a zero-length list.
         */
        public TripConfiguration.Builder setEnabledSensors(@NonNull List<TimeSeriesType> enabled_sensors) {
            if (enabled_sensors == null) {
                throw new NullPointerException("Required field 'enabled_sensors' cannot be null");
            } else {
                this.enabledSensors = enabled_sensors;
                return this;
            }
        }

        public TripConfiguration.Builder setBatchConfiguration(@Nullable BatchConfiguration batch_configuration) {
            this.batchConfiguration = batch_configuration;
            return this;
        }

        public TripConfiguration.Builder setEnabledSensorsAndSamplingRates(@Nullable Map<Byte, Short> enabled_sensors_and_sampling_rates) {
            this.enabledSensorsAndSamplingRates = enabled_sensors_and_sampling_rates;
            return this;
        }

        /**
         * Returns the builder to its initial state; build then fails until all six required values
         * are set again.
         */
        @Override
        public void reset() {
            this.screenEvents = null;
            this.callEvents = null;
            this.bluetoothEvents = null;
            this.crashDetection = null;
            this.locationFixInterval = null;
            this.enabledSensors = null;
            this.resampleFrequencies = null;
            this.sensorBatching = null;
            this.stayAwakeForLocations = null;
            this.runInForeground = null;
            this.batchConfiguration = null;
            this.enabledSensorsAndSamplingRates = null;
        }

        /**
         * Checks the required fields in a fixed order and reports only the first missing one. For
         * example, if both call_events and enabled_sensors are unset, the message names
         * call_events.
         */
        @Override
        public TripConfiguration build() {
            if (this.screenEvents == null) {
                throw new IllegalStateException("Required field 'screen_events' is missing");
            } else if (this.callEvents == null) {
                throw new IllegalStateException("Required field 'call_events' is missing");
            } else if (this.bluetoothEvents == null) {
                throw new IllegalStateException("Required field 'bluetooth_events' is missing");
            } else if (this.crashDetection == null) {
                throw new IllegalStateException("Required field 'crash_detection' is missing");
            } else if (this.locationFixInterval == null) {
                throw new IllegalStateException("Required field 'location_fix_interval' is missing");
            } else if (this.enabledSensors == null) {
                throw new IllegalStateException("Required field 'enabled_sensors' is missing");
            } else {
                return new TripConfiguration(this);
            }
        }
    }

    private static final class TripConfigurationAdapter implements Adapter<TripConfiguration, Builder> {
        private TripConfigurationAdapter() {
        }

        /**
         * Starts from an empty builder, so every optional field absent from the stream ends up
         * null.
         */
        @Override
        public TripConfiguration read(Protocol protocol) throws IOException {
            return this.read(protocol, new TripConfiguration.Builder());
        }

        /**
         * Fields absent from the stream keep whatever value the given builder already holds.
         * Fields are read one by one until the stop marker.
         */
        @Override
        public TripConfiguration read(Protocol protocol, TripConfiguration.Builder builder) throws IOException {
            protocol.readStructBegin();

            while(true) {
                FieldMetadata field = protocol.readFieldBegin();
                // Type id 0 is Thrift's stop marker. build runs here and throws
                // IllegalStateException if the stream lacked any required field, so a partial
                // object is never returned.
                if (field.typeId == 0) {
                    protocol.readStructEnd();
                    return builder.build();
                }

                // A known id is read only when its wire type matches the expected one (2 bool, 6
                // i16, 12 struct, 13 map, 15 list); otherwise the value is skipped and the builder
                // keeps its earlier value. A repeated id calls the setter again, so the last
                // occurrence wins.
                switch(field.fieldId) {
                    case 1:
                        if (field.typeId == 2) {
                            builder.setScreenEvents(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 2) {
                            builder.setCallEvents(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 2) {
                            builder.setBluetoothEvents(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 4:
                        if (field.typeId == 2) {
                            builder.setCrashDetection(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 5:
                        if (field.typeId == 6) {
                            builder.setLocationFixInterval(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 6:
                        if (field.typeId == 15) {
                            // The header's size sets the ArrayList capacity, and a negative size
                            // makes that constructor throw IllegalArgumentException. Elements are
                            // read as i32 codes; the element type in the header is not checked.
                            ListMetadata listMetadata = protocol.readListBegin();
                            List<TimeSeriesType> list = new ArrayList<>(listMetadata.size);

                            for(int i = 0; i < listMetadata.size; ++i) {
                                int value = protocol.readI32();
                                TimeSeriesType type = TimeSeriesType.findByValue(value);
                                // An unknown enum code ends the whole read with a PROTOCOL_ERROR
                                // instead of dropping the element, leaving the stream in the
                                // middle of the list.
                                if (type == null) {
                                    throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR,
                                            HostCallDispatcher.concatStringInt("Unexpected value for enum-type TimeSeriesType: ", value));
                                }
                                list.add(type);
                            }

                            protocol.readListEnd();
                            builder.setEnabledSensors(list);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 7:
                        if (field.typeId == 13) {
                            // Keys are read as i32 enum codes and values as i16; the header's key
                            // and value types are not checked. A repeated key overwrites the
                            // earlier entry, so the map can hold fewer entries than the header's
                            // size.
                            MapMetadata mapMetadata = protocol.readMapBegin();
                            Map<TimeSeriesType, Short> map = new HashMap<>(mapMetadata.size);

                            for(int i = 0; i < mapMetadata.size; ++i) {
                                int value = protocol.readI32();
                                TimeSeriesType type = TimeSeriesType.findByValue(value);
                                // The value for a bad key is never read, because the exception is
                                // thrown before readI16.
                                if (type == null) {
                                    throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR,
                                            HostCallDispatcher.concatStringInt("Unexpected value for enum-type TimeSeriesType: ", value));
                                }

                                map.put(type, protocol.readI16());
                            }

                            protocol.readMapEnd();
                            builder.setResampleFrequencies(map);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 8:
                        if (field.typeId == 2) {
                            builder.setSensorBatching(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 9:
                        if (field.typeId == 2) {
                            builder.setStayAwakeForLocations(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 10:
                        if (field.typeId == 2) {
                            builder.setRunInForeground(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 11:
                        if (field.typeId == 12) {
                            // The nested struct is read by its own adapter, which consumes input
                            // up to that struct's own stop marker.
                            builder.setBatchConfiguration(BatchConfiguration.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 12:
                        if (field.typeId == 13) {
                            // Any byte is accepted as a key; duplicates overwrite earlier entries
                            // through HashMap.put.
                            MapMetadata mapMetadata = protocol.readMapBegin();
                            Map<Byte, Short> map = new HashMap<>(mapMetadata.size);

                            for(int i = 0; i < mapMetadata.size; ++i) {
                                byte key = protocol.readByte();
                                short value = protocol.readI16();
                                map.put(key, value);
                            }

                            protocol.readMapEnd();
                            builder.setEnabledSensorsAndSamplingRates(map);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Unknown ids are skipped, so extra fields in the stream do not stop the read.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                }

                // Runs after every field, including skipped and unknown ones, to keep the field
                // framing balanced.
                protocol.readFieldEnd();
            }
        }

        /**
         * Required fields are written with no check because build guarantees they are non-null. An
         * optional field is written only when non-null, so a null value is absent on the wire and
         * reads back as null.
         */
        @Override
        public void write(Protocol protocol, TripConfiguration struct) throws IOException {
            protocol.writeStructBegin("TripConfiguration");
            protocol.writeFieldBegin("screen_events", 1, (byte)2);
            protocol.writeBool(struct.screenEvents);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("call_events", 2, (byte)2);
            protocol.writeBool(struct.callEvents);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("bluetooth_events", 3, (byte)2);
            protocol.writeBool(struct.bluetoothEvents);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("crash_detection", 4, (byte)2);
            protocol.writeBool(struct.crashDetection);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("location_fix_interval", 5, (byte)6);
            // Receives the interval along with the name, id 6 and type 15 of the enabled_sensors
            // field. No separate writeFieldEnd or writeFieldBegin for field 6 appears here, and
            // the list header below is written straight after this call.
            EntryFilter.writeShortAndNextField(struct.locationFixInterval, protocol, "enabled_sensors", 6, (byte)15);
            // Element type 8 is i32. Each enum goes out as its numeric value, the same code that
            // read turns back into an enum through TimeSeriesType.findByValue.
            protocol.writeListBegin((byte)8, struct.enabledSensors.size());

            for (TimeSeriesType type : struct.enabledSensors) {
                protocol.writeI32(type.value);
            }

            protocol.writeListEnd();
            protocol.writeFieldEnd();
            if (struct.resampleFrequencies != null) {
                protocol.writeFieldBegin("resample_frequencies", 7, (byte)13);
                // The header declares i32 keys (8) and i16 values (6) and takes its count from
                // size(), so it matches the loop. For example, a two-entry map writes size 2
                // followed by four values: key, value, key, value.
                protocol.writeMapBegin((byte)8, (byte)6, struct.resampleFrequencies.size());

                for (Map.Entry<TimeSeriesType, Short> entry : struct.resampleFrequencies.entrySet()) {
                    protocol.writeI32(entry.getKey().value);
                    protocol.writeI16(entry.getValue());
                }

                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }

            if (struct.sensorBatching != null) {
                protocol.writeFieldBegin("sensor_batching", 8, (byte)2);
                // The boolean is written through EntryFilter.writeBoolValue; no writeFieldEnd call
                // follows in this method for fields 8 to 10, unlike fields 7, 11 and 12.
                EntryFilter.writeBoolValue(struct.sensorBatching, protocol);
            }

            if (struct.stayAwakeForLocations != null) {
                protocol.writeFieldBegin("stay_awake_for_locations", 9, (byte)2);
                EntryFilter.writeBoolValue(struct.stayAwakeForLocations, protocol);
            }

            if (struct.runInForeground != null) {
                protocol.writeFieldBegin("run_in_foreground", 10, (byte)2);
                EntryFilter.writeBoolValue(struct.runInForeground, protocol);
            }

            if (struct.batchConfiguration != null) {
                protocol.writeFieldBegin("batch_configuration", 11, (byte)12);
                // The nested struct writes its own fields and stop marker, which the read side
                // consumes through the same adapter.
                BatchConfiguration.ADAPTER.write(protocol, struct.batchConfiguration);
                protocol.writeFieldEnd();
            }

            if (struct.enabledSensorsAndSamplingRates != null) {
                protocol.writeFieldBegin("enabled_sensors_and_sampling_rates", 12, (byte)13);
                // Key type 3 is byte and value type 6 is i16, matching the readByte and readI16
                // calls in read.
                protocol.writeMapBegin((byte)3, (byte)6, struct.enabledSensorsAndSamplingRates.size());

                for (Map.Entry<Byte, Short> entry : struct.enabledSensorsAndSamplingRates.entrySet()) {
                    protocol.writeByte(entry.getKey());
                    protocol.writeI16(entry.getValue());
                }

                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }

            // The stop marker is what the read loop waits for as type id 0; without it, a reader
            // would take the bytes that follow as more fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
