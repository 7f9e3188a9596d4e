package com.dortelor.sdk.devicestate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.status.StatusProvider;
import com.dortelor.sdk.util.ReceiverRegistrar;

/**
 * Read-only view of device state that feeds location, network, battery and permission checks. Most
 * network and power queries are passed straight to NetworkState, and nothing is cached, so every
 * call reads the current system value.
 */
@InjectUsing(componentName = "DeviceState")
public class DeviceStateReader {

    private final LocationManager locationManager;
    private final Context context;
    private final ConfigurationManager configManager;
    private final StatusProvider statusProvider;
    private final ReceiverRegistrar intentProvider;
    private final NetworkState networkState;
    private final PermissionChecker permissionChecker;
    private final TelephonyManager telephonyManager;

    public DeviceStateReader(Context context, LocationManager locationManager,
                      NetworkState networkState, ConfigurationManager configManager,
                      ReceiverRegistrar intentProvider, StatusProvider statusProvider,
                      PermissionChecker permissionChecker, TelephonyManager telephonyManager) {
        this.context = context;
        this.locationManager = locationManager;
        this.configManager = configManager;
        this.intentProvider = intentProvider;
        this.networkState = networkState;
        this.statusProvider = statusProvider;
        this.permissionChecker = permissionChecker;
        this.telephonyManager = telephonyManager;
    }

    /**
     * Returns the current device's network type.
     *
     * @return The current device's network type.
     */
    public int getNetworkType() {
        return networkState.getNetworkType();
    }

    /**
     * Returns the current location setting (i.e. GPS enabled/disabled and network accuracy
     * enabled/disabled).
     *
     * @return The current location setting.
     */
    public LocationSetting getLocationSetting() {

        // isProviderEnabled reports only the device's location settings, not whether this app
        // holds a location permission.
        boolean isQualityGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isQualityNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return new LocationSetting(isQualityGpsEnabled, isQualityNetworkEnabled);
    }

    /**
     * Retrieves the current wifi network information, if any.
     *
     * @return The current {@link WifiInfo}. May be null if no wifi network is
     * connected or available, or if permissions are not granted to retrieve the wi-fi state.
     */
    @Nullable
    public WifiInfo getWifiInfo() {
        return networkState.getWifiInfo();
    }

    /**
     * Retrieves the current wifi state.
     *
     * @return WifiManager.WIFI_STATE_ENABLED,<br>
     * WifiManager.WIFI_STATE_ENABLING,<br>
     * WifiManager.WIFI_STATE_DISABLED,<br>
     * WifiManager.WIFI_STATE_DISABLING or<br>
     * WifiManager.WIFI_STATE_UNKNOWN<br>
     */
    public int getWifiState() {
        return networkState.getWifiState();
    }

    /**
     * Tells whether the device has a mobile network operator (doesn't necessarily have to be
     * active or connected at the moment).
     *
     * @return True if the device has a network operator, false otherwise.
     */
    public boolean hasNetworkOperator() {
        String networkOperator = telephonyManager.getNetworkOperator();
        // A null operator and an empty string both count as having no operator.
        return networkOperator != null && networkOperator.length() > 0;
    }

    /**
     * Checks if power save mode is on.
     *
     * @return True if power save mode is on, false otherwise.
     */
    public boolean isPowerSaveMode() {
        return networkState.isPowerSaveMode();
    }

    /**
     * Checks if currently active network is metered.
     *
     * @return True if the active network is metered, false otherwise.
     */
    public boolean isNetworkMetered() {
        return networkState.isNetworkMetered();
    }

    /**
     * Checks if the device is idle.
     *
     * @return True if the device is idle, false otherwise.
     */
    public boolean isDeviceIdle() {
        return networkState.isDeviceIdle();
    }

    /**
     * Checks whether the device is in airplane mode.
     *
     * @return True if the device is in airplane mode, false otherwise.
     */
    public boolean isAirplaneModeOn() {
        try {
            // Airplane mode counts as on only when the global setting is exactly 1.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON) == 1;
        } catch (Settings.SettingNotFoundException e) {
            // If the setting is missing, airplane mode is treated as off, so location is not
            // blocked by it.
            return false;
        }
    }

    /**
     * Checks whether the device is charging.
     *
     * @return True if the device is charging, false otherwise.
     */
    public boolean isCharging() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = intentProvider.registerReceiver(ifilter);
        // If no battery intent comes back, the device is reported as not charging instead of
        // failing.
        if (batteryStatus == null) {
            return false;
        }
        // The default of -1 matches none of the plug types below, so a missing extra means not
        // charging.
        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        return chargePlug == BatteryManager.BATTERY_PLUGGED_AC
                || chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }

    /**
     * Location is usable only when airplane mode is off, at least one provider is both allowed by
     * config and enabled on the device, and the permission level is ALWAYS or a while-in-use grant
     * that the status provider accepts.
     */
    public boolean isLocationUsable() {
        LocationSetting locationSetting = getLocationSetting();
        boolean isGpsEnabledInConfig = configManager.isLocationProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabledInConfig = configManager.isLocationProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // && binds tighter than ||, so this reads (GPS in config and on device) or (network in
        // config and on device). A provider that is enabled on only one side does not count.
        boolean isLocationEnabledInSystem =
                isGpsEnabledInConfig
                        && locationSetting.isGpsProviderEnabled()
                        || isNetworkEnabledInConfig
                        && locationSetting.isNetworkProviderEnabled();

        LocationPermissionLevel locationPermissionLevel = permissionChecker.getLocationPermissionLevel();
        boolean hasAlwaysLocationPermission = locationPermissionLevel == LocationPermissionLevel.ALWAYS;
        boolean hasUsableWhileInUsePermission = locationPermissionLevel != LocationPermissionLevel.NEVER
                && statusProvider.canUseWhileInUseLocation();

        return !isAirplaneModeOn()
                && isLocationEnabledInSystem
                && (hasAlwaysLocationPermission || hasUsableWhileInUsePermission);
    }

    /**
     * Stricter than isLocationUsable. A while-in-use grant counts here only when config also
     * allows while-in-use location, while ALWAYS needs no such flag.
     */
    public boolean isBackgroundLocationUsable() {
        LocationPermissionLevel locationPermissionLevel = permissionChecker.getLocationPermissionLevel();
        boolean hasBackgroundLocationPermission = locationPermissionLevel == LocationPermissionLevel.ALWAYS;
        boolean hasUsableWhileInUsePermission = locationPermissionLevel != LocationPermissionLevel.NEVER
                && statusProvider.canUseWhileInUseLocation();
        boolean isWhileInUseAllowedInConfig = configManager.isWhileInUseLocationAllowed();
        return isLocationUsable()
                && (hasBackgroundLocationPermission || hasUsableWhileInUsePermission && isWhileInUseAllowedInConfig);
    }

    /**
     * Checks whether the app is battery optimized.
     *
     * @return if the app is being optimized
     */
    public boolean isBatteryOptimized() {
        return networkState.isBatteryOptimized();
    }

    public boolean isScanAlwaysAvailable() {
        return networkState.isScanAlwaysAvailable();
    }


}
