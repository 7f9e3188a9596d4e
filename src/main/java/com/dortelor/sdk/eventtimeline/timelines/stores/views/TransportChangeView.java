/*
 * Reads transport change events of the stationary type together with the detail record that shares
 * their unique_id. fetch runs queryEvents inside store.query with the database the store supplies.
 * queryEvents joins the two tables under the aliases t and m, adds the type condition to the
 * caller's clause, orders by event time and hands the cursor to readAll, which builds one
 * TransportChangeRow per result. TransportChangeViewBuilder filters on the m alias. The view keeps
 * no fields and takes the store on each fetch.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.views;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.DetailEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.DetailTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TransportChangeTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.StringUtils;
import com.dortelor.sdk.util.database.WhereClause;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Used for reading transport change timeline items with a specific type.
 */
@Instrumented
public class TransportChangeView extends CursorView<TransportChangeView.TransportChangeRow> {

    public static class TransportChangeViewBuilder extends ViewQueryBuilder<TransportChangeViewBuilder> {
        public TransportChangeViewBuilder() {
        }

        /**
         * Filters on the detail alias m; through the join this matches t.unique_id as well.
         */
        public TransportChangeViewBuilder whereUniqueIdIn(List<String> uniqueIds) {
            where("m.unique_id").in(uniqueIds);

            return self();
        }

        public TransportChangeViewBuilder whereVenueSignificanceIn(List<Integer> significances) {
            where("m.venue_significance").in(significances);

            return self();
        }
    }

    /**
     * The lambda receives the database from store.query, and the store's result is returned
     * unchanged.
     */
    public List<TransportChangeRow> fetch(final TimelineStore store,final WhereClause whereClause,
                                          final boolean descending,
                                          @Nullable final Integer limit,
                                          final TaggedLogger log) {
        return store.query(Collections.EMPTY_LIST,
                db -> queryEvents(whereClause, descending, limit, log, db));
    }

    @Override
    public TransportChangeRow buildRow(Cursor cursor) throws IllegalArgumentException {
        // The aliases must match those in queryEvents; here t is the transport change table, not
        // the tag table it names in StationaryVenueTagView.
        TransportChangeEntry transportChangeEntry = TransportChangeTable.getInstance().readEntry(cursor, "t");
        DetailEntry detailEntry = DetailTable.getInstance().readEntry(cursor, "m");

        return new TransportChangeRow(transportChangeEntry, detailEntry);
    }

    private List queryEvents(final WhereClause whereClause,
                                         boolean descending,
                                         Integer limit,
                                         final TaggedLogger log,
                                         final SQLiteDatabase db) {

        String m = DetailTable.getInstance().getTableName();
        String aliasSelector = "m";

        String t = TransportChangeTable.getInstance().getTableName();
        String tAliasSelector = "t";

        List<String> cols = new ArrayList<>();

        // Transport change columns come first, then detail columns, each selected under its alias
        // for buildRow to read back.
        for (String col : TransportChangeTable.getInstance().getColumnNames()) {
            cols.add(EntryTable.toAliasedColumn(col, tAliasSelector));
        }

        for (String col : DetailTable.getInstance().getColumnNames()) {
            cols.add(EntryTable.toAliasedColumn(col, aliasSelector));
        }

        // Adds t.type equal to the stationary type value on top of the caller's conditions, so
        // only stationary transport changes are read whatever filters were set.
        WhereClause clause = whereClause.where("t.type")
                .equalTo(TransportChangeType.STATIONARY.value);
        // The inner join keeps only changes that have a detail row with the same unique_id.
        String query = new StringBuilder("SELECT ")
                .append(StringUtils.join(cols, ", "))
                .append(" FROM ")
                .append(t)
                .append(" as ")
                .append(tAliasSelector)
                .append(" INNER JOIN ")
                .append(m)
                .append(" as ")
                .append(aliasSelector)
                .append(" ON ")
                .append(tAliasSelector)
                .append(".unique_id = ")
                .append(aliasSelector)
                .append(".unique_id WHERE ")
                .append(clause.getSelection())
                .append(" ORDER BY ")
                .append(tAliasSelector).append(".event_time ")
                .append(descending ? "desc" : "asc")
                .toString();

        // LIMIT comes after ORDER BY, so it keeps the first rows in event order: descending with
        // limit 5 gives the five latest events; null means no limit.
        if (limit != null) {
            query += " LIMIT " + limit;
        }

        // Args are taken from clause after the type condition was added, so that condition's
        // placeholder also gets its value.
        String[] selectionArgs = clause.getSelectionArgs();

        Cursor cursor = db == null
                ? db.rawQuery(query, selectionArgs)
                : SQLiteInstrumentation.rawQuery(db, query, selectionArgs);
        return readAll(cursor, log);
    }

    @Override
    public Class<TransportChangeRow> getRowType() {
        return TransportChangeRow.class;
    }

    /**
     * One joined result: a transport change and its detail record.
     */
    public static class TransportChangeRow {
        private final DetailEntry detail;
        private final TransportChangeEntry change;

        TransportChangeRow(TransportChangeEntry transportChangeEntry, DetailEntry detailEntry) {
            change = transportChangeEntry;
            detail = detailEntry;
        }

        public DetailEntry getDetail() {
            return detail;
        }

        public TransportChangeEntry getChange() {
            return change;
        }
    }
}
