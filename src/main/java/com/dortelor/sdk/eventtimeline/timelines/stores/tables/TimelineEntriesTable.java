/*
 * Maps the timeline_entries table to SegmentEntry objects through one shared instance. Each row is
 * one transport's id with its start and end time. unique_id is the only unique column and
 * start_time is the indexed time column.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SegmentEntry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The spans of the timeline's transports, one row per transport.
 */
public class TimelineEntriesTable extends TimelineEntryTable<SegmentEntry> {
    private static final TimelineEntriesTable INSTANCE = new TimelineEntriesTable();

    public static TimelineEntriesTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "timeline_entries";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("unique_id", "start_time", "end_time");
    }

    @Override
    List<String> getUniqueColumns() {
        // Overrides the inherited empty list, so unique_id is the table's one unique column.
        return Collections.singletonList("unique_id");
    }

    @Override
    public Class<SegmentEntry> getEntryClass() {
        return SegmentEntry.class;
    }

    @Override
    public String getTimeColumn() {
        return "start_time";
    }

    @Override
    public String getEndTimeColumn() {
        return "end_time";
    }

    @Override
    public SegmentEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // Both times are required: a cursor missing either column makes getColumnIndexOrThrow
        // throw IllegalArgumentException.
        return new SegmentEntry(getString(cursor, p + "unique_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "start_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "end_time")));
    }
}
