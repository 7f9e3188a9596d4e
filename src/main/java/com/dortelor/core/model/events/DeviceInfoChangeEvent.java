/*
 * Holds device, operating-system, SDK and app details as an immutable Thrift struct and converts
 * it to and from a Thrifty Protocol stream. Values are gathered in the mutable Builder, and
 * build() copies them into final fields. The private adapter's read walks wire fields 1 to 27 into
 * a Builder and builds it, while write emits every non-null field under the same ids. ADAPTER is
 * one shared instance, and the event's own write(Protocol) delegates to it. Every field may be
 * null, and null means the field is left off the wire, so a read after a write gives back an equal
 * event.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances cannot change once built. All 27 fields are final, and activeModels is exposed only
 * through a read-only view. To change a value, copy the event into a Builder, set the value and
 * build again. equals and hashCode cover the same 27 fields, which keeps them consistent for use
 * as map keys or set members.
 */
public final class DeviceInfoChangeEvent implements Struct {

    /**
     * The adapter class declares no fields and keeps no state between calls, so this single
     * instance serves every read and write. Nested structs reach it through the same pattern, as
     * OnDeviceMLModel.ADAPTER and AccelerometerInfo.ADAPTER are used below.
     */
    public static final Adapter<DeviceInfoChangeEvent, Builder> ADAPTER = new DeviceInfoChangeEventAdapter();

    @Nullable
    public final String deviceArchitecture;

    @Nullable
    public final String deviceId;

    @Nullable
    public final String deviceManufacturer;

    @Nullable
    public final String deviceMemory;

    @Nullable
    public final String deviceModel;

    /**
     * Wire field 6, carried as a Thrift byte, so it holds -128 to 127. Nothing in this class gives
     * meaning to the numbers.
     */
    @Nullable
    public final Byte os;

    @Nullable
    public final String osVersion;

    @Nullable
    public final String sdkFlavor;

    @Nullable
    public final String sdkVersion;

    @Nullable
    public final String appIdentifier;

    @Nullable
    public final Boolean gpsPresent;

    @Nullable
    public final Boolean accelerometerPresent;

    @Nullable
    public final Boolean gyroscopePresent;

    @Nullable
    public final Boolean motionSensorPresent;

    /**
     * Wire field 15. This and the other Short fields travel as Thrift i16, so each is limited to
     * -32768 to 32767. A caller converting from an int must narrow it first, and any value above
     * 32767 wraps.
     */
    @Nullable
    public final Short targetSdkVersion;

    @Nullable
    public final Short osVersionCode;

    @Nullable
    public final String buildName;

    @Nullable
    public final Short screenSize;

    @Nullable
    public final String appVersion;

    @Nullable
    public final String appBuildNumber;

    @Nullable
    public final String playServicesVersion;

    /**
     * Wire field 22, a list of nested OnDeviceMLModel structs. It is either null or a read-only
     * view over the list the builder held. Order matters for equals, because List.equals compares
     * element by element in sequence.
     */
    @Nullable
    public final List<OnDeviceMLModel> activeModels;

    @Nullable
    public final Short smallestScreenWidthDp;

    /**
     * Wire field 24, a single nested struct that is written and read through
     * AccelerometerInfo.ADAPTER rather than as a primitive.
     */
    @Nullable
    public final AccelerometerInfo accelerometerInfo;

    @Nullable
    public final String kotlinRuntimeVersion;

    @Nullable
    public final String tensorflowliteVersion;

    @Nullable
    public final String reactNativeVersion;

    /**
     * Private, so build() is the only way to create an instance. Each field is taken from the
     * builder as it stands at that moment, so later setter calls on the same builder do not affect
     * an event that has already been built.
     */
    private DeviceInfoChangeEvent(Builder builder) {
        this.deviceArchitecture = builder.deviceArchitecture;
        this.deviceId = builder.deviceId;
        this.deviceManufacturer = builder.deviceManufacturer;
        this.deviceMemory = builder.deviceMemory;
        this.deviceModel = builder.deviceModel;
        this.os = builder.os;
        this.osVersion = builder.osVersion;
        this.sdkFlavor = builder.sdkFlavor;
        this.sdkVersion = builder.sdkVersion;
        this.appIdentifier = builder.appIdentifier;
        this.gpsPresent = builder.gpsPresent;
        this.accelerometerPresent = builder.accelerometerPresent;
        this.gyroscopePresent = builder.gyroscopePresent;
        this.motionSensorPresent = builder.motionSensorPresent;
        this.targetSdkVersion = builder.targetSdkVersion;
        this.osVersionCode = builder.osVersionCode;
        this.buildName = builder.buildName;
        this.screenSize = builder.screenSize;
        this.appVersion = builder.appVersion;
        this.appBuildNumber = builder.appBuildNumber;
        this.playServicesVersion = builder.playServicesVersion;
        // Collections.unmodifiableList returns a view, not a copy. If a caller passes list L to
        // setActiveModels and then adds to L, the built event shows the new element as well. Only
        // changes made through activeModels itself are refused, with an
        // UnsupportedOperationException. A null list stays null rather than becoming an empty
        // list, so the two cases remain distinct both on the wire and in equals.
        this.activeModels = builder.activeModels == null ? null : Collections.unmodifiableList(builder.activeModels);
        this.smallestScreenWidthDp = builder.smallestScreenWidthDp;
        this.accelerometerInfo = builder.accelerometerInfo;
        this.kotlinRuntimeVersion = builder.kotlinRuntimeVersion;
        this.tensorflowliteVersion = builder.tensorflowliteVersion;
        this.reactNativeVersion = builder.reactNativeVersion;
    }

    /**
     * Serialisation lives in the adapter, so the Struct interface's write and
     * ADAPTER.write(protocol, event) produce the same bytes.
     */
    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    /**
     * Two events are equal only when every one of the 27 fields matches. Two nulls count as a
     * match, and a null never matches a value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof DeviceInfoChangeEvent)) {
            return false;
        }
        DeviceInfoChangeEvent that = (DeviceInfoChangeEvent) other;
        // Each clause first tests reference identity, which covers both-null and shared instances.
        // Only then does it call equals on a non-null left side, so no clause can dereference
        // null. The && chain stops at the first field that differs.
        return (this.deviceArchitecture == that.deviceArchitecture || (this.deviceArchitecture != null && this.deviceArchitecture.equals(that.deviceArchitecture)))
                && (this.deviceId == that.deviceId || (this.deviceId != null && this.deviceId.equals(that.deviceId)))
                && (this.deviceManufacturer == that.deviceManufacturer || (this.deviceManufacturer != null && this.deviceManufacturer.equals(that.deviceManufacturer)))
                && (this.deviceMemory == that.deviceMemory || (this.deviceMemory != null && this.deviceMemory.equals(that.deviceMemory)))
                && (this.deviceModel == that.deviceModel || (this.deviceModel != null && this.deviceModel.equals(that.deviceModel)))
                && (this.os == that.os || (this.os != null && this.os.equals(that.os)))
                && (this.osVersion == that.osVersion || (this.osVersion != null && this.osVersion.equals(that.osVersion)))
                && (this.sdkFlavor == that.sdkFlavor || (this.sdkFlavor != null && this.sdkFlavor.equals(that.sdkFlavor)))
                && (this.sdkVersion == that.sdkVersion || (this.sdkVersion != null && this.sdkVersion.equals(that.sdkVersion)))
                && (this.appIdentifier == that.appIdentifier || (this.appIdentifier != null && this.appIdentifier.equals(that.appIdentifier)))
                && (this.gpsPresent == that.gpsPresent || (this.gpsPresent != null && this.gpsPresent.equals(that.gpsPresent)))
                && (this.accelerometerPresent == that.accelerometerPresent || (this.accelerometerPresent != null && this.accelerometerPresent.equals(that.accelerometerPresent)))
                && (this.gyroscopePresent == that.gyroscopePresent || (this.gyroscopePresent != null && this.gyroscopePresent.equals(that.gyroscopePresent)))
                && (this.motionSensorPresent == that.motionSensorPresent || (this.motionSensorPresent != null && this.motionSensorPresent.equals(that.motionSensorPresent)))
                && (this.targetSdkVersion == that.targetSdkVersion || (this.targetSdkVersion != null && this.targetSdkVersion.equals(that.targetSdkVersion)))
                && (this.osVersionCode == that.osVersionCode || (this.osVersionCode != null && this.osVersionCode.equals(that.osVersionCode)))
                && (this.buildName == that.buildName || (this.buildName != null && this.buildName.equals(that.buildName)))
                && (this.screenSize == that.screenSize || (this.screenSize != null && this.screenSize.equals(that.screenSize)))
                && (this.appVersion == that.appVersion || (this.appVersion != null && this.appVersion.equals(that.appVersion)))
                && (this.appBuildNumber == that.appBuildNumber || (this.appBuildNumber != null && this.appBuildNumber.equals(that.appBuildNumber)))
                && (this.playServicesVersion == that.playServicesVersion || (this.playServicesVersion != null && this.playServicesVersion.equals(that.playServicesVersion)))
                && (this.activeModels == that.activeModels || (this.activeModels != null && this.activeModels.equals(that.activeModels)))
                && (this.smallestScreenWidthDp == that.smallestScreenWidthDp || (this.smallestScreenWidthDp != null && this.smallestScreenWidthDp.equals(that.smallestScreenWidthDp)))
                && (this.accelerometerInfo == that.accelerometerInfo || (this.accelerometerInfo != null && this.accelerometerInfo.equals(that.accelerometerInfo)))
                && (this.kotlinRuntimeVersion == that.kotlinRuntimeVersion || (this.kotlinRuntimeVersion != null && this.kotlinRuntimeVersion.equals(that.kotlinRuntimeVersion)))
                && (this.tensorflowliteVersion == that.tensorflowliteVersion || (this.tensorflowliteVersion != null && this.tensorflowliteVersion.equals(that.tensorflowliteVersion)))
                && (this.reactNativeVersion == that.reactNativeVersion || (this.reactNativeVersion != null && this.reactNativeVersion.equals(that.reactNativeVersion)));
    }

    /**
     * hashCode folds all 27 fields in their declaration order, the same set that equals compares,
     * so equal events always hash alike.
     */
    @Override
    public int hashCode() {
        // FNV-style combination of all field hashes
        int code = 16777619;
        // A null field contributes 0. The XOR then leaves code unchanged, and only the multiply
        // that follows moves it on. An event with every field null still gets a fixed, non-trivial
        // value.
        code ^= (this.deviceArchitecture == null) ? 0 : this.deviceArchitecture.hashCode();
        // Multiplying after every XOR makes each field's position count. If two String fields
        // swapped their values, the hash would usually change even though the same hashes went in.
        // The int product wraps silently on overflow, and that wrapping is part of the result.
        code *= 0x811c9dc5;
        code ^= (this.deviceId == null) ? 0 : this.deviceId.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.deviceManufacturer == null) ? 0 : this.deviceManufacturer.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.deviceMemory == null) ? 0 : this.deviceMemory.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.deviceModel == null) ? 0 : this.deviceModel.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.os == null) ? 0 : this.os.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.osVersion == null) ? 0 : this.osVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.sdkFlavor == null) ? 0 : this.sdkFlavor.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.appIdentifier == null) ? 0 : this.appIdentifier.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.gpsPresent == null) ? 0 : this.gpsPresent.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.accelerometerPresent == null) ? 0 : this.accelerometerPresent.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.gyroscopePresent == null) ? 0 : this.gyroscopePresent.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.motionSensorPresent == null) ? 0 : this.motionSensorPresent.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.targetSdkVersion == null) ? 0 : this.targetSdkVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.osVersionCode == null) ? 0 : this.osVersionCode.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.buildName == null) ? 0 : this.buildName.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.screenSize == null) ? 0 : this.screenSize.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.appVersion == null) ? 0 : this.appVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.appBuildNumber == null) ? 0 : this.appBuildNumber.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.playServicesVersion == null) ? 0 : this.playServicesVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.activeModels == null) ? 0 : this.activeModels.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.smallestScreenWidthDp == null) ? 0 : this.smallestScreenWidthDp.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.accelerometerInfo == null) ? 0 : this.accelerometerInfo.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.kotlinRuntimeVersion == null) ? 0 : this.kotlinRuntimeVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.tensorflowliteVersion == null) ? 0 : this.tensorflowliteVersion.hashCode();
        code *= 0x811c9dc5;
        code ^= (this.reactNativeVersion == null) ? 0 : this.reactNativeVersion.hashCode();
        code *= 0x811c9dc5;
        // The value is deterministic within one run, but it depends on the hashCode of each field
        // value, including the nested list and struct.
        return code;
    }

    /**
     * The text lists every field in declaration order under snake_case labels that match the wire
     * names used by the adapter. Null fields print as the word null through StringBuilder.append.
     */
    @Override
    public String toString() {
        // The last label is appended in the chain, but the last value and the closing brace are
        // handed to HostCallDispatcher.appendObjectAndChar together with the builder, and that
        // call's return value is what toString returns.
        return app.debugsettings.HostCallDispatcher.appendObjectAndChar(new StringBuilder("DeviceInfoChangeEvent{device_architecture=").append(deviceArchitecture).append(", device_id=")
                .append(deviceId).append(", device_manufacturer=").append(deviceManufacturer).append(", device_memory=").append(deviceMemory)
                .append(", device_model=").append(deviceModel).append(", os=").append(os).append(", os_version=").append(osVersion)
                .append(", sdk_flavor=").append(sdkFlavor).append(", sdk_version=").append(sdkVersion).append(", app_identifier=")
                .append(appIdentifier).append(", gps_present=").append(gpsPresent).append(", accelerometer_present=").append(accelerometerPresent)
                .append(", gyroscope_present=").append(gyroscopePresent).append(", motion_sensor_present=").append(motionSensorPresent)
                .append(", target_sdk_version=").append(targetSdkVersion).append(", os_version_code=").append(osVersionCode)
                .append(", build_name=").append(buildName).append(", screen_size=").append(screenSize).append(", app_version=").append(appVersion)
                .append(", app_build_number=").append(appBuildNumber).append(", play_services_version=").append(playServicesVersion)
                .append(", active_models=").append(activeModels).append(", smallest_screen_width_dp=").append(smallestScreenWidthDp)
                .append(", accelerometer_info=").append(accelerometerInfo).append(", kotlin_runtime_version=").append(kotlinRuntimeVersion)
                .append(", tensorflowlite_version=").append(tensorflowliteVersion).append(", react_native_version="), reactNativeVersion, '}');
    }

    /**
     * Mutable and not synchronised, with one builder per thread or per read. Setters can be called
     * in any order and any number of times, and the last value set for a field wins. build() can
     * be called at any point, since no field is required.
     */
    public static final class Builder implements StructBuilder<DeviceInfoChangeEvent> {
        @Nullable
        private String deviceArchitecture;
        @Nullable
        private String deviceId;
        @Nullable
        private String deviceManufacturer;
        @Nullable
        private String deviceMemory;
        @Nullable
        private String deviceModel;
        @Nullable
        private Byte os;
        @Nullable
        private String osVersion;
        @Nullable
        private String sdkFlavor;
        @Nullable
        private String sdkVersion;
        @Nullable
        private String appIdentifier;
        @Nullable
        private Boolean gpsPresent;
        @Nullable
        private Boolean gyroscopePresent;
        @Nullable
        private Boolean accelerometerPresent;
        @Nullable
        private Boolean motionSensorPresent;
        @Nullable
        private Short targetSdkVersion;
        @Nullable
        private Short osVersionCode;
        @Nullable
        private String buildName;
        @Nullable
        private Short screenSize;
        @Nullable
        private String appVersion;
        @Nullable
        private String appBuildNumber;
        @Nullable
        private String playServicesVersion;
        @Nullable
        private List<OnDeviceMLModel> activeModels;
        @Nullable
        private AccelerometerInfo accelerometerInfo;
        @Nullable
        private Short smallestScreenWidthDp;
        @Nullable
        private String kotlinRuntimeVersion;
        @Nullable
        private String tensorflowliteVersion;
        @Nullable
        private String reactNativeVersion;

        /**
         * Starts with every field null. Building straight away gives an event that writes only the
         * field-stop marker and struct end.
         */
        public Builder() {}

        /**
         * Copies every field reference from an existing event, so changing one value takes a copy,
         * one setter and a build. activeModels comes across as the event's read-only view. Setting
         * a new list replaces it, but the copied list cannot be changed in place.
         */
        public Builder(@NonNull DeviceInfoChangeEvent source) {
            this.deviceArchitecture = source.deviceArchitecture;
            this.deviceId = source.deviceId;
            this.deviceManufacturer = source.deviceManufacturer;
            this.deviceMemory = source.deviceMemory;
            this.deviceModel = source.deviceModel;
            this.os = source.os;
            this.osVersion = source.osVersion;
            this.sdkFlavor = source.sdkFlavor;
            this.sdkVersion = source.sdkVersion;
            this.appIdentifier = source.appIdentifier;
            this.gpsPresent = source.gpsPresent;
            this.accelerometerPresent = source.accelerometerPresent;
            this.gyroscopePresent = source.gyroscopePresent;
            this.motionSensorPresent = source.motionSensorPresent;
            this.targetSdkVersion = source.targetSdkVersion;
            this.osVersionCode = source.osVersionCode;
            this.buildName = source.buildName;
            this.screenSize = source.screenSize;
            this.appVersion = source.appVersion;
            this.appBuildNumber = source.appBuildNumber;
            this.playServicesVersion = source.playServicesVersion;
            this.activeModels = source.activeModels;
            this.smallestScreenWidthDp = source.smallestScreenWidthDp;
            this.accelerometerInfo = source.accelerometerInfo;
            this.kotlinRuntimeVersion = source.kotlinRuntimeVersion;
            this.tensorflowliteVersion = source.tensorflowliteVersion;
            this.reactNativeVersion = source.reactNativeVersion;
        }

        /**
         * Returns every field to null, so one builder can be reused across several adapter reads.
         * Without a reset, values from an earlier struct would survive into the next event for any
         * field the new stream leaves out.
         */
        @Override
        public void reset() {
            deviceArchitecture = null;
            deviceId = null;
            deviceManufacturer = null;
            deviceMemory = null;
            deviceModel = null;
            os = null;
            osVersion = null;
            sdkFlavor = null;
            sdkVersion = null;
            appIdentifier = null;
            gpsPresent = null;
            gyroscopePresent = null;
            accelerometerPresent = null;
            motionSensorPresent = null;
            targetSdkVersion = null;
            osVersionCode = null;
            buildName = null;
            screenSize = null;
            appVersion = null;
            appBuildNumber = null;
            playServicesVersion = null;
            activeModels = null;
            accelerometerInfo = null;
            smallestScreenWidthDp = null;
            kotlinRuntimeVersion = null;
            tensorflowliteVersion = null;
            reactNativeVersion = null;
        }

        /**
         * Does not clear the builder. Calling build twice gives two equal events that share the
         * same activeModels backing list and nested AccelerometerInfo.
         */
        @Override
        public DeviceInfoChangeEvent build() {
            return new DeviceInfoChangeEvent(this);
        }

        //region Setters
        public Builder setDeviceArchitecture(@Nullable String deviceArchitecture) {
            // Every setter stores its argument as given, without checks or copies, and returns
            // this so calls can be chained. Passing null clears a field, and the adapter's write
            // then leaves it off the wire.
            this.deviceArchitecture = deviceArchitecture;
            return this;
        }

        public Builder setDeviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceManufacturer(@Nullable String deviceManufacturer) {
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public Builder setDeviceMemory(@Nullable String deviceMemory) {
            this.deviceMemory = deviceMemory;
            return this;
        }

        public Builder setDeviceModel(@Nullable String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * Takes a boxed Byte so that null can mean absent. A primitive argument is autoboxed, and
         * an int literal above 127 must be cast and wraps.
         */
        public Builder setOs(@Nullable Byte os) {
            this.os = os;
            return this;
        }

        public Builder setOsVersion(@Nullable String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setSdkFlavor(@Nullable String sdkFlavor) {
            this.sdkFlavor = sdkFlavor;
            return this;
        }

        public Builder setSdkVersion(@Nullable String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAppIdentifier(@Nullable String appIdentifier) {
            this.appIdentifier = appIdentifier;
            return this;
        }

        public Builder setGpsPresent(@Nullable Boolean gpsPresent) {
            this.gpsPresent = gpsPresent;
            return this;
        }

        public Builder setAccelerometerPresent(@Nullable Boolean accelerometerPresent) {
            this.accelerometerPresent = accelerometerPresent;
            return this;
        }

        public Builder setGyroscopePresent(@Nullable Boolean gyroscopePresent) {
            this.gyroscopePresent = gyroscopePresent;
            return this;
        }

        public Builder setMotionSensorPresent(@Nullable Boolean motionSensorPresent) {
            this.motionSensorPresent = motionSensorPresent;
            return this;
        }

        /**
         * A primitive int argument does not narrow to Short on its own, so callers cast to short,
         * and anything beyond 32767 wraps.
         */
        public Builder setTargetSdkVersion(@Nullable Short targetSdkVersion) {
            this.targetSdkVersion = targetSdkVersion;
            return this;
        }

        public Builder setOsVersionCode(@Nullable Short osVersionCode) {
            this.osVersionCode = osVersionCode;
            return this;
        }

        public Builder setBuildName(@Nullable String buildName) {
            this.buildName = buildName;
            return this;
        }

        public Builder setScreenSize(@Nullable Short screenSize) {
            this.screenSize = screenSize;
            return this;
        }

        public Builder setAppVersion(@Nullable String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppBuildNumber(@Nullable String appBuildNumber) {
            this.appBuildNumber = appBuildNumber;
            return this;
        }

        public Builder setPlayServicesVersion(@Nullable String playServicesVersion) {
            this.playServicesVersion = playServicesVersion;
            return this;
        }

        /**
         * The list is kept by reference. The event built later wraps that same list, so the caller
         * should not change it after handing it over.
         */
        public Builder setActiveModels(@Nullable List<OnDeviceMLModel> activeModels) {
            this.activeModels = activeModels;
            return this;
        }

        /**
         * A nested struct reference. It is shared, not cloned, by every event built from this
         * builder.
         */
        public Builder setAccelerometerInfo(@Nullable AccelerometerInfo accelerometerInfo) {
            this.accelerometerInfo = accelerometerInfo;
            return this;
        }

        public Builder setSmallestScreenWidthDp(@Nullable Short smallestScreenWidthDp) {
            this.smallestScreenWidthDp = smallestScreenWidthDp;
            return this;
        }

        public Builder setKotlinRuntimeVersion(@Nullable String kotlinRuntimeVersion) {
            this.kotlinRuntimeVersion = kotlinRuntimeVersion;
            return this;
        }

        public Builder setTensorflowliteVersion(@Nullable String tensorflowliteVersion) {
            this.tensorflowliteVersion = tensorflowliteVersion;
            return this;
        }

        public Builder setReactNativeVersion(@Nullable String reactNativeVersion) {
            this.reactNativeVersion = reactNativeVersion;
            return this;
        }
        //endregion
    }

    /**
     * Turns events into Thrift field sequences and back, with no state of its own. write and
     * read(protocol, builder) use the same field ids and type codes, so each one undoes the other.
     */
    private static final class DeviceInfoChangeEventAdapter implements Adapter<DeviceInfoChangeEvent, Builder> {
        /**
         * Convenience entry that starts from an empty builder, so every field absent from the
         * stream comes out null.
         */
        @Override
        public DeviceInfoChangeEvent read(Protocol protocol) throws IOException {
            return read(protocol, new DeviceInfoChangeEvent.Builder());
        }

        /**
         * Fields are written in id order from 1 to 27, and any field that is null is skipped
         * completely, header included. For example, an event with only deviceId set to abc
         * produces the struct start, one header for id 2 with type 11, the string, the field end,
         * the stop marker and the struct end.
         */
        @Override
        public void write(Protocol protocol, DeviceInfoChangeEvent struct) throws IOException {
            // The struct name goes to the protocol. Whether it reaches the bytes depends on the
            // protocol, since the reader below never checks it.
            protocol.writeStructBegin("DeviceInfoChangeEvent");
            // The null test guards both the header and the value, so a reader never sees a field
            // header without a value after it.
            if (struct.deviceArchitecture != null) {
                // Each header carries the snake_case name, the numeric id that read switches on,
                // and Thrift type code 11, which read pairs with readString.
                protocol.writeFieldBegin("device_architecture", 1, (byte) 11);
                protocol.writeString(struct.deviceArchitecture);
                protocol.writeFieldEnd();
            }

            if (struct.deviceId != null) {
                protocol.writeFieldBegin("device_id", 2, (byte) 11);
                protocol.writeString(struct.deviceId);
                protocol.writeFieldEnd();
            }

            if (struct.deviceManufacturer != null) {
                protocol.writeFieldBegin("device_manufacturer", 3, (byte) 11);
                protocol.writeString(struct.deviceManufacturer);
                protocol.writeFieldEnd();
            }

            if (struct.deviceMemory != null) {
                protocol.writeFieldBegin("device_memory", 4, (byte) 11);
                protocol.writeString(struct.deviceMemory);
                protocol.writeFieldEnd();
            }

            if (struct.deviceModel != null) {
                protocol.writeFieldBegin("device_model", 5, (byte) 11);
                protocol.writeString(struct.deviceModel);
                protocol.writeFieldEnd();
            }

            if (struct.os != null) {
                // Type code 3 is Thrift's byte type, matching the readByte in read's case 6. The
                // value is then handed to EntryFilter along with the protocol.
                protocol.writeFieldBegin("os", 6, (byte) 3);
                EntryFilter.writeByteValue(struct.os, protocol);
            }

            if (struct.osVersion != null) {
                protocol.writeFieldBegin("os_version", 7, (byte) 11);
                protocol.writeString(struct.osVersion);
                protocol.writeFieldEnd();
            }

            if (struct.sdkFlavor != null) {
                protocol.writeFieldBegin("sdk_flavor", 8, (byte) 11);
                protocol.writeString(struct.sdkFlavor);
                protocol.writeFieldEnd();
            }

            if (struct.sdkVersion != null) {
                protocol.writeFieldBegin("sdk_version", 9, (byte) 11);
                protocol.writeString(struct.sdkVersion);
                protocol.writeFieldEnd();
            }

            if (struct.appIdentifier != null) {
                protocol.writeFieldBegin("app_identifier", 10, (byte) 11);
                protocol.writeString(struct.appIdentifier);
                protocol.writeFieldEnd();
            }

            if (struct.gpsPresent != null) {
                // Type code 2 is Thrift's bool type, matching readBool in read's cases 11 to 14.
                // The value goes to EntryFilter.writeBoolValue.
                protocol.writeFieldBegin("gps_present", 11, (byte) 2);
                EntryFilter.writeBoolValue(struct.gpsPresent, protocol);
            }

            if (struct.accelerometerPresent != null) {
                protocol.writeFieldBegin("accelerometer_present", 12, (byte) 2);
                EntryFilter.writeBoolValue(struct.accelerometerPresent, protocol);
            }

            if (struct.gyroscopePresent != null) {
                protocol.writeFieldBegin("gyroscope_present", 13, (byte) 2);
                EntryFilter.writeBoolValue(struct.gyroscopePresent, protocol);
            }

            if (struct.motionSensorPresent != null) {
                protocol.writeFieldBegin("motion_sensor_present", 14, (byte) 2);
                EntryFilter.writeBoolValue(struct.motionSensorPresent, protocol);
            }

            if (struct.targetSdkVersion != null) {
                // Type code 6 is Thrift's i16 type, matching readI16 in read's cases 15, 16, 18
                // and 23.
                protocol.writeFieldBegin("target_sdk_version", 15, (byte) 6);
                EntryFilter.writeShortValue(struct.targetSdkVersion, protocol);
            }

            if (struct.osVersionCode != null) {
                protocol.writeFieldBegin("os_version_code", 16, (byte) 6);
                EntryFilter.writeShortValue(struct.osVersionCode, protocol);
            }

            if (struct.buildName != null) {
                protocol.writeFieldBegin("build_name", 17, (byte) 11);
                protocol.writeString(struct.buildName);
                protocol.writeFieldEnd();
            }

            if (struct.screenSize != null) {
                protocol.writeFieldBegin("screen_size", 18, (byte) 6);
                EntryFilter.writeShortValue(struct.screenSize, protocol);
            }

            if (struct.appVersion != null) {
                protocol.writeFieldBegin("app_version", 19, (byte) 11);
                protocol.writeString(struct.appVersion);
                protocol.writeFieldEnd();
            }

            if (struct.appBuildNumber != null) {
                protocol.writeFieldBegin("app_build_number", 20, (byte) 11);
                protocol.writeString(struct.appBuildNumber);
                protocol.writeFieldEnd();
            }

            if (struct.playServicesVersion != null) {
                protocol.writeFieldBegin("play_services_version", 21, (byte) 11);
                protocol.writeString(struct.playServicesVersion);
                protocol.writeFieldEnd();
            }

            if (struct.activeModels != null) {
                // Type code 15 is Thrift's list type. The header tells a reader that a list header
                // follows.
                protocol.writeFieldBegin("active_models", 22, (byte) 15);
                // The list header records element type 12, a struct, and the element count taken
                // before the loop. The loop then writes exactly that many elements, and a reader
                // relies on that count to know where the list ends. An empty, non-null list still
                // writes a header with size 0, which reads back as an empty list rather than null.
                protocol.writeListBegin((byte) 12, struct.activeModels.size());
                for (OnDeviceMLModel element : struct.activeModels) {
                    // Each element is written as a complete nested struct with its own field-stop
                    // marker. A null element would be passed on to the nested adapter as it is.
                    OnDeviceMLModel.ADAPTER.write(protocol, element);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }

            if (struct.smallestScreenWidthDp != null) {
                protocol.writeFieldBegin("smallest_screen_width_dp", 23, (byte) 6);
                EntryFilter.writeShortValue(struct.smallestScreenWidthDp, protocol);
            }

            if (struct.accelerometerInfo != null) {
                // Type code 12 marks a nested struct. Its fields and stop marker are written by
                // AccelerometerInfo.ADAPTER between this header and writeFieldEnd.
                protocol.writeFieldBegin("accelerometer_info", 24, (byte) 12);
                AccelerometerInfo.ADAPTER.write(protocol, struct.accelerometerInfo);
                protocol.writeFieldEnd();
            }

            if (struct.kotlinRuntimeVersion != null) {
                protocol.writeFieldBegin("kotlin_runtime_version", 25, (byte) 11);
                protocol.writeString(struct.kotlinRuntimeVersion);
                protocol.writeFieldEnd();
            }

            if (struct.tensorflowliteVersion != null) {
                protocol.writeFieldBegin("tensorflowlite_version", 26, (byte) 11);
                protocol.writeString(struct.tensorflowliteVersion);
                protocol.writeFieldEnd();
            }

            if (struct.reactNativeVersion != null) {
                protocol.writeFieldBegin("react_native_version", 27, (byte) 11);
                protocol.writeString(struct.reactNativeVersion);
                protocol.writeFieldEnd();
            }

            // The stop marker must come before the struct end. read's loop ends only when it sees
            // a header with type 0, so without the marker a reader would go on into whatever bytes
            // follow.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Fills the given builder and builds from it. Values already in the builder stay in place
         * for every field the stream leaves out, so callers that reuse a builder should reset it
         * first. An IOException from the protocol leaves the builder partly filled and returns no
         * event.
         */
        @Override
        public DeviceInfoChangeEvent read(Protocol protocol, Builder builder) throws IOException {
            // Opens the struct. Every readStructBegin here is matched by readStructEnd after the
            // loop.
            protocol.readStructBegin();
            while (true) {
                // Each pass reads one field header, which gives its id and type code.
                FieldMetadata fieldMeta = protocol.readFieldBegin();
                // Type code 0 is Thrift's stop marker, the one write emits through writeFieldStop.
                // It ends the struct, and no readFieldEnd is needed after it.
                if (fieldMeta.typeId == (byte) 0) {
                    break;
                }
                // The id picks the target field, regardless of the order fields arrive in. If an
                // id appears twice, the later value overwrites the earlier one through the setter.
                switch (fieldMeta.fieldId) {
                    case 1:
                        // The value is used only if the wire type matches the declared one. For
                        // example, field 1 sent as an i32 would not be read as a string.
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setDeviceArchitecture(protocol.readString());
                        } else {
                            // A field with a mismatched type is skipped by its actual wire type.
                            // That consumes exactly its bytes and keeps the stream lined up for
                            // the next header, and the builder field keeps whatever it already
                            // held.
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 2:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setDeviceId(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 3:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setDeviceManufacturer(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 4:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setDeviceMemory(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 5:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setDeviceModel(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 6:
                        if (fieldMeta.typeId == (byte) 3) {
                            // The byte is autoboxed into the builder's Byte field.
                            builder.setOs(protocol.readByte());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 7:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setOsVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 8:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setSdkFlavor(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 9:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setSdkVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 10:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setAppIdentifier(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 11:
                        if (fieldMeta.typeId == (byte) 2) {
                            // The primitive boolean is boxed. Once read, the field is non-null
                            // even when the value is false, which keeps false distinct from
                            // absent.
                            builder.setGpsPresent(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 12:
                        if (fieldMeta.typeId == (byte) 2) {
                            builder.setAccelerometerPresent(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 13:
                        if (fieldMeta.typeId == (byte) 2) {
                            builder.setGyroscopePresent(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 14:
                        if (fieldMeta.typeId == (byte) 2) {
                            builder.setMotionSensorPresent(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 15:
                        if (fieldMeta.typeId == (byte) 6) {
                            // A 16-bit value stored as Short. This case shows the pattern shared
                            // by cases 16, 18 and 23.
                            builder.setTargetSdkVersion(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 16:
                        if (fieldMeta.typeId == (byte) 6) {
                            builder.setOsVersionCode(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 17:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setBuildName(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 18:
                        if (fieldMeta.typeId == (byte) 6) {
                            builder.setScreenSize(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 19:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setAppVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 20:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setAppBuildNumber(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 21:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setPlayServicesVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 22:
                        if (fieldMeta.typeId == (byte) 15) {
                            // The list header gives the element type and count. The element type
                            // is not checked against 12, and the loop simply reads that many
                            // structs.
                            ListMetadata metadata = protocol.readListBegin();
                            // Pre-sizing with the wire count avoids regrowing the list. A negative
                            // count from a corrupt stream makes the ArrayList constructor throw
                            // IllegalArgumentException before any element is read.
                            List<OnDeviceMLModel> activeModels = new ArrayList<>(metadata.size);
                            for (int i = 0; i < metadata.size; i++) {
                                // Each element is read as a whole nested struct by its own
                                // adapter, which consumes that element's fields and stop marker.
                                OnDeviceMLModel _item = OnDeviceMLModel.ADAPTER.read(protocol);
                                activeModels.add(_item);
                            }
                            protocol.readListEnd();
                            // The list is handed over only after every element and the list end
                            // have been read. An exception part-way through therefore leaves the
                            // builder's earlier activeModels value in place.
                            builder.setActiveModels(activeModels);
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 23:
                        if (fieldMeta.typeId == (byte) 6) {
                            builder.setSmallestScreenWidthDp(protocol.readI16());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 24:
                        if (fieldMeta.typeId == (byte) 12) {
                            // The nested adapter reads the whole inner struct, up to its stop
                            // marker, before the outer loop reads its next header.
                            builder.setAccelerometerInfo(AccelerometerInfo.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 25:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setKotlinRuntimeVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 26:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setTensorflowliteVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    case 27:
                        if (fieldMeta.typeId == (byte) 11) {
                            builder.setReactNativeVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        }
                        break;

                    // Ids outside 1 to 27 are skipped by type. Streams from a writer with extra
                    // fields still read, and the extra data is dropped.
                    default:
                        ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        break;
                }
                // Closes every non-stop field, whether it was read or skipped, matching the
                // readFieldBegin at the top of the loop.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // The event is built from the builder as it now stands, so fields that were absent or
            // skipped are null, or keep a value the caller set before the read.
            return builder.build();
        }
    }
}
