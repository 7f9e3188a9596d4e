package com.dortelor.sdk.events.controlmessageextras;

import com.dortelor.sdk.services.ServiceForegroundMode;

/**
 * The extra of a LOCATION_FIX_START control message: who asks for a single location fix, how its
 * service runs and what the fix is for.
 */
public class StartLocationFixRequest {

    public enum Purpose {
        DETECTIONS
    }

    private final String requester;
    private final ServiceForegroundMode foregroundMode;
    private final Purpose purpose;

    private StartLocationFixRequest(String requester, ServiceForegroundMode foregroundMode, Purpose purpose) {
        this.requester = requester;
        this.foregroundMode = foregroundMode;
        this.purpose = purpose;
    }

    public static StartLocationFixRequest create(String requester, ServiceForegroundMode foregroundMode, Purpose purpose) {
        return new StartLocationFixRequest(requester, foregroundMode, purpose);
    }
}
