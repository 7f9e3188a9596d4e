/*
 * Answers permission questions by checking each permission's full name against the app's context,
 * and folds foreground and background location grants into a three-level result. Below Android Q
 * background location counts as granted, so any coarse or fine grant there gives the always level.
 */
package com.dortelor.sdk.devicestate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    private boolean isBackgroundLocationAllowed() {
        if (!isAndroidQOrLater()) {
            // Before Q there is no separate background grant, so foreground location access
            // already covers background use.
            return true;
        }

        return hasPermission(Permission.ACCESS_BACKGROUND_LOCATION);
    }

    private boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private boolean hasLocationPermission() {
        // Either coarse or fine access is enough to count as foreground location permission.
        return hasPermission(Permission.COARSE_LOCATION)
                || hasPermission(Permission.FINE_LOCATION);
    }

    public boolean hasPermission(@NonNull Permission permission) {
        return context.checkSelfPermission(permission.fullName) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasActivityRecognitionPermission() {
        // Below Q activity recognition needs no runtime grant, so it counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || hasPermission(Permission.ACTIVITY_RECOGNITION);
    }

    public boolean hasHighSamplingRatePermission() {
        return hasPermission(Permission.HIGH_SAMPLING_RATE);
    }

    public boolean hasIgnoreBatteryOptimizationsPermission() {
        return hasPermission(Permission.IGNORE_BATTERY_OPTIMIZATIONS);
    }

    public boolean hasFineLocationPermission() {
        return hasPermission(Permission.FINE_LOCATION);
    }

    public LocationPermissionLevel getLocationPermissionLevel() {
        boolean hasLocationPermission = hasLocationPermission();
        // On Q or later, fine granted without background gives ONLY_WHILE_IN_USE; with no coarse
        // or fine grant the result is NEVER whatever the background grant.
        if (hasLocationPermission && isBackgroundLocationAllowed()) {
            return LocationPermissionLevel.ALWAYS;
        } else if (hasLocationPermission) {
            return LocationPermissionLevel.ONLY_WHILE_IN_USE;
        } else {
            return LocationPermissionLevel.NEVER;
        }
    }

}
