package com.dortelor.sdk.decisionengine;

import com.dortelor.sdk.util.FileStore;

import java.util.Arrays;
import java.util.List;

public final class DecisionEngineDependencies {

    /**
     * @return The list of dependency classes.
     */
    public static List<Class<? extends FileStore>> getDependencyClasses() {
        // An empty fixed-size list, so no file store dependencies are declared.
        return Arrays.asList(/*no dependencies*/);
    }
}
