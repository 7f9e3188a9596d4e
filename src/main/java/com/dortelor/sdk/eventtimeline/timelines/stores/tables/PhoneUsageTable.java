/*
 * Maps the phone_usage table to PhoneUsageEntry objects through one shared instance. A row holds
 * an id, the evaluated span, a use count, a used flag and creation and update times. unique_id is
 * the only unique column and start_time is the indexed time column. readEntry requires every
 * column except unique_id to be present in the cursor.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.PhoneUsageEntry;

import java.util.Arrays;
import java.util.List;

/**
 * The phone usage evaluations: how often the phone was used in the evaluated span, and whether it
 * was used at all.
 */
public class PhoneUsageTable extends TimelineEntryTable<PhoneUsageEntry> {
    private static final PhoneUsageTable INSTANCE = new PhoneUsageTable();

    public static PhoneUsageTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "phone_usage";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("unique_id", "start_time", "end_time", "usage_count", "phone_used", "created_at", "updated_at");
    }

    @Override
    List<String> getUniqueColumns() {
        // Overrides the inherited empty list with unique_id alone.
        return Arrays.asList("unique_id");
    }

    @Override
    public Class<PhoneUsageEntry> getEntryClass() {
        return PhoneUsageEntry.class;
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
    public PhoneUsageEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // phone_used is stored as an integer: 0 reads as false and any other value, such as 1,
        // reads as true. A column missing from any of the getColumnIndexOrThrow reads throws
        // IllegalArgumentException.
        return new PhoneUsageEntry(getString(cursor, p + "unique_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "start_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "end_time")),
                cursor.getInt(cursor.getColumnIndexOrThrow(p + "usage_count")),
                cursor.getInt(cursor.getColumnIndexOrThrow(p + "phone_used")) != 0,
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "created_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "updated_at")));
    }
}
