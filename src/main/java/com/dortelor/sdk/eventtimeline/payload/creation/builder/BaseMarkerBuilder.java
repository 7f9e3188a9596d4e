/*
 * Turns a list of timeline entries into at most one payload of markers. createIterator wraps
 * buildTimeline, which asks the subclass to map each entry to an annotation through toMarker, then
 * hands the resulting markers, with the subclass's markerType and typeCode, to the payload
 * creator. Each marker's timestamp is stored as an offset from the first entry's timestamp.
 * Entries the subclass cannot map are dropped, and no payload is made when nothing is left.
 */
package com.dortelor.sdk.eventtimeline.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.timelinemarkers.Annotation;
import com.dortelor.core.model.thrift.timelinemarkers.Marker;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TimelineEntry;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.payload.creation.builder.PayloadBuilder;
import com.dortelor.sdk.payload.creation.builder.PayloadTag;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseMarkerBuilder<T extends TimelineEntry> extends PayloadBuilder {

    private final AbstractPayloadCreator timelineFactory;
    private final List<T> entries;

    public BaseMarkerBuilder(AbstractPayloadCreator timelineFactory, List<T> entries) {
        this.timelineFactory = timelineFactory;
        this.entries = entries;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        // The pair's tag is always null, and a null timeline is returned as null instead of being
        // wrapped.
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {
            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                Payload timeline = buildTimeline();
                if (timeline == null) {
                    return null;
                }
                return new Pair<>(timeline, null);
            }
        };
    }

    @Nullable
    Payload buildTimeline() {
        if (entries.isEmpty()) {
            return null;
        }

        // The first entry in list order is the base even if its own marker is dropped later, so
        // timestamps 1000 and 1030 give offsets 0 and 30.
        long startTimestamp = entries.get(0).getTimestamp();
        List<Marker> markers = new ArrayList<>();
        for (T entry : entries) {
            int offsetSec = (int) (entry.getTimestamp() - startTimestamp);
            Annotation marker = toMarker(entry);
            if (marker == null) {
                continue;
            }

            markers.add(
                    new Marker.MarkerBuilder()
                            .id(entry.getId())
                            .timestampOffset(offsetSec)
                            .annotation(marker)
                            .build());
        }

        if (markers.isEmpty()) {
            return null;
        }

        return timelineFactory.createPayload(startTimestamp, markerType(), 0L, markers, typeCode());
    }

    abstract byte typeCode();

    abstract short markerType();

    @Nullable
    abstract Annotation toMarker(T entry);
}
