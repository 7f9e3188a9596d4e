/*
 * Holds one snapshot of segments and metadata and, when iterated, yields at most one payload built
 * by SegmentsPayloadUtil, paired with a null tag.
 */
package com.dortelor.sdk.segments.payload.creation;

import android.util.Pair;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.ondevice.api.segment.Segment;
import com.dortelor.sdk.payload.creation.builder.PayloadBuilder;
import com.dortelor.sdk.payload.creation.builder.PayloadTag;
import com.dortelor.sdk.segments.payload.SegmentsPayloadUtil;
import com.dortelor.sdk.segments.store.SegmentsMetadataEntry;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SegmentsPayloadBuilder extends PayloadBuilder {

    private final List<Segment> segments;
    private final SegmentsMetadataEntry metadata;
    private final SegmentsPayloadUtil payloadUtil;

    public SegmentsPayloadBuilder(List<Segment> segments, SegmentsMetadataEntry metadataEntry, SegmentsPayloadUtil payloadUtil) {
        this.segments = segments;
        this.payloadUtil = payloadUtil;
        this.metadata = metadataEntry;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        // The payload is built eagerly on each createIterator call, before the iterator is
        // returned, from the list and metadata references the constructor stored.
        final Payload payload = payloadUtil.buildPayload(segments, metadata);
        // An empty segment list makes buildPayload return null, which becomes an iterator with no
        // elements here.
        if (payload == null) return Collections.emptyIterator();

        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                return new Pair<>(payload, null);
            }
        };
    }
}
