/*
 * Maps the safety_scores table to SafetyScoreEntry objects through one shared instance. Each row
 * is one score of one type for one transport at event_time, the indexed time column. The type is
 * stored by its SafetyScoreType name and the value as a double.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SafetyScoreEntry;

import java.util.Arrays;
import java.util.List;

/**
 * The transports' scores, one row per transport and score type.
 */
public class SafetyScoreTable extends TimelineEntryTable<SafetyScoreEntry> {
    private static final SafetyScoreTable INSTANCE = new SafetyScoreTable();

    public static SafetyScoreTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "safety_scores";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("unique_id", "event_time", "type", "value");
    }

    @Override
    List<String> getUniqueColumns() {
        // The unique key is the pair: one id may have one row for each type, but two rows with the
        // same id and the same type clash.
        return Arrays.asList("unique_id", "type");
    }

    @Override
    public Class<SafetyScoreEntry> getEntryClass() {
        return SafetyScoreEntry.class;
    }

    @Override
    public String getTimeColumn() {
        return "event_time";
    }

    @Override
    public String getEndTimeColumn() {
        // A score is tied to one instant, so there is no end column.
        return null;
    }

    @Override
    public SafetyScoreEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // The stored type must name a SafetyScoreType constant, or valueOf throws
        // IllegalArgumentException.
        return new SafetyScoreEntry(getString(cursor, p + "unique_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "event_time")),
                SafetyScoreType.valueOf(getString(cursor, p + "type")),
                cursor.getDouble(cursor.getColumnIndexOrThrow(p + "value")));
    }
}
