/*
 * Holds the fixed, read-only list of event classes that each mark a change of the device's moving
 * state, so callers can select or subscribe to those events as one group. The class has only
 * static members.
 */
package com.dortelor.sdk.movingstate.evaluator;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.DisabledMovingStateEvent;
import com.dortelor.core.model.events.ForcedMovingStateEvent;
import com.dortelor.core.model.events.GeofencelessStationaryStateEvent;
import com.dortelor.core.model.events.MovingStateEvent;
import com.dortelor.core.model.events.StationaryStateEvent;
import com.dortelor.core.model.events.StoppedStateEvent;
import com.dortelor.core.model.events.UnconfirmedMovingStateEvent;
import com.dortelor.core.model.events.UnconfirmedStationaryStateEvent;
import com.dortelor.core.model.events.UnknownStateEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The device's moving state, as the moving-state events of the event timeline tell it.
 */
public final class MovingStateEvaluator {

    /**
     * The events that each set a new moving state.
     */
    public static final List<Class<? extends Struct>> MOVING_STATE_EVENT_TYPES = Collections.unmodifiableList(
            Arrays.<Class<? extends Struct>>asList(StoppedStateEvent.class, UnknownStateEvent.class,
                    StationaryStateEvent.class, UnconfirmedMovingStateEvent.class, MovingStateEvent.class,
                    ForcedMovingStateEvent.class, UnconfirmedStationaryStateEvent.class,
                    GeofencelessStationaryStateEvent.class, DisabledMovingStateEvent.class));

    /**
     * The private constructor keeps the class from being instantiated, since it serves only as a
     * holder of the static list.
     */
    private MovingStateEvaluator() {
    }
}
