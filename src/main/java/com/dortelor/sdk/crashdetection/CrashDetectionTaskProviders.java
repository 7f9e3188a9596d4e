package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.task.Task2;

import java.util.Arrays;
import java.util.List;

public final class CrashDetectionTaskProviders {

    /**
     * This module contributes no tasks. The returned list is fixed-size and empty.
     */
    public static List<Class<? extends Task2>> getTaskProviders() {
        return Arrays.<Class<? extends Task2>>asList();
    }
}
