package com.dortelor.sdk;

/**
 * The kinds of data the app lets the SDK send; {@link #ALL} allows every kind.
 */
public enum TransmittableDataType {
    ALL,
    GENERAL_DETECTIONS,
    VEHICLE_CRASH_INFO,
    SDK_INFO
}
