/*
 * Holds the detection time and the start and end of the timeline event range for one segment
 * detection. It is mapped to and from the single segment_metadata row.
 */
package com.dortelor.sdk.segments.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.dortelor.sdk.util.database.CursorUtils;

public class SegmentsMetadataEntry {

    private final long detectionTime;
    private final long fromTimelineEventTime;
    private final long untilTimelineEventTime;

    /**
     * Arguments come in the order detection time, range start, range end; fromCursor and
     * SegmentStore both pass them in that order.
     */
    public SegmentsMetadataEntry(long detectionTime, long eventTimeRangeStart, long eventTimeRangeEnd) {
        this.fromTimelineEventTime = eventTimeRangeStart;
        this.untilTimelineEventTime = eventTimeRangeEnd;
        this.detectionTime = detectionTime;
    }

    public static SegmentsMetadataEntry fromCursor(Cursor cursor) throws IllegalArgumentException {
        // Declared to throw IllegalArgumentException from the column reads;
        // SegmentStore.readMetadata catches it, logs it and tries the next row.
        return new SegmentsMetadataEntry(CursorUtils.getLong(cursor, "segments_detection_time"),
                CursorUtils.getLong(cursor, "from_timeline_event_time"), CursorUtils.getLong(cursor, "until_timeline_event_time"));
    }

    public long getDetectionTime() {
        return detectionTime;
    }

    public long getFromTimelineEventTime() { return fromTimelineEventTime; }

    public long getUntilTimelineEventTime() {
        return untilTimelineEventTime;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // These column names must match SegmentStore's create table statement, so renaming one
        // means changing both.
        values.put("segments_detection_time", detectionTime);
        values.put("from_timeline_event_time", fromTimelineEventTime);
        values.put("until_timeline_event_time", untilTimelineEventTime);

        return values;
    }

    @Override
    public String toString() {
        return "SegmentsMetadataEntry{mDetectionTime=" + this.detectionTime + ", mDetectedFromEventTimeMs=" + this.fromTimelineEventTime + ", mUntilTimelineEventTimeMs=" + this.untilTimelineEventTime + '}';
    }
}
