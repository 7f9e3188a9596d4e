/*
 * Shared base for the mode-specific moving states. Each subclass names its mode through getMode.
 * This class decides transitions away from that mode and chooses the unprocessed-event action from
 * its flag. It ends movement with a stationary or off-the-grid state that starts strictly after
 * its own start.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public abstract class MovingState extends TimedState {

    /**
     * Set at construction and decides between ACTION_IGNORE and ACTION_REPROCESS. nextState reads
     * its own parameter of the same name, not this field.
     */
    private final boolean ignoreUnprocessed;

    public MovingState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime);
        this.ignoreUnprocessed = ignoreUnprocessed;
    }

    @Override
    @Nullable
    public State nextState(
            ClassifiedTransportMode nextMode,
            long timestamp,
            long nextStartTime,
            boolean ignoreUnprocessed
    ) {
        // A repeated classification of this state's own mode yields null, so no new state is
        // produced.
        if (nextMode == getMode()) {
            return null;
        }
        // This state is passed as idleStartState, so an IDLE classification builds an IdleState
        // that remembers it and can later resume it.
        return createModeState(
                nextMode,
                timestamp,
                pickEndTime(nextStartTime, ignoreUnprocessed),
                this,
                ignoreUnprocessed
        );
    }

    @Override
    public UnprocessedEventAction getUnprocessedEventAction() {
        if (ignoreUnprocessed) {
            return UnprocessedEventAction.ACTION_IGNORE;
        } else {
            return UnprocessedEventAction.ACTION_REPROCESS;
        }
    }

    @Nullable
    @Override
    public State onLocationSample(
            Location2 location,
            @Nullable WifiInfo previousSample,
            long timestamp,
            long expiringTimestamp,
            @Nullable Long gpsLostTimestamp
    ) {
        // Example: the state started at 1000. A sample at 900 gives 1001, and a sample at 1500
        // gives 1500.
        long stationaryTime = Math.max(timestamp, getStartTime() + 1);
        return new StationaryState(getDetector(), previousSample, location, stationaryTime, expiringTimestamp, gpsLostTimestamp);
    }

    @Nullable
    @Override
    public State onGpsLost(long timestamp, long expiringTimestamp, @Nullable Long gpsLostTimestamp) {
        // The same rule as for samples: the off-the-grid state starts no earlier than one unit
        // after this state's start.
        long offTheGridTime = Math.max(timestamp, getStartTime() + 1);
        return new OffTheGridState(getDetector(), offTheGridTime, expiringTimestamp, gpsLostTimestamp);
    }

    protected abstract ClassifiedTransportMode getMode();
}
