package com.dortelor.sdk;

/**
 * The SDK's status as reported to the app's SdkStatusUpdateListener.
 */
public class SdkStatus {

    private final DetectionStatus detectionStatus;

    public SdkStatus(DetectionStatus detectionStatus) {
        this.detectionStatus = detectionStatus;
    }

    public DetectionStatus getDetectionStatus() {
        return detectionStatus;
    }
}
