/*
 * Abstract base of the transport state machine. Each state holds the component provider and fixed
 * start and end times. It reacts to a new classification, a location sample or a GPS loss by
 * returning a replacement state, or null when nothing changes. The defaults here give no change on
 * classification, a StationaryState on a sample and an OffTheGridState on GPS loss.
 * createModeState is the factory the subclasses call to map a classified mode to its state, and
 * pickEndTime chooses that state's end time.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public abstract class State {

    /**
     * Values of getUnprocessedEventAction. The moving and idle states choose ACTION_IGNORE when
     * they were built with ignoreUnprocessed.
     */
    public enum UnprocessedEventAction {
        ACTION_IGNORE,
        ACTION_REPROCESS
    }

    private final ComponentProvider detector;

    private final long startTime;
    private final long endTime;

    public State(ComponentProvider detector, long startTime, long endTime) {
        this.detector = detector;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Default: no new state for any classification.
     */
    @Nullable
    public State nextState(ClassifiedTransportMode nextMode, long timestamp, long nextStartTime, boolean ignoreUnprocessed) {
        return null;
    }

    final ComponentProvider getDetector() {
        return detector;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    @Nullable
    public abstract Event.EventBuilder buildEvent();

    public abstract String getName();

    /**
     * Default for states without an ignore flag, such as the stationary, off-the-grid and unknown
     * states.
     */
    public UnprocessedEventAction getUnprocessedEventAction() {
        return UnprocessedEventAction.ACTION_REPROCESS;
    }

    @Nullable
    public State onLocationSample(
            Location2 location,
            @Nullable WifiInfo previousSample,
            long timestamp,
            long expiringTimestamp,
            @Nullable Long gpsLostTimestamp
    ) {
        // The sample time becomes the stationary start directly, without the clamping that
        // MovingState and IdleState apply.
        return new StationaryState(getDetector(), previousSample, location, timestamp, expiringTimestamp, gpsLostTimestamp);
    }

    @Nullable
    public State onGpsLost(
            long timestamp,
            long expiringTimestamp,
            @Nullable Long gpsLostTimestamp
    ) {
        return new OffTheGridState(getDetector(), timestamp, expiringTimestamp, gpsLostTimestamp);
    }

    /**
     * Example: this state ends at 500 and the next start is 900. With ignoreUnprocessed the new
     * state ends at 500; otherwise it ends at 900.
     */
    protected final long pickEndTime(long expiringTimestamp, boolean ignoreUnprocessed) {
        return ignoreUnprocessed ? endTime : expiringTimestamp;
    }

    @Nullable
    protected final State createModeState(ClassifiedTransportMode nextMode,
                                          long timestamp,
                                          long expiringTimestamp,
                                          TimedState idleStartState,
                                          boolean ignoreUnprocessed
    ) {
        // Stays null for any mode without a branch below, including a null mode, so the caller
        // gets null and no transition.
        State newModeState = null;
        if (nextMode == ClassifiedTransportMode.BIKING) {
            newModeState = new BikingState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.TRAM) {
            newModeState = new TramState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.CAR) {
            newModeState = new CarState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.TRAIN) {
            newModeState = new TrainState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.WALKING) {
            newModeState = new WalkingState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.IDLE) {
            // Only IDLE uses idleStartState, which lets the idle state resume the state it
            // interrupted.
            newModeState = new IdleState(getDetector(), timestamp, idleStartState, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.RUNNING) {
            newModeState = new RunningState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.BUS) {
            newModeState = new BusState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.ON_FOOT) {
            newModeState = new OnFootState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.VEHICLE) {
            newModeState = new VehicleState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.RAIL) {
            newModeState = new RailState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        } else if (nextMode == ClassifiedTransportMode.MOTORCYCLE) {
            newModeState = new MotorcycleState(getDetector(), timestamp, expiringTimestamp, ignoreUnprocessed);
        }
        return newModeState;
    }
}
