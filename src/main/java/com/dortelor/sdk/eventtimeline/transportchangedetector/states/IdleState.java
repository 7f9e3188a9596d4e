/*
 * Idle period that keeps a reference to the timed state it interrupted and emits no event of its
 * own. When the classification leaves IDLE, it resumes that earlier state if the new mode maps to
 * the same class, and otherwise hands over to a fresh state. Location samples and GPS loss turn it
 * into a stationary or off-the-grid state. That state's start is clamped so it lies after the
 * earlier state's start.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

class IdleState extends ChainedState {

    /**
     * Only getUnprocessedEventAction reads this; nextState uses its own ignoreUnprocessed
     * parameter instead.
     */
    private boolean ignoreUnprocessed;

    public IdleState(ComponentProvider detector, long startTime, TimedState idleStartState, long endTime, boolean ignoreUnprocessed) {
        super(idleStartState, detector, startTime, endTime);
        this.ignoreUnprocessed = ignoreUnprocessed;
    }

    private ClassifiedTransportMode getIdleMode() {
        return ClassifiedTransportMode.IDLE;
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // Null: the idle span itself yields no event, which State.buildEvent's @Nullable permits.
        return null;
    }

    @Override
    public String getName() {
        return "IdleState";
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
    public State nextState(ClassifiedTransportMode nextMode, long timestamp, long nextStartTime, boolean ignoreUnprocessed) {
        if (nextMode == getIdleMode()) {
            return null;
        }
        // The end time is this state's own end when ignoreUnprocessed is set, and nextStartTime
        // otherwise.
        State newState = createModeState(
                nextMode,
                timestamp,
                pickEndTime(nextStartTime, ignoreUnprocessed),
                getChainedState(),
                ignoreUnprocessed
        );
        // Resuming the mode that preceded the idle period continues that state instead of starting a new one
        return newState == null ? null :
                newState.getClass() == getChainedState().getClass()
                        ? getChainedState()
                        : newState;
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
        // Example: the chained state starts at 100 and idle at 200. A sample at 250 gives
        // max(min(200, 250), 101) = 200, and a sample at 50 gives max(50, 101) = 101, so the
        // stationary span never starts at or before the chained state's start.
        long stationaryBegin = Math.max(
                Math.min(getStartTime(), timestamp),
                getChainedState().getStartTime() + 1
        );
        return new StationaryState(getDetector(), previousSample, location, stationaryBegin, expiringTimestamp, gpsLostTimestamp);
    }

    @Nullable
    @Override
    public State onGpsLost(long timestamp, long expiringTimestamp, @Nullable Long gpsLostTimestamp) {
        // The same clamp as in onLocationSample, applied to the start of the off-the-grid span.
        long offTheGridBegin = Math.max(
                Math.min(getStartTime(), timestamp),
                getChainedState().getStartTime() + 1
        );
        return new OffTheGridState(getDetector(), offTheGridBegin, expiringTimestamp, gpsLostTimestamp);
    }
}
