/*
 * Moving state for the BIKING mode. MovingState supplies the transition, sample and GPS-loss
 * handling, and compares each new classification against getMode, so this class only fixes the
 * mode, the name and the event it emits.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class BikingState extends MovingState {

    public BikingState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The event is built by the component's createBareEvent from this state's start and end
        // times.
        return getDetector().getComponent().createBareEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "BikingState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.BIKING;
    }
}
