package com.dortelor.sdk.configuration;

import androidx.annotation.Nullable;

import com.dortelor.sdk.TransmittableDataType;
import com.dortelor.sdk.util.KeyValueStore;

import java.util.EnumSet;
import java.util.Set;

/**
 * The SDK's remote configuration as last stored; a value never stored has its default.
 */
public class ConfigurationManager {

    static final String KEY_LOCATION_PROVIDER_PREFIX = "config_location_provider_enabled_";
    static final String KEY_WHILE_IN_USE_LOCATION_ALLOWED = "config_while_in_use_location_allowed";
    static final String KEY_SCORE_VERSION = "config_score_version";
    static final String KEY_CRASH_DETECTION_ENABLED = "config_crash_detection_enabled";
    static final String KEY_MIN_REQUIRED_CRASH_SEVERITY = "config_min_required_crash_severity";
    static final String KEY_TRANSPORT_TYPE_CHECK_ENABLED = "config_crash_transport_type_check_enabled";
    static final String KEY_PAYLOAD_TYPE_KEY_PREFIX = "config_payload_type_key_";
    static final String KEY_TRANSMITTABLE_DATA_TYPES = "config_transmittable_data_types";

    private final KeyValueStore store;

    public ConfigurationManager(KeyValueStore store) {
        this.store = store;
    }

    /**
     * Whether the SDK may use the named LocationManager provider (default: yes).
     */
    public boolean isLocationProviderEnabled(String provider) {
        return store.getBoolean(KEY_LOCATION_PROVIDER_PREFIX + provider, true);
    }

    /**
     * Whether location granted only while the app is in use may serve detections (default: no).
     */
    public boolean isWhileInUseLocationAllowed() {
        return store.getBoolean(KEY_WHILE_IN_USE_LOCATION_ALLOWED, false);
    }

    /**
     * The version of the score calculators to use (default: 1).
     */
    public int getScoreVersion() {
        return store.getInt(KEY_SCORE_VERSION, 1);
    }

    /**
     * Whether crash detection may run (default: no).
     */
    public boolean isCrashDetectionEnabled() {
        return store.getBoolean(KEY_CRASH_DETECTION_ENABLED, false);
    }

    /**
     * The lowest crash severity that is reported, by name (default: "LOW", every crash).
     */
    public String getMinRequiredCrashSeverity() {
        String severity = store.getString(KEY_MIN_REQUIRED_CRASH_SEVERITY);
        return severity == null ? "LOW" : severity;
    }

    /**
     * Whether a crash is checked against the current transport type (default: yes).
     */
    public boolean isTransportTypeCheckEnabled() {
        return store.getBoolean(KEY_TRANSPORT_TYPE_CHECK_ENABLED, true);
    }

    /**
     * The configuration key of a payload type id, or null when the type has none.
     */
    @Nullable
    public String getPayloadTypeKey(byte payloadType) {
        return store.getString(KEY_PAYLOAD_TYPE_KEY_PREFIX + payloadType);
    }

    /**
     * The data types the SDK may send, stored as comma-separated names (default: ALL).
     */
    public Set<TransmittableDataType> getTransmittableDataTypes() {
        String names = store.getString(KEY_TRANSMITTABLE_DATA_TYPES);
        if (names == null) {
            return EnumSet.of(TransmittableDataType.ALL);
        }
        Set<TransmittableDataType> types = EnumSet.noneOf(TransmittableDataType.class);
        for (String name : names.split(",")) {
            if (!name.isEmpty()) {
                types.add(TransmittableDataType.valueOf(name));
            }
        }
        return types;
    }
}
