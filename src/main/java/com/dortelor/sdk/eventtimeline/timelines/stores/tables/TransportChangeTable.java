/*
 * Maps the transport_changes table to TransportChangeEntry objects through one shared instance. A
 * row holds a change id, its TransportChangeType by name, a correlation id, the event time, an
 * update time and an inactive flag. A change happens at one instant, so event_time is the indexed
 * time column and there is no end column.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The transport changes of the timeline, one row per change id (a later row for the same id
 * replaces the earlier one).
 */
public class TransportChangeTable extends TimelineEntryTable<TransportChangeEntry> {
    private static final TransportChangeTable INSTANCE = new TransportChangeTable();

    public static TransportChangeTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "transport_changes";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("unique_id", "type", "correlation_id", "event_time", "updated_at", "inactive");
    }

    @Override
    List<String> getUniqueColumns() {
        // unique_id alone is the unique column, overriding the inherited empty list.
        return Collections.singletonList("unique_id");
    }

    @Override
    public Class<TransportChangeEntry> getEntryClass() {
        return TransportChangeEntry.class;
    }

    @Override
    public String getTimeColumn() {
        return "event_time";
    }

    @Nullable
    @Override
    public String getEndTimeColumn() {
        return null;
    }

    @Override
    public TransportChangeEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // type must name a TransportChangeType constant, or valueOf throws
        // IllegalArgumentException. inactive is stored as an integer: 0 reads as false and any
        // other value, such as 1, reads as true.
        return new TransportChangeEntry(getString(cursor, p + "unique_id"),
                TransportChangeType.valueOf(getString(cursor, p + "type")),
                getString(cursor, p + "correlation_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "event_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "updated_at")),
                cursor.getInt(cursor.getColumnIndexOrThrow(p + "inactive")) != 0);
    }
}
