package com.dortelor.sdk.movingstate.evaluator;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.ForcedMovingStateEvent;
import com.dortelor.core.model.events.GeofencelessStationaryStateEvent;
import com.dortelor.core.model.events.MovingStateEvent;
import com.dortelor.core.model.events.StationaryStateEvent;
import com.dortelor.core.model.events.StoppedStateEvent;
import com.dortelor.core.model.events.UnconfirmedMovingStateEvent;
import com.dortelor.core.model.events.UnknownStateEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The events of the moving state: whether the device moves, stopped or stays at a place.
 */
public final class MovingStateClasses {

    public static final List<Class<? extends Struct>> MOVING_STATE_EVENTS = Collections.unmodifiableList(Arrays.asList(
            MovingStateEvent.class,
            ForcedMovingStateEvent.class,
            UnconfirmedMovingStateEvent.class,
            UnknownStateEvent.class,
            StoppedStateEvent.class,
            StationaryStateEvent.class,
            GeofencelessStationaryStateEvent.class));

    private MovingStateClasses() {
    }
}
