/*
 * Answers NetworkState's queries from the Android services passed in. The active network's type
 * comes from the connectivity manager, and the power-save, idle and battery-optimization state
 * come from the power manager.
 */
package com.dortelor.sdk.devicestate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * NetworkState read from the device's connectivity and power managers.
 */
public class DeviceNetworkState extends NetworkState {

    private final PowerManager powerManager;
    private final String packageName;

    public DeviceNetworkState(Context context, ConnectivityManager connectivityManager,
                              WifiManager wifiManager, PowerManager powerManager) {
        super(connectivityManager, wifiManager);
        this.powerManager = powerManager;
        // The package name is read once here because the battery-optimization check below asks
        // about this app's own package on every call.
        this.packageName = context.getPackageName();
    }

    /**
     * The ConnectivityManager type of the active network, or -1 without one.
     */
    @Override
    int getNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    @Override
    boolean isPowerSaveMode() {
        return powerManager.isPowerSaveMode();
    }

    @Override
    boolean isDeviceIdle() {
        return powerManager.isDeviceIdleMode();
    }

    @Override
    boolean isBatteryOptimized() {
        // This value is negated: an app on the exemption list is not optimized, so an exempted app
        // reports false.
        return !powerManager.isIgnoringBatteryOptimizations(packageName);
    }
}
