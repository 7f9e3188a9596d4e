package com.dortelor.sdk.deviceinfo;

import android.hardware.SensorManager;

/**
 * Facts about the device's hardware that decide which detections can run on it.
 */
public class DeviceInfoTask {

    private final SensorManager sensorManager;

    public DeviceInfoTask(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    /**
     * Whether the device has a sensor of the type (a Sensor.TYPE_* value; 1 is the accelerometer).
     */
    public boolean isSupported(int sensorType) {
        return sensorManager != null && sensorManager.getDefaultSensor(sensorType) != null;
    }
}
