/*
 * State of type WAITING_ENTER that, once entered, asks the context to resolve the state from its
 * trigger location and hands the result to handleResult. A valid enter event moves it to
 * WaitingExitState. A valid dwell event returns null, restarts waiting for enter, or moves to
 * WaitingDwellState, depending on where the location falls. Its timeout is two hours whenever a
 * main geofence exists, and reevaluate exits the current state outright for very large main
 * geofences.
 */
package com.dortelor.sdk.geofence.states;

import android.location.Location;

import androidx.annotation.Nullable;

import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.geofence.GeofenceContext;
import com.dortelor.sdk.geofence.GeofenceRegion;
import com.dortelor.sdk.util.Optional;

import org.json.JSONObject;

public class WaitingEnterState extends GeofenceState {

    /**
     * Two hours.
     */
    private static final long TIMEOUT_MS = 2 * 60 * 60 * 1000L;

    /**
     * Passed to resolveState on entry. Only the five-argument constructor can set it, and states
     * restored from JSON always use false.
     */
    private final boolean forceUpdate;

    /**
     * Create a new WaitingEnterState.
     */
    public WaitingEnterState(GeofenceContext context, @Nullable Type replaceType,
                             Location triggerLocation, @Nullable Integer geofenceId) {
        this(context, replaceType, triggerLocation, geofenceId, false);
    }

    /**
     * Create a new WaitingEnterState.
     */
    public WaitingEnterState(GeofenceContext context, @Nullable Type replaceType,
                             Location triggerLocation, @Nullable Integer geofenceId,
                             boolean forceUpdate) {
        super(context, replaceType, triggerLocation, geofenceId);
        this.forceUpdate = forceUpdate;
    }

    public WaitingEnterState(GeofenceContext context, JSONObject jsonObject) {
        super(context, jsonObject);
        forceUpdate = false;
    }

    @Override
    protected void onEntered() {
        Location triggerLocation = getLocation();
        if (isExpired() || triggerLocation == null) {
            return;
        }

        handleResult(getContext().resolveState(triggerLocation, forceUpdate));
    }

    @Override
    protected void onReset(GeofenceContext context) {
        // Unlike WaitingDwellState and WaitingExitState, resetting this state also resets the
        // context's state.
        context.resetState();
    }

    @Override
    public GeofenceState onEnter(@Nullable Integer geofenceId, Location location) {
        if (isValidTrigger(geofenceId)) {
            return new WaitingExitState(getContext(), getType(), location, geofenceId);
        } else {
            return null;
        }
    }

    @Override
    public GeofenceState onDwell(@Nullable Integer geofenceId, Location location) {
        if (!isValidTrigger(geofenceId)) {
            return null;
        }

        if (getContext().isInside(location)) {
            return null;

        } else if (isWithinWindow(location.getTime()) && getContext().isOutside(location)) {
            // outside the main geofence within the window: keep waiting for an enter
            return new WaitingEnterState(getContext(), getType(), location, null);

        } else {
            return new WaitingDwellState(getContext(), getType(), location, geofenceId);
        }
    }

    @Override
    public GeofenceState onExit(@Nullable Integer geofenceId, Location triggerLocation) {
        return null;
    }

    /**
     * Without a main geofence getTimeout returns null and the base class default applies; with
     * one, the result is TIMEOUT_MS, which is 7200000 ms.
     */
    @Override
    protected long getTimeoutMs() {
        Long timeout = getTimeout();
        if (timeout != null) {
            return timeout;
        }

        return super.getTimeoutMs();
    }

    @Nullable
    private Long getTimeout() {
        if (getContext().getMainGeofence().isAbsent()) {
            return null;
        }

        return TIMEOUT_MS;
    }

    @Override
    public Type getType() {
        return Type.WAITING_ENTER;
    }

    @Override
    public ControlMessage getControlMessage() {
        return ControlMessage.GEOFENCE_WAITING_ENTER_TIMEOUT;
    }

    @Nullable
    @Override
    public GeofenceState reevaluate() {
        Optional<GeofenceRegion> mainGeofence = getContext().getMainGeofence();
        if (mainGeofence.isPresent() &&
                mainGeofence.get().radius >= 5000.0f) {
            // a main geofence this large ends the current state
            getContext().exitCurrentState();
            return null;
        } else {
            return super.reevaluate();
        }
    }
}
