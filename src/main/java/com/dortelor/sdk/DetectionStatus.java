/*
 * Whether detections are on, as carried by SdkStatus to the app's status listener.
 */
package com.dortelor.sdk;

public enum DetectionStatus {
    ENABLED,
    DISABLED
}
