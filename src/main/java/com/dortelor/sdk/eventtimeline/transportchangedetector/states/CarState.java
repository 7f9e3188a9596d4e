/*
 * Moving state for the CAR mode. It inherits its transitions from MovingState and only supplies
 * the mode that MovingState compares against, a fixed name and the car event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class CarState extends MovingState {

    public CarState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The component builds the event from the bounds this state was created with, using
        // createModeState's timestamp and end time.
        return getDetector().getComponent().createCarEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "CarState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.CAR;
    }
}
