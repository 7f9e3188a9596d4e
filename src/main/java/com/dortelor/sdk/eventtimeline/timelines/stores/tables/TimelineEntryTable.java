package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;

import java.util.Collections;
import java.util.List;

/**
 * A table of entries placed in time: each row has a start time and, for entries that last, an end
 * time. Rows are indexed by their start time.
 */
public abstract class TimelineEntryTable<T extends TableEntry> extends EntryTable<T> {

    public abstract String getTimeColumn();

    /**
     * The column of the end time, or null when each entry marks one instant.
     */
    @Nullable
    public abstract String getEndTimeColumn();

    @Override
    List<String> getIndexColumns() {
        return Collections.singletonList(getTimeColumn());
    }

    @Override
    List<String> getUniqueColumns() {
        return Collections.emptyList();
    }

    @Override
    List<String> getForeignColumns() {
        return Collections.emptyList();
    }

    @Override
    void onUpgrade(SQLiteDatabase db, int version) {
    }
}
