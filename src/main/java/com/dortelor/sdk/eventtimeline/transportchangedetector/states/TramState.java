/*
 * Moving state for the TRAM mode. MovingState handles every input and uses the mode given here to
 * ignore repeated TRAM classifications. This class adds the name and the tram event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class TramState extends MovingState {

    public TramState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // createTramEvent is given this state's start and end times unchanged.
        return getDetector().getComponent().createTramEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "TramState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.TRAM;
    }

}
