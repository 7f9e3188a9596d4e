package com.dortelor.sdk.configuration;

import com.dortelor.sdk.util.KeyValueStore;

/**
 * The SDK's remote configuration as last stored; a value never stored has its default.
 */
public class ConfigurationManager {

    static final String KEY_LOCATION_PROVIDER_PREFIX = "config_location_provider_enabled_";
    static final String KEY_WHILE_IN_USE_LOCATION_ALLOWED = "config_while_in_use_location_allowed";
    static final String KEY_SCORE_VERSION = "config_score_version";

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
}
