/*
 * Holds one geofence's settings in public mutable fields, filled either one by one after the empty
 * constructor or all at once through the full constructor.
 */
package com.dortelor.sdk.geofence;

import androidx.annotation.Nullable;

/**
 * A circular geofence: where it is, which transitions it reports and how long a stay inside counts
 * as a dwell.
 */
public class BaseGeofence {

    public int id;
    public String requestId;
    public double latitude;
    public double longitude;
    public float radius;
    /**
     * The only field marked nullable; the full constructor accepts null here.
     */
    @Nullable
    public String contextName;
    public boolean triggerOnEnter;
    public boolean triggerOnExit;
    public boolean triggerOnDwell;
    public int dwellDurationSeconds;

    /**
     * Leaves every field at its Java default: requestId and contextName start null, the numbers
     * start at 0 and the triggers start false.
     */
    public BaseGeofence() {
    }

    public BaseGeofence(int id, String requestId, double latitude, double longitude, float radius,
                        @Nullable String contextName, boolean triggerOnEnter, boolean triggerOnExit,
                        boolean triggerOnDwell, int dwellDurationSeconds) {
        this.id = id;
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.contextName = contextName;
        this.triggerOnEnter = triggerOnEnter;
        this.triggerOnExit = triggerOnExit;
        this.triggerOnDwell = triggerOnDwell;
        this.dwellDurationSeconds = dwellDurationSeconds;
    }
}
