/*
 * Base class for mapping one SQLite table to entries of type T: subclasses supply the table name,
 * columns, index, unique and foreign key lists, upgrade steps and a row reader. The base assembles
 * these lists into a TableDefinition, passes schema upgrades on to the subclass, and turns cursor
 * rows into entries. Its column getters return null instead of failing when a column is missing or
 * holds SQL NULL. Static alias helpers build the "table_" prefixed column names used in joined
 * queries.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;
import com.dortelor.sdk.logging.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public abstract class EntryTable<T extends TableEntry> {
    public abstract String getTableName();

    public abstract List<String> getColumns();

    public abstract Class<T> getEntryClass();

    abstract List<String> getIndexColumns();

    abstract List<String> getUniqueColumns();

    abstract List<String> getForeignColumns();

    abstract void onUpgrade(SQLiteDatabase db, int version) throws SQLException;

    public abstract T readEntry(Cursor cursor, String prefix) throws IllegalArgumentException;

    /**
     * Builds the definition from the subclass's name and key lists, so it must be called only
     * after those accessors can return their values.
     */
    public final TableDefinition buildTable() {
        return new TableDefinition.TableDefinitionBuilder()
                .tableName(this.getTableName())
                .indexes(getIndexes())
                .uniqueKeys(getUniqueKeys())
                .foreignKeys(getForeignKeys())
                .build();
    }

    final List<String> getIndexes() {
        return getIndexColumns();
    }

    final List<String> getUniqueKeys() {
        return getUniqueColumns();
    }

    final List<String> getForeignKeys() {
        return getForeignColumns();
    }

    /**
     * Final entry point for schema upgrades: callers go through here, and each subclass decides in
     * onUpgrade what the given version needs.
     */
    public final void upgrade(SQLiteDatabase db, int version) throws SQLException {
        this.onUpgrade(db, version);
    }

    @Nullable
    Integer getInt(Cursor cursor, String column) {
        // Stays null in two cases: the column is not in the cursor (getColumnIndexOrThrow throws
        // IllegalArgumentException, which is caught), or the row holds SQL NULL. The Long, Short,
        // Float and String getters below follow the same pattern.
        Integer value = null;
        try {
            int index = cursor.getColumnIndexOrThrow(column);
            if (hasColumnValue(cursor, index)) {
                value = cursor.getInt(index);
            }
        } catch (IllegalArgumentException ignored) {
            //Use the default (null) value
        }
        return value;
    }

    @Nullable
    Long getLong(Cursor cursor, String column) {
        Long value = null;
        try {
            int index = cursor.getColumnIndexOrThrow(column);
            if (hasColumnValue(cursor, index)) {
                value = cursor.getLong(index);
            }
        } catch (IllegalArgumentException ignored) {
            //Use the default (null) value
        }
        return value;
    }

    @Nullable
    Short getShort(Cursor cursor, String column) {
        Short value = null;
        try {
            int index = cursor.getColumnIndexOrThrow(column);
            if (hasColumnValue(cursor, index)) {
                value = cursor.getShort(index);
            }
        } catch (IllegalArgumentException ignored) {
            //Use the default (null) value
        }
        return value;
    }

    @Nullable
    Float getFloat(Cursor cursor, String column) {
        Float value = null;
        try {
            int index = cursor.getColumnIndexOrThrow(column);
            if (hasColumnValue(cursor, index)) {
                value = cursor.getFloat(index);
            }
        } catch (IllegalArgumentException ignored) {
            //Use the default (null) value
        }
        return value;
    }

    @Nullable
    String getString(Cursor cursor, String column) {
        String value = null;
        try {
            int index = cursor.getColumnIndexOrThrow(column);
            if (hasColumnValue(cursor, index)) {
                value = cursor.getString(index);
            }
        } catch (IllegalArgumentException ignored) {
            //Use the default (null) value
        }
        return value;
    }

    /**
     * Treats index -1 as absent, so callers that use getColumnIndex, which returns -1 instead of
     * throwing, are also covered.
     */
    boolean hasColumnValue(Cursor cursor, int columnIndex) {
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            return true;
        }
        return false;
    }

    /**
     * An empty table name gives an empty prefix, so unaliased columns keep their plain names;
     * "events" gives "events_".
     */
    public static String getAliasPrefix(String tableName) {
        if (tableName.isEmpty()) {
            return "";
        }
        return tableName + "_";
    }

    // Builds "table.column as table_column" for use in joined queries
    public static String toAliasedColumn(String column, String tableName) {
        // For example, column "id" and table "events" give "events.id as events_id", which matches
        // getAliasPrefix("events") + "id".
        return tableName + "." + column + " as " + getAliasPrefix(tableName) + column;
    }

    public T readEntry(Cursor cursor) throws IllegalArgumentException {
        // Uses the empty prefix, so the row is read through its unaliased column names.
        return this.readEntry(cursor, "");
    }

    /**
     * Reads from the cursor's current position to the end. A row that throws is logged and
     * skipped, so the list can be shorter than the row count.
     */
    public List<T> readEntries(Cursor cursor, TaggedLogger taggedLogger) {
        List<T> entries = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                entries.add(this.readEntry(cursor));
            } catch (Exception e) {
                taggedLogger.logException(e, "Failed to build %s from cursor", this.getEntryClass().getName());
            }
        }
        // Closes the cursor it was given, so the caller must not use it afterwards.
        cursor.close();
        return entries;
    }

    protected boolean hasColumn(SQLiteDatabase db, String column) {
        try {
            // LIMIT 0 returns no rows but still yields the column names, which is all the lookup
            // below needs.
            String query = "SELECT * FROM " + this.getTableName() + " LIMIT 0";
            try (Cursor cursor = db == null ? db.rawQuery(query, null) : SQLiteInstrumentation.rawQuery(db, query, null)) {
                return cursor.getColumnIndex(column) != -1;
            }
        } catch(Exception e) {
            // Any failure, such as a missing table, is reported as the column being absent.
            return false;
        }

    }
}
