/*
 * State for a span with no known mode; StationaryState opens one when a sample shows movement. It
 * emits an unknown event over its bounds, ignores an IDLE classification, and passes any other
 * mode to createModeState.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class UnknownState extends TimedState {

    public UnknownState(ComponentProvider detector, long startTime, long endTime) {
        super(detector, startTime, endTime);
    }

    @Nullable
    @Override
    public State nextState(ClassifiedTransportMode nextMode, long timestamp, long nextStartTime, boolean ignoreUnprocessed) {
        if (nextMode == ClassifiedTransportMode.IDLE) {
            return null;
        }

        // nextStartTime is used directly as the new state's end, without pickEndTime.
        return createModeState(
                nextMode,
                timestamp,
                nextStartTime,
                this,
                ignoreUnprocessed
        );
    }

    @Override
    public String getName() {
        return "UnknownState";
    }

    @Override
    public Event.EventBuilder buildEvent() {
        return getDetector().getComponent().createUnknownEvent(getStartTime(), getEndTime());
    }
}
