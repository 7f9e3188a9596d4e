/*
 * Geofence state of type STOPPED that returns null for every enter, dwell and exit event, does no
 * reset work and serialises to an empty JSON object.
 */
package com.dortelor.sdk.geofence.states;

import android.location.Location;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dortelor.sdk.geofence.GeofenceContext;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class StoppedState extends GeofenceState {

    /**
     * Passes null for both the trigger location and the geofence id, so this state holds neither.
     */
    public StoppedState(GeofenceContext context, @Nullable Type replaceType) {
        super(context, replaceType, null, null);
    }

    public StoppedState(GeofenceContext context, JSONObject json) {
        super(context, json);
    }

    @Override
    protected void onEntered() {
        if (!isExpired()) {
            getContext().hasMainGeofence();
        }
    }

    @Override
    protected void onReset(GeofenceContext context) {
        // nothing
    }

    @Override
    public Type getType() {
        return Type.STOPPED;
    }

    @Override
    public GeofenceState onEnter(@Nullable Integer geofenceId, Location triggerLocation) {
        return null;
    }

    @Override
    public GeofenceState onDwell(@Nullable Integer geofenceId, Location triggerLocation) {
        return null;
    }

    @Override
    public GeofenceState onExit(@Nullable Integer geofenceId, Location triggerLocation) {
        return null;
    }

    /**
     * Builds the string through the instrumented toString helper instead of calling
     * json.toString() directly. With no keys added, the result is {}.
     */
    @Override
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        return JSONObjectInstrumentation.toString(json);
    }

}
