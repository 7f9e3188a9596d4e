/*
 * Owns the SQLite database that holds the timeline, with one table per entry kind listed in
 * TABLES. Writes arrive as lists of add, update and delete actions, which apply runs inside
 * runInDatabase. Reads build a where clause and an order and go through query, which hands an
 * empty list as the default to fetchFromDatabaseOrDefault. Table creation, upgrade and counting
 * all walk the same TABLES list, so a table added there is created on a fresh install and included
 * in upgrades.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TableEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.CallsTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.DetailTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.HarshDrivingTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.LocationTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.PhoneUsageTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.SafetyScoreTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntriesTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TransportChangeTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.database.DatabaseOptions;
import com.dortelor.sdk.util.database.DatabaseStore;
import com.dortelor.sdk.util.database.OrderBy;
import com.dortelor.sdk.util.database.SqlErrorHandler;
import com.dortelor.sdk.util.database.WhereClause;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The SQLite timeline ("dortelor-timeline"): one table per kind of entry. Changes come as
 * TimelineStoreActions, applied together in one transaction.
 */
@InjectUsing(componentName = "TimelineStore")
@Instrumented
public class TimelineStore extends DatabaseStore {
    private static final String DB_NAME = "dortelor-timeline";
    private static final Integer DB_VERSION = 1;
    /**
     * This order is the order in which tables are created, upgraded and counted. A table the store
     * reads or writes must be listed here, or onCreate will not create it.
     */
    private static final List<EntryTable<? extends TableEntry>> TABLES = Arrays.asList(
            LocationTable.getInstance(), CallsTable.instance(), HarshDrivingTable.getInstance(),
            PhoneUsageTable.getInstance(), TransportChangeTable.getInstance(), DetailTable.getInstance(),
            SafetyScoreTable.getInstance(), TimelineEntriesTable.getInstance());

    private final TaggedLogger logger;
    private final SqlErrorHandler errorHandler;

    public TimelineStore(TaggedLogger logger, Context context, DatabaseOptions options, SqlErrorHandler errorHandler) {
        super(context, DB_NAME, null, DB_VERSION, logger, options);
        this.logger = logger;
        this.errorHandler = errorHandler;
    }

    /**
     * The error handler given at construction is what the base store receives as its database
     * helper.
     */
    @Override
    protected SqlErrorHandler getDatabaseHelper() {
        return errorHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * oldVersion is not passed on, so each table decides from newVersion alone what to change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (EntryTable<? extends TableEntry> table : TABLES) {
            table.upgrade(db, newVersion);
        }
    }

    /**
     * Static so it can run on any database handle. Each table supplies the create statements for
     * its own columns, and they run one after another.
     */
    public static void createTables(SQLiteDatabase db) {
        for (EntryTable<? extends TableEntry> table : TABLES) {
            for (String statement : table.buildTable().createStatements(table.getColumns())) {
                SQLiteInstrumentation.execSQL(db, statement);
            }
        }
    }

    /**
     * Applies the actions in order, all of them or (after an SQL error) none.
     */
    public void apply(List<? extends TimelineStoreAction> actions) {
        runInDatabase(db -> insertEntries(this, actions, db));
    }

    /**
     * Actions run strictly in list order on the given database, so a delete followed by an add of
     * the same row leaves the new row. An add that breaks a constraint throws from insertOrThrow,
     * which stops the remaining actions.
     */
    public static void insertEntries(TimelineStore store, List<? extends TimelineStoreAction> actions, SQLiteDatabase db) {
        for (TimelineStoreAction action : actions) {
            String table = action.getTable().getTableName();
            if (action instanceof AddAction) {
                SQLiteInstrumentation.insertOrThrow(db, table, null, ((AddAction) action).getEntry().toContentValues());
            } else if (action instanceof UpdateAction) {
                UpdateAction update = (UpdateAction) action;
                WhereClause where = update.getWhereClause();
                int rows = SQLiteInstrumentation.update(db, table, update.getValues(), where.getCondition(), where.getArgs());
                // An update that matches no row, with insertIfFailed set, inserts its values as a
                // new row instead. Updating a unique_id that is not stored yet creates it from the
                // same values; with the flag off, nothing changes.
                if (rows == 0 && update.isInsertIfFailed()) {
                    SQLiteInstrumentation.insertOrThrow(db, table, null, update.getValues());
                }
            } else if (action instanceof DeleteAction) {
                WhereClause where = ((DeleteAction) action).getWhereClause();
                SQLiteInstrumentation.delete(db, table, where.getCondition(), where.getArgs());
            }
            // Logged only after an action has run, so the log shows how far a failing batch got.
            store.logger.debug("Applied %s", action);
        }
    }

    /**
     * The table's rows that the clause picks, in the given order, at most limit of them.
     */
    public <T extends TableEntry> List<T> query(EntryTable<T> table, WhereClause where,
                                                @Nullable Integer limit, @Nullable OrderBy orderBy) {
        return fetchFromDatabaseOrDefault(Collections.<T>emptyList(), db -> {
            // A null orderBy or limit is passed on as null, leaving row order unspecified and the
            // count unlimited; a limit of 1 becomes the string "1".
            Cursor cursor = SQLiteInstrumentation.query(db, table.getTableName(), null, where.getCondition(),
                    where.getArgs(), null, null, orderBy == null ? null : orderBy.toSql(),
                    limit == null ? null : limit.toString());
            return table.readEntries(cursor, logger);
        });
    }

    /**
     * The table's rows stored under the unique id.
     */
    public <T extends TableEntry> List<T> query(EntryTable<T> table, String uniqueId) {
        return query(table, WhereClause.column("unique_id").equal(uniqueId), null, null);
    }

    /**
     * All of the table's rows, oldest first.
     */
    public <T extends TableEntry> List<T> getAll(TimelineEntryTable<T> table) {
        // Sorted ascending by the table's own time column; rows with equal times come back in no
        // set order.
        return query(table, new WhereClause(), null, OrderBy.by(table.getTimeColumn(), OrderBy.ASC_ORDER));
    }

    /**
     * The number of rows in all of the timeline's tables.
     */
    public static long countEntries(TimelineStore store, SQLiteDatabase db) {
        // Sum over every table in TABLES: 3 location rows and 2 call rows, with the rest empty,
        // give 5.
        long count = 0;
        for (EntryTable<? extends TableEntry> table : TABLES) {
            count += DatabaseUtils.queryNumEntries(db, table.getTableName());
        }
        return count;
    }

    /**
     * The entries starting within start..end, oldest first; with includeOngoing, also those that
     * started before and end within or after the span (or have not ended).
     */
    public <T extends TableEntry> List<T> getEntriesBetween(TimelineEntryTable<T> table, long start, long end,
                                                            boolean includeOngoing) {
        String time = table.getTimeColumn();
        String endTime = table.getEndTimeColumn();
        // The start column is always bounded by end; the second condition chooses between overlap
        // and start-within. With start 100 and end 200, a row from 50 to 150 is returned only with
        // includeOngoing, while one starting at 150 is returned either way.
        WhereClause where = WhereClause.column(time).lessOrEqual(end);
        // A table without an end time column falls back to the start-within test even when
        // includeOngoing is true.
        if (includeOngoing && endTime != null) {
            where.andAll(endTime + " >= ? OR " + endTime + " IS NULL", Collections.singletonList(start));
        } else {
            where.andColumn(time).greaterOrEqual(start);
        }
        return query(table, where, null, OrderBy.by(time, OrderBy.ASC_ORDER));
    }

    /**
     * The latest entry that started at or before the time, or null.
     */
    @Nullable
    public <T extends TableEntry> T getEntryAt(TimelineEntryTable<T> table, long time) {
        // Descending order with limit 1 picks the newest start at or before time. With entries at
        // 100 and 300, time 250 gives the one at 100, and time 50 gives null.
        List<T> entries = query(table, WhereClause.column(table.getTimeColumn()).lessOrEqual(time), 1,
                OrderBy.by(table.getTimeColumn(), OrderBy.DESC_ORDER));
        return entries.isEmpty() ? null : entries.get(0);
    }
}
