package com.dortelor.sdk;

/**
 * Told, on the main thread, of each change of the SDK's status.
 */
public interface SdkStatusUpdateListener {
    void onSdkStatusUpdate(SdkStatus status);
}
