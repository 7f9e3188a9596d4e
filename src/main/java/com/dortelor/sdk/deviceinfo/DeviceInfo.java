package com.dortelor.sdk.deviceinfo;

import android.os.Build;

/**
 * Facts about the device the SDK runs on.
 */
public class DeviceInfo {

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
