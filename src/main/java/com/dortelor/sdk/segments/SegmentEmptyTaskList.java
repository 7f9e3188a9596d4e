/*
 * Supplies the segments module's Extension classes, a list that is always empty.
 */
package com.dortelor.sdk.segments;

import extensions.Extension;

import java.util.Arrays;
import java.util.List;

public final class SegmentEmptyTaskList {
    public static List<Class<? extends Extension>> getEmptyTasks() {
        return Arrays.asList();
    }
}
