/*
 * Names the segments module's FileStore classes, SegmentDetector and SegmentStore, whose stored
 * data can be listed and cleared through that interface.
 */
package com.dortelor.sdk.segments;

import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.segments.store.SegmentStore;

import java.util.Arrays;
import java.util.List;

public final class SegmentListeners {
    public static List<Class<? extends FileStore>> getListeners() {
        return Arrays.asList(
            SegmentDetector.class,
            SegmentStore.class
        );
    }
}
