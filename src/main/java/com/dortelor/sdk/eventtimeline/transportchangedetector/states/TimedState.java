package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;

/**
 * A state that spans a time of its own on the transport timeline: entering it publishes its event.
 */
public abstract class TimedState extends State {

    public TimedState(ComponentProvider detector, long startTime, long endTime) {
        super(detector, startTime, endTime);
    }
}
