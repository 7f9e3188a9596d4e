package com.dortelor.sdk.eventtimeline.timelines.stores.entries;

import android.content.ContentValues;

import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;

/**
 * A row of one of the timeline tables.
 */
public abstract class TableEntry {

    public abstract EntryTable<? extends TableEntry> getTable();

    /**
     * The row's column values, by the column names of its table.
     */
    public abstract ContentValues toContentValues();
}
