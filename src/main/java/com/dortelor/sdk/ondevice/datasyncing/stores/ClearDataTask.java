/*
 * Empties every user table of the store's database while keeping the schemas. Tables are found
 * through sqlite_master.
 */
package com.dortelor.sdk.ondevice.datasyncing.stores;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes every row of the store's tables, in the store's transaction; the opcode names the
 * store that asks (1 segments, 2 GIS tiles).
 */
public final class ClearDataTask implements DatabaseStore.SqlTransactionCallback {
    public final DatabaseStore store;
    public final int opcode;

    public ClearDataTask(DatabaseStore store, int opcode) {
        this.store = store;
        this.opcode = opcode;
    }

    @Override
    public void run(SQLiteDatabase database) {
        // All names are collected and the cursor closed before any delete starts. sqlite_sequence
        // is not cleared, so AUTOINCREMENT keys continue from their last value.
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            // A null where clause deletes all rows, but the table itself remains.
            database.delete(table, null, null);
        }
    }
}
