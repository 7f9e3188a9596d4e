package com.dortelor.sdk.geofence;

import android.location.Location;

import androidx.annotation.Nullable;

import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.devicestate.DeviceStateReader;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventPublisher;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.geofence.states.GeofenceState;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.Optional;

/**
 * The single object that states use to reach shared services, the main geofence and the current
 * state.
 */
public interface GeofenceContext {

    /**
     * Set the geofence state.
     */
    void setState(GeofenceState state);

    /**
     * Get the current geofence state.
     */
    @Nullable
    GeofenceState getCurrentState();

    /**
     * Get the device state reader.
     */
    DeviceStateReader getDeviceState();

    /**
     * Get the configuration manager.
     */
    ConfigurationManager getConfiguration();

    /**
     * Get the event bus.
     */
    EventTimeline getEventBus();

    /**
     * Get the event sink.
     */
    EventPublisher getEventSink();

    /**
     * Get the event log.
     */
    EventBus getEventLog();

    /**
     * Get the event source.
     */
    EventSource getEventSource();

    /**
     * Clear the current geofence state.
     */
    void clearState();

    /**
     * Check if location is outside the main geofence.
     */
    boolean isOutside(Location location);

    /**
     * Check if location is inside the main geofence.
     */
    boolean isInside(@Nullable Location location);

    /**
     * Whether a main geofence exists.
     */
    boolean hasMainGeofence();

    /**
     * Get the main geofence (if any).
     */
    Optional<GeofenceRegion> getMainGeofence();

    /**
     * May return null. WaitingEnterState hands the result straight to handleResult, with its own
     * forceUpdate flag.
     */
    @Nullable
    Integer resolveState(Location location, boolean forceUpdate);

    /**
     * WaitingEnterState calls this instead of returning a next state once the main geofence radius
     * reaches 5000 m.
     */
    void exitCurrentState();

    /**
     * WaitingExitState feeds its trigger location here on entry, unless the state has expired.
     */
    void onLocation(Location location);

    Clock getClock();

    /**
     * Called from WaitingEnterState.onReset.
     */
    void resetState();

    TaggedLogger getLogger();

    TaskExecutor getExecutor();
}
