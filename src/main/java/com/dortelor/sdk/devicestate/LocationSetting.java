/*
 * Holds two flags that are fixed at construction, so an instance is a snapshot that does not
 * follow later changes to the device's location settings.
 */
package com.dortelor.sdk.devicestate;

/**
 * Which location providers the device's settings have on.
 */
public class LocationSetting {

    private final boolean gpsProviderEnabled;
    private final boolean networkProviderEnabled;

    public LocationSetting(boolean gpsProviderEnabled, boolean networkProviderEnabled) {
        this.gpsProviderEnabled = gpsProviderEnabled;
        this.networkProviderEnabled = networkProviderEnabled;
    }

    public boolean isGpsProviderEnabled() {
        return gpsProviderEnabled;
    }

    public boolean isNetworkProviderEnabled() {
        return networkProviderEnabled;
    }
}
