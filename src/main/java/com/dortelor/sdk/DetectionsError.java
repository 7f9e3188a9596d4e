/*
 * Carries the one Reason a detections change was refused for; Dortelor.setDetections picks it
 * before queuing any work, so the operation fails at once.
 */
package com.dortelor.sdk;

/**
 * Why enableDetections or disableDetections failed.
 */
public class DetectionsError {

    public enum Reason {
        SDK_NOT_INITIALIZED,
        USER_NOT_CREATED,
        SDK_RESET_IN_PROGRESS
    }

    private final Reason reason;

    public DetectionsError(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "DetectionsError{" + reason + "}";
    }
}
