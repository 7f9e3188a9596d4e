/*
 * Moving state for the RAIL mode. It relies on MovingState for transitions, which ignore a
 * repeated RAIL classification, and contributes only the mode, a fixed name and its rail event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class RailState extends MovingState {

    public RailState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // createRailEvent receives this state's start and end times directly.
        return getDetector().getComponent().createRailEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "RailState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.RAIL;
    }
}
