/*
 * Span without a GPS fix that carries the time of the last fix, possibly null, into its event.
 * Further GPS-loss notices and an IDLE classification both leave it in place. Any other mode goes
 * to createModeState with nextStartTime as the new state's end, without pickEndTime.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector.states;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.eventtimeline.transportchangedetector.ComponentProvider;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;

public class OffTheGridState extends TimedState {

    @Nullable
    private Long lastGpsTime;

    public OffTheGridState(ComponentProvider detector, long startTime, long endTime, @Nullable Long lastGpsTime) {
        super(detector, startTime, endTime);
        this.lastGpsTime = lastGpsTime;
    }

    @Nullable
    @Override
    public State onGpsLost(long timestamp, long expiringTimestamp, @Nullable Long gpsLostTimestamp) {
        // Null: a repeated GPS loss does not replace this state.
        return null;
    }

    @Override
    public String getName() {
        return "OffTheGridState";
    }

    @Nullable
    @Override
    public State nextState(ClassifiedTransportMode nextMode, long timestamp, long nextStartTime, boolean ignoreUnprocessed) {
        if (nextMode == ClassifiedTransportMode.IDLE) {
            return null;
        }

        return createModeState(
                nextMode,
                timestamp,
                nextStartTime,
                this,
                ignoreUnprocessed
        );
    }

    @Override
    public Event.EventBuilder buildEvent() {
        // lastGpsTime is handed over as is, including when it is null.
        return getDetector().getComponent().createEventWithLongValue(getStartTime(), getEndTime(), lastGpsTime);
    }
}
