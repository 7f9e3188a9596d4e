/*
 * Turns a list of detected segments and their detection metadata into one UserSegments thrift
 * payload, which the inherited createPayload then wraps. Each segment becomes a UserSegment with
 * its category, type and subcategory ids and its attributes as a name-to-value map. The metadata
 * supplies the detection time and the timeline event range.
 */
package com.dortelor.sdk.segments.payload;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.usersegments.UserSegment;
import com.dortelor.core.model.thrift.usersegments.UserSegments;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.authentication.AuthenticationProvider;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.ondevice.api.Attribute;
import com.dortelor.sdk.ondevice.api.segment.Segment;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.segments.store.SegmentsMetadataEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InjectUsing(componentName = "SegmentsPayloadUtil")
public class SegmentsPayloadUtil extends AbstractPayloadCreator {

    public SegmentsPayloadUtil(TaggedLogger logger, AuthenticationProvider authProvider) {
        super(logger, authProvider);
    }

    @Nullable
    public Payload buildPayload(List<Segment> segments, SegmentsMetadataEntry metadataEntry) {
        // An empty list gives no payload at all, not a payload with zero segments;
        // SegmentsPayloadBuilder turns this null into an empty iterator.
        if (segments.isEmpty()) return null;

        List<UserSegment> userSegments = new ArrayList<>();
        for (Segment segment: segments) {
            UserSegment thriftSegment = new UserSegment.Builder()
                    .attributes(toAttributeMap(segment.getAttributes()))
                    .category(segment.getCategory().getUniqueId())
                    .type(segment.getType().getUniqueId())
                    .subcategory(segment.getSubcategory().getUniqueId()).build();
            userSegments.add(thriftSegment);
        }
        UserSegments userSegmentsPayload = new UserSegments.Builder()
                .fromTimelineEventTime(metadataEntry.getFromTimelineEventTime())
                .untilTimelineEventTime(metadataEntry.getUntilTimelineEventTime())
                .segments(userSegments).detectionTime(metadataEntry.getDetectionTime()).build();
        // The start of the event range, fromTimelineEventTime, is the time value passed to
        // createPayload.
        return createPayload(userSegmentsPayload, userSegmentsPayload.fromTimelineEventTime);
    }

    private Map<String, Double> toAttributeMap(List<Attribute> attributes) {
        HashMap<String, Double> attrMap = new HashMap<>();
        // Attributes that share a name end up under one key, and the last one in list order wins.
        for (Attribute attr: attributes) {
            attrMap.put(attr.getName(), attr.getValue());
        }

        return attrMap;
    }
}
