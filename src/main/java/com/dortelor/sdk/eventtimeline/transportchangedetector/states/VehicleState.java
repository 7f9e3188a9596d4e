/*
 * Moving state for the generic VEHICLE mode. Its transitions come from MovingState, which returns
 * null while the classification stays VEHICLE. This class supplies only the mode, the name and its
 * event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class VehicleState extends MovingState {

    public VehicleState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The vehicle event spans this state's start and end times, as passed in by
        // createModeState.
        return getDetector().getComponent().createVehicleEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "VehicleState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.VEHICLE;
    }

}
