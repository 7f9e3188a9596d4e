/*
 * Lists the task classes the segments module contributes: only SegmentDetectionTask, which drives
 * daily detection.
 */
package com.dortelor.sdk.segments;

import com.dortelor.sdk.task.Task;

import java.util.Arrays;
import java.util.List;

public final class SegmentTaskList {
    public static List<Class<? extends Task>> getTasks() {
        return Arrays.asList(
            SegmentDetectionTask.class
        );
    }
}
