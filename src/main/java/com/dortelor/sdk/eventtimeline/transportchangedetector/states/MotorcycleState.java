/*
 * Moving state for the MOTORCYCLE mode. MovingState handles every transition; this subclass gives
 * the mode it compares against, a fixed name, and the event built from its own time bounds.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class MotorcycleState extends MovingState {

    public MotorcycleState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The component's createMotorcycleEvent receives this state's start and end times
        // unchanged.
        return getDetector().getComponent().createMotorcycleEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "MotorcycleState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.MOTORCYCLE;
    }
}
