/*
 * Records the start and end of one transport, keyed by the transport's unique id, and writes them
 * as a timeline entries row. Unlike the detail entry, the end time here is a required primitive.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

import android.content.ContentValues;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntriesTable;

/**
 * The span of one transport of the timeline (by the transport's unique id).
 */
public class SegmentEntry extends TableEntry {

    private final String uniqueId;
    private final long startTime;
    private final long endTime;

    public SegmentEntry(String uniqueId, long startTime, long endTime) {
        this.uniqueId = uniqueId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * A plain difference of the two stored times: start 1000 and end 61000 give 60000, and an end
     * before the start gives a negative value.
     */
    public long getDurationMillis() {
        return endTime - startTime;
    }

    @Override
    public TimelineEntriesTable getTable() {
        return TimelineEntriesTable.getInstance();
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("unique_id", uniqueId);
        values.put("start_time", startTime);
        values.put("end_time", endTime);
        return values;
    }
}
