package com.dortelor.sdk.decisionengine;

import listeners.Listener;

import java.util.Arrays;
import java.util.List;

public final class DecisionEngineListeners {

    /**
     * @return The list of listener classes.
     */
    public static List<Class<? extends Listener>> getListenerClasses() {
        // An empty fixed-size list, so no listeners are registered from here.
        return Arrays.asList(/*no listeners*/);
    }
}
