/*
 * Serves stored segments to SDK callers as public Segment models. Both getters read segments and
 * metadata from SegmentStore together; getSegments turns a missing result into an empty list while
 * getSegmentsWithMetadata returns null. Conversion loads the whole timeline newest-first once,
 * maps each stored uid through the engine's Segment model to SDK category, subcategory and type,
 * and copies reason attributes. Each segment is dated with the time zone of the newest timeline
 * entry older than it, and uids that fail to map are logged and skipped.
 */
package com.dortelor.sdk.segments;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.multidecisionengine.models.SegmentUid;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TimelineEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineTable;
import com.dortelor.sdk.ondevice.api.Attribute;
import com.dortelor.sdk.ondevice.api.segment.Segment;
import com.dortelor.sdk.ondevice.api.segment.SegmentCategory;
import com.dortelor.sdk.ondevice.api.segment.SegmentSubcategory;
import com.dortelor.sdk.ondevice.api.segment.SegmentType;
import com.dortelor.sdk.util.DateTime;
import com.dortelor.sdk.util.database.OrderBy;
import com.dortelor.sdk.util.database.WhereClause;
import com.dortelor.sdk.segments.store.SegmentEntry;
import com.dortelor.sdk.segments.store.SegmentReason;
import com.dortelor.sdk.segments.store.SegmentsMetadataEntry;
import com.dortelor.sdk.segments.store.SegmentStore;
import com.dortelor.sdk.logging.TaggedLogger;

import internalapi.SegmentInternalApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

@InjectUsing(componentName = "SegmentInternalApiImpl")
public class SegmentInternalApiImpl extends SegmentInternalApi {

    private final TaggedLogger logger;
    private final TimelineStore timelineStore;
    private final SegmentStore segmentStore;

    public SegmentInternalApiImpl(TaggedLogger logger, SegmentStore segmentStore, TimelineStore timelineStore) {
        this.logger = logger;
        this.segmentStore = segmentStore;
        this.timelineStore = timelineStore;
    }

    /**
     * No filter and newest first; findEntryBefore relies on this descending order to pick the
     * closest earlier entry.
     */
    private List<TimelineEntry> queryTimelineEntries() {
        OrderBy order = OrderBy.by("event_time", "DESC");
        return timelineStore.query(TimelineTable.getInstance(), new WhereClause(),
                null, order);
    }

    @Override
    public List<Segment> getSegments() {
        Pair<List<SegmentEntry>, SegmentsMetadataEntry> results = segmentStore.getSegmentsAndMetadata();
        if (results == null) {
            return Collections.emptyList();
        }
        return toSegments(results.first);
    }

    private List<Segment> toSegments(List<SegmentEntry> segmentEntries) {
        List<Segment> segments = new ArrayList<>();

        // Queried once per conversion and shared by all segments instead of once per entry.
        List<TimelineEntry> timelineEntries = queryTimelineEntries();

        for (SegmentEntry segmentEntry : segmentEntries) {
            SegmentUid segmentUid = segmentEntry.getSegmentUid();

            try {
                // Turn segmentUid from DB into Segment Model
                com.dortelor.multidecisionengine.models.Segment engineSegment =
                        com.dortelor.multidecisionengine.models.Segment.Companion.of(segmentUid.getUniqueId());
                // A null from any of the three lookups means the SDK enum has no match; the check
                // below then skips the uid.
                SegmentCategory sdkSegmentCategory = SegmentCategory.fromEngineCategory(engineSegment.getCategoryId().getUniqueId());
                SegmentSubcategory sdkSegmentSubcategory = SegmentSubcategory.fromEngineCategory(engineSegment.getSubCategoryId().getUniqueId());
                SegmentType sdkSegmentType = SegmentType.fromEngineCategory(engineSegment.getSegmentId().getUniqueId());

                if (sdkSegmentCategory == null || sdkSegmentSubcategory == null || sdkSegmentType == null) {
                    logger.warn("Could not get category (%s), subcategory (%s) or segmentType (%s) for segmentUid %s",
                            sdkSegmentCategory, sdkSegmentSubcategory, sdkSegmentType, segmentUid);
                    continue;
                }

                List<Attribute> attributes = getAttributes(segmentEntry);

                DateTime dateTime = toDateTime(segmentEntry.getTimestamp(), timelineEntries);

                Segment segment = new Segment(sdkSegmentCategory, sdkSegmentSubcategory, sdkSegmentType, dateTime, null, attributes);

                segments.add(segment);
            } catch (NoSuchElementException | IllegalStateException e) {
                logger.warn("Failed to get segment category, subcategory or type for segmentUid %s", segmentUid);
            }
        }

        return segments;
    }

    /**
     * A null reason yields an empty list; otherwise one Attribute per engine attribute name and
     * value, in the map's iteration order.
     */
    private List<Attribute> getAttributes(SegmentEntry segmentEntry) {
        SegmentReason reason = segmentEntry.getReason();

        if (reason == null) {
            return Collections.emptyList();
        }

        List<Attribute> attributes = new ArrayList<>();

        for (Map.Entry<String, Double> entry : reason.getEngineReason().getAttributes().entrySet()) {
            attributes.add(new Attribute(entry.getKey(), entry.getValue()));
        }

        return attributes;
    }

    /**
     * The segment keeps its own timestamp and takes only the offset and zone id from the chosen
     * entry.
     */
    private DateTime toDateTime(Long timestamp, List<TimelineEntry> timelineEntries) {
        TimelineEntry entryBefore = findEntryBefore(timestamp, timelineEntries);
        return new DateTime(
                timestamp,
                entryBefore.getTimezoneOffsetMinutes(),
                entryBefore.getTimezoneId()
        );
    }

    /**
     * Returns the first entry strictly earlier, which in a descending list is the latest one.
     * Example: entries at 300, 200, 100 and timestamp 250 give 200; timestamp 100 matches none,
     * since equal does not count.
     */
    private TimelineEntry findEntryBefore(long timestamp, List<TimelineEntry> timelineEntries) {
        for (TimelineEntry timelineEntry : timelineEntries) {
            if (timelineEntry.getEventTime() < timestamp) {
                return timelineEntry;
            }
        }

        // No earlier entry: fall back to an entry in the current time zone
        DateTime now = DateTime.now();
        // Synthetic entry one millisecond before the segment with the device's current offset and
        // zone id, so segments older than the whole timeline are dated in the present time zone.
        return new TimelineEntry("", timestamp - 1, 0, (short)now.getTimezoneOffsetInMinutes(), now.getTimezoneId(), now.getEpochTime(), now.getEpochTime());
    }

    /**
     * Unlike getSegments this returns null when the store has nothing; metadata passes through
     * unchanged while the list may be shorter after skipped uids.
     */
    @Nullable
    @Override
    public Pair<List<Segment>, SegmentsMetadataEntry> getSegmentsWithMetadata() {
        Pair<List<SegmentEntry>, SegmentsMetadataEntry> results = segmentStore.getSegmentsAndMetadata();
        if (results == null) {
            return null;
        }

        List<Segment> segments = toSegments(results.first);

        return new Pair<>(segments, results.second);
    }
}
