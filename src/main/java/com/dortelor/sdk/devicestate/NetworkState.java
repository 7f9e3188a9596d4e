/*
 * Wraps the two injected system services to answer wifi and connectivity questions: wifi info,
 * wifi state, metered status and scan-always availability come straight from them, while network
 * type, power save, idle and battery optimization are left to subclasses.
 */
package com.dortelor.sdk.devicestate;

import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;

public abstract class NetworkState {

    public static final int WIFI_STATE_UNKNOWN = -1;
    public static final int WIFI_STATE_DISABLING = 0;
    public static final int WIFI_STATE_DISABLED = 1;
    public static final int WIFI_STATE_ENABLING = 2;


    /**
     * Package-private and not final, so subclasses in this package can query the same services.
     */
    ConnectivityManager connectivityManager;
    WifiManager wifiManager;

    public NetworkState(ConnectivityManager connectivityManager,
                        WifiManager wifiManager) {
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    @Nullable
    WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    int getWifiState() {
        return wifiManager.getWifiState();
    }

    boolean isNetworkMetered() {
        return connectivityManager.isActiveNetworkMetered();
    }

    boolean isScanAlwaysAvailable() {
        return wifiManager.isScanAlwaysAvailable();
    }

    /**
     * Each concrete subclass must supply these four checks.
     */
    abstract int getNetworkType();
    abstract boolean isPowerSaveMode();
    abstract boolean isDeviceIdle();
    abstract boolean isBatteryOptimized();


}
