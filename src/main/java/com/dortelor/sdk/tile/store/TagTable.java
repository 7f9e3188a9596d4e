/*
 * Defines the tag table's name, columns and creation SQL, plus a unique index over key and value,
 * and deletes rows that match a WhereClause.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.util.database.WhereClause;

@Instrumented
public class TagTable {
    static final String TABLE_NAME = "tag";
    static final String COLUMN_ID = "id";
    static final String COLUMN_KEY = "key";
    static final String COLUMN_VALUE = "value";
    static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " ("
            + COLUMN_ID + " integer primary key,"
            + COLUMN_KEY + " text not null,"
            + COLUMN_VALUE + " text not null);";
    public static final String INDEX_NAME = TABLE_NAME + "_" + COLUMN_KEY + "_" + COLUMN_VALUE + "_index";
    /**
     * Because the index is unique, two rows with the same key and the same value cannot coexist,
     * while the same key with different values can.
     */
    public static final String CREATE_INDEX_SQL = "CREATE UNIQUE INDEX " + INDEX_NAME + " ON " + TABLE_NAME + "(" + COLUMN_KEY + "," + COLUMN_VALUE + ")";

    /**
     * Takes the condition and its bound arguments from the WhereClause and, when given a database,
     * deletes through SQLiteInstrumentation and returns the count that call reports.
     */
    public static int delete(WhereClause whereClause, SQLiteDatabase db) {
        String selection = whereClause.getCondition();
        String[] selectionArgs = whereClause.getArgs();
        if (db == null)
            return db.delete(TABLE_NAME, selection, selectionArgs);
        else
            return SQLiteInstrumentation.delete(db, TABLE_NAME, selection, selectionArgs);
    }
}
