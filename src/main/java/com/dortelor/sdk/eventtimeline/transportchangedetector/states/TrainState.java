/*
 * Moving state for the TRAIN mode. Transitions, sample handling and GPS loss all come from
 * MovingState; this subclass provides the TRAIN mode it compares against, a name and the train
 * event.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class TrainState extends MovingState {

    public TrainState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The train event is built from this state's own start and end times.
        return getDetector().getComponent().createTrainEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "TrainState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.TRAIN;
    }
}
