package com.dortelor.core.model.thrift;

import androidx.annotation.Nullable;

/**
 * The kind of a sensor time series, written as an i32. The code names only ACCELEROMETER_ANDROID_G (the
 * accelerometer payload's series, in g); no number is given, so it is numbered 1, as in declaration order.
 */
public enum TimeSeriesType {
    ACCELEROMETER_ANDROID_G(1);

    public final int value;

    TimeSeriesType(int value) {
        this.value = value;
    }

    @Nullable
    public static TimeSeriesType findByValue(int value) {
        for (TimeSeriesType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
