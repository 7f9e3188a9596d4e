/*
 * Reads stationary visits joined to their active venue and to each tag linked to that venue,
 * giving one row per visit and tag pair. fetch hands the query inputs to the store through a
 * TimelineMultiQueryCallback. queryRows builds the SQL under the aliases sv, v, vt and t, runs it
 * on the given database and passes the cursor to readAll, which calls buildRow once per result.
 * StationaryVenueTagViewBuilder adds conditions on those same aliases, so its column names and the
 * SQL aliases must stay in step. getInstance keeps one shared instance in a static field.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.views;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineMultiQueryCallback;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TagEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VisitEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.EntryTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TagTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.VenueTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.VenueTagTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.VisitTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.StringUtils;
import com.dortelor.sdk.util.database.WhereClause;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Used for reading stationary timeline items with a certain tag attached to their venue.
 */
@Instrumented
public class StationaryVenueTagView extends CursorView<StationaryVenueTagView.StationaryVenueTagRow> {

    /**
     * Set by the first getInstance call and returned after that; a store passed on any later call
     * is not used.
     */
    private static StationaryVenueTagView instance = null;
    private final TimelineStore store;

    public static class StationaryVenueTagViewBuilder extends ViewQueryBuilder<StationaryVenueTagViewBuilder> {
        public StationaryVenueTagViewBuilder() {
        }

        /**
         * Names the visit alias sv from queryRows, so this condition only makes sense in a clause
         * passed to this view.
         */
        public StationaryVenueTagViewBuilder whereStationaryIdIn(List<String> stationaryIds) {
            where("sv.stationary_id").in(stationaryIds);

            return self();
        }
    }

    // Entry point used by TimelineMultiQueryCallback to run the query on a view.
    public static List runQuery(StationaryVenueTagView view,
                                WhereClause whereClause,
                                Integer limit,
                                TaggedLogger log,
                                SQLiteDatabase db) {
        // Static so a caller holding only the view object can reach the private queryRows.
        return view.queryRows(whereClause, limit, log, db);
    }

    /**
     * Not synchronized; the store from the first call is the one the shared instance keeps.
     */
    public static StationaryVenueTagView getInstance(TimelineStore store) {
        if (instance == null) {
            instance = new StationaryVenueTagView(store);
        }
        return instance;
    }

    public StationaryVenueTagView(TimelineStore store) {
        this.store = store;
    }

    @Override
    public StationaryVenueTagRow buildRow(Cursor cursor) throws IllegalArgumentException {
        // Each readEntry takes the alias its table's columns were selected under in queryRows, so
        // these three strings must match the aliases there.
        VisitEntry visitEntry = VisitTable.getInstance().readEntry(cursor, "sv");
        VenueEntry venueEntry = VenueTable.getInstance().readEntry(cursor, "v");
        TagEntry tagEntry = TagTable.getInstance().readEntry(cursor, "t");

        return new StationaryVenueTagRow(visitEntry, venueEntry, tagEntry);
    }

    public List<StationaryVenueTagRow> fetch(final WhereClause whereClause,
                                                                          @Nullable final Integer limit,
                                                                          final TaggedLogger log) {
        // The store runs the callback built from this view and the query inputs; whatever
        // store.query returns is passed back as is.
        return store.query(Collections.EMPTY_LIST, new TimelineMultiQueryCallback(1, this, whereClause, limit, log));
    }

    private List queryRows(final WhereClause whereClause,
                                        Integer limit,
                                        final TaggedLogger log,
                                        final SQLiteDatabase db) {
        final String t = TagTable.getInstance().getTableName();
        String v = VenueTable.getInstance().getTableName();
        String vt = VenueTagTable.getInstance().getTableName();
        String sv = VisitTable.getInstance().getTableName();
        String svAliasSelector = "sv";
        final String vAliasSelector = "v";
        String tAliasSelector = "t";

        // Every column of visit, venue and tag is selected under its alias; vt is joined only to
        // link venues to tags and adds no columns.
        List<String> cols = new ArrayList<>();
        for (String col : VisitTable.getInstance().getColumnNames()) {
            cols.add(EntryTable.toAliasedColumn(col, svAliasSelector));
        }
        for (String col : VenueTable.getInstance().getColumnNames()) {
            cols.add(EntryTable.toAliasedColumn(col, vAliasSelector));
        }
        for (String col : TagTable.getInstance().getColumnNames()) {
            cols.add(EntryTable.toAliasedColumn(col, tAliasSelector));
        }

        // Inner joins drop visits with no matching active venue row and venues with no tags; a
        // venue with three tags yields three rows for the same visit.
        StringBuilder queryBuilder = new StringBuilder("SELECT ")
                .append(StringUtils.join(cols, ", "))
                .append(" FROM ")
                .append(sv)
                .append(" as ")
                .append(svAliasSelector)
                .append(" INNER JOIN ")
                .append(v)
                .append(" as ")
                .append(vAliasSelector)
                .append(" ON ")
                .append(svAliasSelector)
                .append(".active_venue_row_id = ")
                .append(vAliasSelector)
                .append(".id INNER JOIN ")
                .append(vt)
                .append(" as vt ON ")
                .append(vAliasSelector)
                .append(".venue_id = vt.venue_id INNER JOIN ")
                .append(t)
                .append(" as ")
                .append(tAliasSelector)
                .append(" ON vt.tag_id = ")
                .append(tAliasSelector)
                .append(".id WHERE ")
                .append(whereClause.getSelection());

        // Rows are grouped by stationary_id, with the most likely visit first within each; for
        // example likelihoods 0.9 and 0.4 for one stationary come out in that order.
        queryBuilder.append(" ORDER BY sv.stationary_id asc, sv.likelihood desc");
        // LIMIT counts joined rows, not visits: with limit 2 and a visit whose venue has three
        // tags, only two of those tags are returned; null means no limit.
        if (limit != null) {
            queryBuilder.append(" LIMIT ").append(limit);
        }

        String query = queryBuilder.toString();
        // These values are bound to the ? placeholders of the selection by rawQuery.
        String[] selectionArgs = whereClause.getSelectionArgs();

        Cursor cursor = db == null
                ? db.rawQuery(query, selectionArgs)
                : SQLiteInstrumentation.rawQuery(db, query, selectionArgs);

        // readAll closes the cursor once the rows are built.
        return readAll(cursor, log);
    }

    @Override
    public Class<StationaryVenueTagRow> getRowType() {
        return StationaryVenueTagRow.class;
    }

    /**
     * One joined result: a visit, its active venue, and one tag of that venue.
     */
    public static class StationaryVenueTagRow {
        private final VisitEntry visit;
        private final VenueEntry venue;
        private final TagEntry tag;

        public StationaryVenueTagRow(VisitEntry visit,
                                     VenueEntry venueEntry,
                                     TagEntry tagEntry) {
            this.visit = visit;
            venue = venueEntry;
            tag = tagEntry;
        }

        public TagEntry getTag() {
            return tag;
        }

        public VenueEntry getVenue() {
            return venue;
        }

        public VisitEntry getVisit() {
            return visit;
        }
    }
}
