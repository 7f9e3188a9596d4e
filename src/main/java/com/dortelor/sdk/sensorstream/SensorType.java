package com.dortelor.sdk.sensorstream;

import android.hardware.Sensor;

import androidx.annotation.Nullable;

/**
 * The sensors whose samples the SDK streams. A SensorDataEvent names its sensor by the Android
 * sensor type constant (Sensor.TYPE_*), held as a byte.
 */
public enum SensorType {
    ACCELEROMETER(Sensor.TYPE_ACCELEROMETER),
    GYROSCOPE(Sensor.TYPE_GYROSCOPE),
    ROTATION_VECTOR(Sensor.TYPE_ROTATION_VECTOR);

    private final int eventTypeConstant;

    SensorType(int eventTypeConstant) {
        this.eventTypeConstant = eventTypeConstant;
    }

    public int getEventTypeConstant() {
        return eventTypeConstant;
    }

    /**
     * The type for an event's sensor type constant, or null for a sensor not listed here.
     */
    @Nullable
    public static SensorType fromEvenTypeConstant(byte constant) {
        for (SensorType type : values()) {
            if (type.eventTypeConstant == constant) {
                return type;
            }
        }
        return null;
    }
}
