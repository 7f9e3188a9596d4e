/*
 * Each constant pairs a short SDK name with the Android manifest permission string that fullName
 * exposes.
 */
package com.dortelor.sdk.devicestate;

import android.Manifest;

/**
 * The Android permissions the SDK checks, with their manifest names.
 */
public enum Permission {
    ACCESS_BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
    ACTIVITY_RECOGNITION(Manifest.permission.ACTIVITY_RECOGNITION),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    HIGH_SAMPLING_RATE(Manifest.permission.HIGH_SAMPLING_RATE_SENSORS),
    IGNORE_BATTERY_OPTIMIZATIONS(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE);

    /**
     * The manifest string can differ from the constant's name(). For example, COARSE_LOCATION maps
     * to Manifest.permission.ACCESS_COARSE_LOCATION, so use fullName and not name() when asking
     * Android.
     */
    public final String fullName;

    Permission(String fullName) {
        this.fullName = fullName;
    }
}
