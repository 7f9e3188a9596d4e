/*
 * Lists the instance provider classes the segments module contributes; SegmentInjector is the only
 * one.
 */
package com.dortelor.sdk.segments;

import com.dortelor.sdk.inject.InstanceProvider;

import java.util.Arrays;
import java.util.List;

public final class SegmentInjectorList {
    public static List<Class<? extends InstanceProvider>> getInjectors() {
        return Arrays.asList(
            SegmentInjector.class
        );
    }
}
