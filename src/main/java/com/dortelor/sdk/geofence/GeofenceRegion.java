/*
 * Describes a circular geofence through the fields it inherits and turns it into a Play services
 * Geofence for registration. The short constructors forward to the full one with a null context
 * name, all three triggers on and a 180-second dwell, and toGeofence reads those same inherited
 * fields to build the request.
 */
package com.dortelor.sdk.geofence;

import androidx.annotation.Nullable;

import com.google.android.gms.location.Geofence;

public class GeofenceRegion extends BaseGeofence {

    public GeofenceRegion() {
    }

    /**
     * Builds a Geofence that never expires. The dwell time is stored in seconds and converted
     * here, so 180 becomes a loitering delay of 180000 ms. Transition types are OR-ed from the
     * enabled triggers, so enter and exit alone give ENTER | EXIT, and no enabled triggers give 0.
     */
    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(dwellDurationSeconds * 1000)
                .setTransitionTypes(
                        (triggerOnEnter ? Geofence.GEOFENCE_TRANSITION_ENTER : 0) |
                                (triggerOnDwell ? Geofence.GEOFENCE_TRANSITION_DWELL : 0) |
                                (triggerOnExit ? Geofence.GEOFENCE_TRANSITION_EXIT : 0))
                .build();
    }

    public GeofenceRegion(int id, String requestId, double latitude, double longitude, float radius) {
        this(id, requestId, latitude, longitude, radius, null, true, true, true, 180);
    }

    public GeofenceRegion(int id,
                          String requestId,
                          double latitude,
                          double longitude,
                          float radius,
                          @Nullable String contextName) {
        this(id, requestId, latitude, longitude, radius, contextName, true, true, true, 180);
    }

    public GeofenceRegion(int id,
                          String requestId,
                          double latitude,
                          double longitude,
                          float radius,
                          @Nullable String contextName,
                          boolean triggerOnEnter,
                          boolean triggerOnExit,
                          boolean triggerOnDwell,
                          int dwellDurationS) {
        super(id, requestId, latitude, longitude, radius, contextName, triggerOnEnter, triggerOnExit, triggerOnDwell, dwellDurationS);
    }
}
