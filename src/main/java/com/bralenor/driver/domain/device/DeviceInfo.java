/*
 * Reads device and app facts from system services, the package manager and Build on every call,
 * and keeps only the Application. A missing system service gives a neutral answer (null, false, 0
 * or NONE) instead of an error. The network checks share capabilities(), and getNetworkType
 * combines them in a fixed order. The permission getters build the entries the permission dialog
 * lists.
 */
package com.bralenor.driver.domain.device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bralenor.deliveryrun.dto.alert.LocationSettingTypeDto;
import com.bralenor.driver.R;
import com.bralenor.mobile.commons.presentation.dialog.list.ListItem;
import com.bralenor.mobile.commons.presentation.dialog.picker.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.permission.Permission;

/**
 * What the app reads from the device: build kind, language, network, battery, permissions and the
 * installed map apps. Java getters, so Kotlin callers may use each both as a property and as a call.
 */
public class DeviceInfo {
    /**
     * Compared without case against Build.MANUFACTURER, so "ZEBRA TECHNOLOGIES" also counts as
     * DPE.
     */
    private static final String DPE_MANUFACTURER = "Zebra Technologies";

    private final Application application;

    public DeviceInfo(Application application) {
        this.application = application;
    }

    public boolean isDebugBuild() {
        // True when the FLAG_DEBUGGABLE bit is set in the app's flags.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A company (DPE) device, known by its maker; every other device is BYOD. */
    public boolean isDPE() {
        return DPE_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isBYOD() {
        return !isDPE();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersionNumber() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // Never returns null: a missing versionName or a failed package lookup gives an empty
            // string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Turns a memory-trim level into its name. A level that is not listed, say 7, comes back as
     * "7".
     */
    public String getMemoryLevel(int level) {
        switch (level) {
            case 5: return "RUNNING_MODERATE";
            case 10: return "RUNNING_LOW";
            case 15: return "RUNNING_CRITICAL";
            case 20: return "UI_HIDDEN";
            case 40: return "BACKGROUND";
            case 60: return "MODERATE";
            case 80: return "COMPLETE";
            default: return String.valueOf(level);
        }
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Nullable
    private NetworkCapabilities capabilities() {
        ConnectivityManager manager = getConnectivityManager();
        // Null when there is no connectivity service or no active network, and then every network
        // check below answers false.
        Network network = manager == null ? null : manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public boolean isNetworkAvailable() {
        NetworkCapabilities capabilities = capabilities();
        // Looks only for the internet capability, not for a validated connection.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean isConnectedOnWifi() {
        NetworkCapabilities capabilities = capabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public boolean isConnectedOnCellNetwork() {
        NetworkCapabilities capabilities = capabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public String getNetworkType() {
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
        // WIFI. A network with internet but neither transport, such as Ethernet, reports OTHER.
        if (isConnectedOnWifi()) return "WIFI";
        if (isConnectedOnCellNetwork()) return "CELLULAR";
        return isNetworkAvailable() ? "OTHER" : "NONE";
    }

    @Nullable
    public String getCellNetwork() {
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Null only when there is no telephony service. Otherwise it is whatever the
        // TelephonyManager reports.
        return telephony == null ? null : telephony.getNetworkOperatorName();
    }

    @Nullable
    public String getCountryIso() {
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? null : telephony.getNetworkCountryIso();
    }

    @Nullable
    @SuppressWarnings("MissingPermission")
    public String getDevicePhoneNumber() {
        // Without READ_PHONE_NUMBERS this returns before getLine1Number is reached.
        if (!granted(Manifest.permission.READ_PHONE_NUMBERS)) return null;
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? null : telephony.getLine1Number();
    }

    public int getBatteryPercentage() {
        BatteryManager battery = (BatteryManager) application.getSystemService(Context.BATTERY_SERVICE);
        // Gives 0 when the battery service is missing, the same value as an empty battery.
        return battery == null ? 0 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public boolean isPowerSaveModeOn() {
        PowerManager power = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isPowerSaveMode();
    }

    public boolean isBatterySaverOn() {
        // Gives the same answer as isPowerSaveModeOn.
        return isPowerSaveModeOn();
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager bluetooth = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        // False on a device without a Bluetooth adapter as well as when Bluetooth is off.
        return bluetooth != null && bluetooth.getAdapter() != null && bluetooth.getAdapter().isEnabled();
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Permission getLocationPermission() {
        // Fine and coarse location travel together as one entry.
        return new Permission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                "Location", "", R.drawable.ic_location_disabled_warning, null, true);
    }

    public Permission getNotificationPermission() {
        return new Permission(new String[]{Manifest.permission.POST_NOTIFICATIONS}, "Notifications", "", R.drawable.ic_notification, null, false);
    }

    /** The permissions the permission dialog lists: location (required) and notifications. */
    public ArrayList<Permission> getAllPermissions() {
        ArrayList<Permission> permissions = new ArrayList<>();
        permissions.add(getLocationPermission());
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // devices list location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissions.add(getNotificationPermission());
        return permissions;
    }

    /** The checks the trouble-signing-in dialog lists. */
    public ArrayList<ListItem> getTroubleSigningInList() {
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem(application.getString(R.string.trouble_sign_in_store_number), R.drawable.ic_info));
        items.add(new ListItem(application.getString(R.string.trouble_sign_in_credentials), R.drawable.ic_info));
        items.add(new ListItem(application.getString(R.string.trouble_sign_in_connection), R.drawable.ic_info));
        return items;
    }

    public boolean isLocationPermissionGranted() {
        // Only fine location counts, so a user who granted just approximate location is treated as
        // not granted.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isNotificationPermissionGranted() {
        // Before Android 13 there is no notification permission to grant, so this returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || granted(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The permissions the app cannot work without: location. */
    public boolean isRequiredPermissionGranted() {
        return isLocationPermissionGranted();
    }

    /** FULL with GPS on, PARTIAL with network location only, otherwise NONE. */
    public LocationSettingTypeDto getLocationSettings() {
        LocationManager location = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        if (location == null) return LocationSettingTypeDto.NONE;
        // GPS is checked first, so having GPS and network both on gives FULL.
        if (location.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationSettingTypeDto.FULL;
        if (location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return LocationSettingTypeDto.PARTIAL;
        return LocationSettingTypeDto.NONE;
    }

    /** The installed apps that can navigate to a place (answer a geo: intent). */
    public ArrayList<AppData> getInstalledMapApps() {
        PackageManager packageManager = application.getPackageManager();
        // geo:0,0 is a generic location URI, so any activity that can view it counts as a map app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        ArrayList<AppData> apps = new ArrayList<>();
        // With flags 0 every matching activity is listed, so an app with two such activities
        // appears twice.
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            apps.add(new AppData(info.activityInfo.packageName, String.valueOf(info.loadLabel(packageManager)), null));
        }
        return apps;
    }

    public List<String> getMapAppPackageNames() {
        List<String> names = new ArrayList<>();
        for (AppData app : getInstalledMapApps()) {
            // Keeps the order and any duplicates from getInstalledMapApps.
            names.add(app.getPackageName());
        }
        return names;
    }

    public void startVibration(long[] pattern) {
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 0 loops the whole pattern until cancelVibration. The pattern alternates off
        // and on times in ms, starting with off, so {0, 500, 500} buzzes 500 ms, pauses 500 ms and
        // repeats.
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0));
    }

    public void cancelVibration() {
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.cancel();
    }
}
