package com.dortelor.sdk.decisionengine;

import java.util.Arrays;
import java.util.List;

import com.dortelor.sdk.task.Task;

public final class DecisionEngineTasks {

    /**
     * @return The list of task classes.
     */
    public static List<Class<? extends Task>> getTaskClasses() {
        // An empty fixed-size list, so no tasks are scheduled from here.
        return Arrays.asList(/*no tasks*/);
    }
}
