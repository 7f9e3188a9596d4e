/*
 * State of type WAITING_DWELL that reacts only to enter events; dwell and exit return null. On
 * enter it checks the main geofence and the freshness of the trigger location. It then moves to
 * WaitingExitState when the device is not outside the main geofence and the trigger is valid, and
 * to WaitingEnterState otherwise.
 */
package com.dortelor.sdk.geofence.states;

import android.location.Location;

import androidx.annotation.Nullable;

import com.dortelor.sdk.geofence.GeofenceContext;

import org.json.JSONObject;

public class WaitingDwellState extends GeofenceState {

    public WaitingDwellState(GeofenceContext context, @Nullable Type replaceType,
                             @Nullable Location triggerLocation, @Nullable Integer geofenceId) {
        super(context, replaceType, triggerLocation, geofenceId);
    }

    public WaitingDwellState(GeofenceContext context, JSONObject json) {
        super(context, json);
    }

    @Override
    protected void onEntered() {
        // nothing
    }

    @Override
    protected void onReset(GeofenceContext context) {
        // nothing
    }

    @Override
    public Type getType() {
        return Type.WAITING_DWELL;
    }

    /**
     * Both failure cases yield an ErrorState with code 4 that records this state's type. The
     * freshness check applies only when the main radius exceeds 100, so a radius-80 fence accepts
     * an old trigger location while a radius-150 fence rejects it.
     */
    @Override
    public GeofenceState onEnter(@Nullable Integer geofenceId, Location deviceLocation) {
        if (!getContext().getMainGeofence().isPresent()) {
            getContext().getLogger().info("Main geofence doesn't exit.");
            return new ErrorState(getContext(), getType(), 4);
        } else if (getContext().getMainGeofence().get().radius > 100 &&
                !isFresh(deviceLocation)) {

            getContext().getLogger().info("Triggering location is old.");
            return new ErrorState(getContext(), getType(), 4);
        }

        if (!getContext().isOutside(deviceLocation) && isValidTrigger(geofenceId)) {
            return new WaitingExitState(getContext(), getType(), deviceLocation, geofenceId);
        }

        return new WaitingEnterState(getContext(), getType(), deviceLocation, geofenceId);
    }

    @Override
    public GeofenceState onDwell(@Nullable Integer integer, Location location) {
        return null;
    }

    @Override
    public GeofenceState onExit(@Nullable Integer geofenceId, Location triggerLocation) {
        return null;
    }
}
