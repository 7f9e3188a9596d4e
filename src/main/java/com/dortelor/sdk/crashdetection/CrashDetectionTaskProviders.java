/*
 * Contributes no Task classes; the returned list is empty and fixed-size.
 */
package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.task.Task;

import java.util.Arrays;
import java.util.List;

public final class CrashDetectionTaskProviders {

    public static List<Class<? extends Task>> getTaskProviders() {
        return Arrays.<Class<? extends Task>>asList();
    }
}
