package com.dortelor.sdk.decisionengine;

import com.dortelor.sdk.inject.Module;

import java.util.Arrays;
import java.util.List;

public final class DecisionEngineModules {

    /**
     * @return The list of module classes.
     */
    public static List<Class<? extends Module>> getModuleClasses() {
        // Arrays.asList with no arguments gives an empty list, so no modules are contributed.
        return Arrays.asList(/*no modules*/);
    }
}
