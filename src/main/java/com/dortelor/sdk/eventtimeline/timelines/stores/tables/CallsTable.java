/*
 * Maps the calls table to CallEntry objects through one shared instance: it names the table and
 * its three columns, offers start_time as the time column that the inherited TimelineEntryTable
 * indexes, and rebuilds an entry from each cursor row.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.CallEntry;

import java.util.Arrays;
import java.util.List;

/**
 * The phone calls: start, end once it ended, and the time up to which an ongoing call was last
 * seen active.
 */
public class CallsTable extends TimelineEntryTable<CallEntry> {
    private static final CallsTable INSTANCE = new CallsTable();

    public static CallsTable instance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "calls";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("start_time", "end_time", "active_until");
    }

    @Override
    public Class<CallEntry> getEntryClass() {
        return CallEntry.class;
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
    public CallEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        // Every column is looked up with p in front of its name, so the cursor's column names must
        // carry that same prefix.
        String p = getAliasPrefix(prefix);
        // Only start_time goes through getColumnIndexOrThrow, which throws
        // IllegalArgumentException when the cursor lacks it; end_time and active_until are read
        // through the inherited getLong helper.
        return new CallEntry(cursor.getLong(cursor.getColumnIndexOrThrow(p + "start_time")),
                getLong(cursor, p + "end_time"), getLong(cursor, p + "active_until"));
    }
}
