/*
 * Maps the details table to DetailEntry objects through one shared instance. A row holds a
 * stationary's id, its span, its creation and update times and two enums stored by constant name.
 * readEntry turns those names back into VenueSignificance and VenueType, and VenueType is
 * optional. start_time is the time column that TimelineEntryTable indexes.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.DetailEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueSignificance;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The venue details of the timeline's stationaries, one row per stationary.
 */
public class DetailTable extends TimelineEntryTable<DetailEntry> {
    private static final DetailTable INSTANCE = new DetailTable();

    public static DetailTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "details";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("unique_id", "start_time", "end_time", "created_at", "updated_at", "significance", "venue_type");
    }

    @Override
    List<String> getUniqueColumns() {
        // Overrides the inherited empty list, making unique_id the table's only unique column.
        return Collections.singletonList("unique_id");
    }

    @Override
    public Class<DetailEntry> getEntryClass() {
        return DetailEntry.class;
    }

    @Override
    public String getTimeColumn() {
        return "start_time";
    }

    @Override
    public String getEndTimeColumn() {
        return "end_time";
    }

    @Override
    public DetailEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // venue_type is read ahead so that a null name becomes a null type; valueOf would throw
        // NullPointerException for a null name.
        String venueType = getString(cursor, p + "venue_type");
        // significance has no null check, so it must hold a VenueSignificance name. An unknown
        // name in either enum column makes valueOf throw IllegalArgumentException, as does a
        // cursor missing start_time, created_at or updated_at.
        return new DetailEntry(getString(cursor, p + "unique_id"),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "start_time")),
                getLong(cursor, p + "end_time"),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "created_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "updated_at")),
                VenueSignificance.valueOf(getString(cursor, p + "significance")),
                venueType == null ? null : VenueType.valueOf(venueType));
    }
}
