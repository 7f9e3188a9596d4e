/*
 * State of type WAITING_EXIT that ignores enter, dwell and exit events by returning null from each
 * and has no reset work. Its only action is on entry, where a stored trigger location on a state
 * that has not expired is passed to the context's onLocation.
 */
package com.dortelor.sdk.geofence.states;

import android.location.Location;

import androidx.annotation.Nullable;

import com.dortelor.sdk.geofence.GeofenceContext;

import org.json.JSONObject;

public class WaitingExitState extends GeofenceState {

    /**
     * The trigger location may be null; onEntered then forwards nothing.
     */
    public WaitingExitState(GeofenceContext context, @Nullable Type replaceType,
                            @Nullable Location triggerLocation, @Nullable Integer geofenceId) {
        super(context, replaceType, triggerLocation, geofenceId);
    }

    public WaitingExitState(GeofenceContext context, JSONObject json) {
        super(context, json);
    }

    @Override
    protected void onEntered() {
        if (getLocation() != null && !isExpired()) {
            getContext().onLocation(getLocation());
        }
    }

    @Override
    protected void onReset(GeofenceContext context) {
        // nothing
    }

    @Override
    public GeofenceState onEnter(@Nullable Integer integer, Location location) {
        return null;
    }

    @Override
    public GeofenceState onDwell(@Nullable Integer integer, Location location) {
        return null;
    }

    @Override
    public GeofenceState onExit(@Nullable Integer integer, Location location) {
        return null;
    }

    @Override
    public Type getType() {
        return Type.WAITING_EXIT;
    }
}
