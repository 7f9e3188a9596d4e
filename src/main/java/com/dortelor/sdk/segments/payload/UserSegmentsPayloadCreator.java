/*
 * Connects segments to payload creation. addSegmentPayloads finds the latest SegmentsEvent on the
 * event timeline for the given creation time and, if there is one, registers
 * SegmentsPayloadBuilder under that event's id. The factory map lets the pipeline turn a
 * SegmentsEvent envelope into a builder, and that builder reads the segments and metadata
 * currently cached in SegmentCache rather than anything in the event.
 */
package com.dortelor.sdk.segments.payload;

import android.util.Pair;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.SegmentsEvent;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.payload.creation.PayloadBuilderRegistry;
import com.dortelor.sdk.payload.creation.PayloadCreator;
import com.dortelor.sdk.payload.creation.PayloadFactory;
import com.dortelor.sdk.payload.creation.builder.PayloadBuilder;
import com.dortelor.sdk.segments.payload.creation.SegmentsPayloadBuilder;
import com.dortelor.sdk.segments.store.SegmentsMetadataEntry;
import com.dortelor.sdk.util.Optional;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import segmentcache.SegmentCache;

@InjectUsing(componentName = "UserSegmentsPayloadCreator")
public class UserSegmentsPayloadCreator implements PayloadCreator {

    private final EventTimeline eventBus;
    private final SegmentsPayloadUtil payloadUtil;
    private final SegmentCache segmentStore;

    public UserSegmentsPayloadCreator(SegmentCache segmentStore, EventTimeline eventBus, SegmentsPayloadUtil payloadUtil) {
        this.eventBus = eventBus;
        this.payloadUtil = payloadUtil;
        this.segmentStore = segmentStore;
    }

    @Override
    public Map<Class<? extends Struct>, PayloadFactory<? extends Struct>> getPayloadFactories() {
        Map<Class<? extends Struct>, PayloadFactory<? extends Struct>> map = new HashMap<>();
        // Only SegmentsEvent is mapped, and each call builds a new map.
        map.put(SegmentsEvent.class, new SegmentPayloadFactory());
        return map;
    }

    @Override
    public void addSegmentPayloads(long createdAt, PayloadBuilderRegistry payloadRegistry) {
        // The boolean argument goes to getLatestEvent unchanged. When no matching event exists,
        // nothing is registered and no segment payload follows.
        Optional<EventTimeline.EventRecord> record = eventBus.getLatestEvent(SegmentsEvent.class, Long.valueOf(createdAt), true);
        if (record.isPresent()) {
            payloadRegistry.register(SegmentsPayloadBuilder.class, SegmentsEvent.class, record.get().getEventId());
        }
    }

    private class SegmentPayloadFactory implements PayloadFactory<SegmentsEvent> {

        @Override
        public List<PayloadBuilder> createPayloads(EventEnvelope<SegmentsEvent> envelope) {
            // The envelope's content is never read, so the payload always reflects what
            // SegmentCache holds when the factory runs.
            Pair segmentsAndMetadata = segmentStore.getCachedSegments();

            // With no cached pair, the factory returns an empty list and no builder is created.
            if (segmentsAndMetadata == null) return Collections.emptyList();

            return Collections.singletonList(new SegmentsPayloadBuilder(
                    (List) segmentsAndMetadata.first, (SegmentsMetadataEntry) segmentsAndMetadata.second, payloadUtil));
        }
    }
}
