/*
 * Moving state for the RUNNING mode. MovingState compares incoming modes against the value
 * returned here and handles samples and GPS loss. This class supplies the name and the running
 * event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class RunningState extends MovingState {

    public RunningState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The running event spans this state's start and end times, both final fields of State.
        return getDetector().getComponent().createRunningEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "RunningState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.RUNNING;
    }

}
