package com.dortelor.sdk.decisionengine;

import com.dortelor.sdk.killswitch.KillswitchListener;

import java.util.Arrays;
import java.util.List;

public final class DecisionEngineInitializers {

    /**
     * @return The list of initializer classes.
     */
    public static List<Class<? extends KillswitchListener>> getInitializerClasses() {
        // Arrays.asList with no arguments gives an empty fixed-size list, so this module registers
        // no initializers.
        return Arrays.asList(/*no initializers*/);
    }
}
