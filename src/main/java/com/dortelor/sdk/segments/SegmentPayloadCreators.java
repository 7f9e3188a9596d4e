/*
 * Lists the payload creator classes the segments module contributes, which is only
 * UserSegmentsPayloadCreator.
 */
package com.dortelor.sdk.segments;

import com.dortelor.sdk.payload.creation.PayloadCreator;
import com.dortelor.sdk.segments.payload.UserSegmentsPayloadCreator;

import java.util.Arrays;
import java.util.List;

public final class SegmentPayloadCreators {
    public static List<Class<? extends PayloadCreator>> getPayloadCreators() {
        return Arrays.asList(
            UserSegmentsPayloadCreator.class
        );
    }
}
