/*
 * Defines the tile_info table, which keeps one row per quad key with its last access, query count
 * and an optional last-modified time, and deletes rows that match a WhereClause.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.util.database.WhereClause;

@Instrumented
public class TileInfoTable {
    static final String TABLE_NAME = "tile_info";
    static final String COLUMN_ID = "id";
    static final String COLUMN_QUAD_KEY = "quad_key";
    static final String COLUMN_LAST_ACCESS = "last_access";
    static final String COLUMN_QUERY_COUNT = "query_count";
    static final String COLUMN_LAST_MODIFIED_TIME = "last_modified_time";
    /**
     * quad_key is unique, so inserting a second row for the same key fails; last_modified_time is
     * the only column that allows null.
     */
    static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " ("
            + COLUMN_ID + " integer primary key,"
            + COLUMN_QUAD_KEY + " text not null unique,"
            + COLUMN_LAST_ACCESS + " integer not null,"
            + COLUMN_QUERY_COUNT + " integer not null,"
            + COLUMN_LAST_MODIFIED_TIME + " integer);";

    /**
     * Adds last_modified_time to a tile_info table that was created without it; SQLite rejects
     * this statement if the column already exists.
     */
    static final String ADD_LAST_MODIFIED_SQL = "ALTER TABLE " + TABLE_NAME +
            " ADD COLUMN " + COLUMN_LAST_MODIFIED_TIME + " integer;";

    /**
     * Builds the selection from the WhereClause the same way TagTable.delete does and, when given
     * a database, deletes through SQLiteInstrumentation.
     */
    public static int delete(WhereClause whereClause, SQLiteDatabase db) {
        String selection = whereClause.getCondition();
        String[] selectionArgs = whereClause.getArgs();
        if(db == null )
        return db.delete(TABLE_NAME, selection, selectionArgs);
        else
        return SQLiteInstrumentation.delete(db, TABLE_NAME, selection, selectionArgs);
    }
}
