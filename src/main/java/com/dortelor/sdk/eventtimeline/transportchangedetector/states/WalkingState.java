/*
 * Moving state for the WALKING mode. MovingState compares each new classification against this
 * mode and handles samples and GPS loss. This class adds a fixed name and the walking event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class WalkingState extends MovingState {

    public WalkingState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // createWalkingEvent receives this state's start and end times, which stay fixed for the
        // state's lifetime.
        return getDetector().getComponent().createWalkingEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "WalkingState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.WALKING;
    }
}
