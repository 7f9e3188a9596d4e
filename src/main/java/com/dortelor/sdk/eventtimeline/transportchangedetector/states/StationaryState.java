/*
 * State for a stop at one location. It keeps the sample that opened it, the optional
 * previousSample and an optional timestamp, and turns them into a detailed event. A later sample
 * at any non-zero distance replaces it with an UnknownState. A classification other than IDLE
 * replaces it with the matching mode state.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class StationaryState extends TimedState {

    @Nullable
    private final WifiInfo previousSample;
    /**
     * The location every later sample is measured against; it is fixed at construction.
     */
    private final Location2 currentSample;
    @Nullable
    private final Long sampleTime;

    public StationaryState(ComponentProvider detector,
                           @Nullable WifiInfo previousSample,
                           Location2 currentSample,
                           long startTime,
                           long endTime,
                           @Nullable Long gpsLostTimetamp
    ) {
        super(detector, startTime, endTime);
        this.previousSample = previousSample;
        this.currentSample = currentSample;
        this.sampleTime = gpsLostTimetamp;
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
        // Both samples are converted by the component before measuring, so a distance of exactly 0
        // counts as staying put.
        float distance = getDetector().getComponent().toLocation(location).distanceTo(
                getDetector().getComponent().toLocation(currentSample)
        );
        // Any movement away from the stationary location ends this state
        if (distance > 0) {
            // Example: a moved sample at 5000 opens an UnknownState starting at 4999 that keeps
            // this state's end time.
            return new UnknownState(getDetector(), timestamp - 1, getEndTime());
        }

        return null;
    }

    @Override
    public String getName() {
        return "StationaryState";
    }

    @Nullable
    @Override
    public State nextState(ClassifiedTransportMode nextMode, long timestamp, long nextStartTime, boolean ignoreUnprocessed) {
        // IDLE leaves the stop as it is; any other mode ends it.
        if (nextMode == ClassifiedTransportMode.IDLE) {
            return null;
        }

        return createModeState(
                nextMode,
                timestamp,
                nextStartTime,
                this,
                ignoreUnprocessed
        );
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // previousSample and sampleTime may be null and are passed on unchanged.
        return getDetector().getComponent().createEventWithDetails(
                getStartTime(),
                currentSample,
                previousSample,
                getEndTime(),
                sampleTime
        );
    }
}
