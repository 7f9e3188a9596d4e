package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;

/**
 * A pause within the timed state that preceded it: going back to that state publishes no new
 * event.
 */
public abstract class ChainedState extends State {

    private final TimedState chainedState;

    public ChainedState(TimedState chainedState, ComponentProvider detector, long startTime, long endTime) {
        super(detector, startTime, endTime);
        this.chainedState = chainedState;
    }

    public TimedState getChainedState() {
        return chainedState;
    }
}
