/*
 * Moving state for the ON_FOOT mode. MovingState drives its transitions using the mode reported
 * here, and this class adds only the fixed name and the on-foot event over its bounds.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class OnFootState extends MovingState {

    public OnFootState(ComponentProvider detector, long startTime, long endTime, boolean ignoreUnprocessed) {
        super(detector, startTime, endTime, ignoreUnprocessed);
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // The event takes this state's start and end times, as fixed when createModeState built
        // it.
        return getDetector().getComponent().createOnFootEvent(getStartTime(), getEndTime());
    }

    @Override
    public String getName() {
        return "OnFootState";
    }

    @Override
    protected ClassifiedTransportMode getMode() {
        return ClassifiedTransportMode.ON_FOOT;
    }
}
