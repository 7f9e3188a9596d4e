/*
 * Moving state for the BUS mode. All transition logic comes from MovingState, which returns null
 * when a new classification is again BUS, because getMode reports that same value.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class BusState extends MovingState {

    public BusState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The event covers this state's start and end times, which are final in State and set when
        // the state is created.
        return getDetector().getComponent().createBusEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "BusState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.BUS;
    }
}
