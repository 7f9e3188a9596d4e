/*
 * Lists SegmentDetector as the segments module's only KillswitchListener; its activation callback
 * does nothing.
 */
package com.dortelor.sdk.segments;

import com.dortelor.sdk.killswitch.KillswitchListener;

import java.util.Arrays;
import java.util.List;

public final class SegmentModules {
    public static List<Class<? extends KillswitchListener>> getModules() {
        return Arrays.asList(
            SegmentDetector.class
        );
    }
}
