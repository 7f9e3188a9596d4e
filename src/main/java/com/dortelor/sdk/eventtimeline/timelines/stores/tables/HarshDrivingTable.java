/*
 * Maps the harsh_driving table to HarshDrivingEntry objects through one shared instance. Each row
 * is an evaluated window with a required start and end and two HarshDrivingEntryType values stored
 * by name, one per vehicle model. readEntry reads them with the shared prefix and hands each name
 * to type to turn it back into a constant.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.creators.HarshDrivingEntryType;

import java.util.Arrays;
import java.util.List;

import drivinginsights.HarshDrivingEntry;

/**
 * The harsh driving evaluations: one row per evaluated window, with the event type found for a
 * car and for a motorcycle (null where that model gave none).
 */
public class HarshDrivingTable extends TimelineEntryTable<HarshDrivingEntry> {
    private static final HarshDrivingTable INSTANCE = new HarshDrivingTable();

    public static HarshDrivingTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "harsh_driving";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("start_time", "end_time", "car_type", "motorcycle_type");
    }

    @Override
    public Class<HarshDrivingEntry> getEntryClass() {
        return HarshDrivingEntry.class;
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
    public HarshDrivingEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // Both times go through getColumnIndexOrThrow, so a cursor missing either column throws
        // IllegalArgumentException.
        return new HarshDrivingEntry(cursor.getLong(cursor.getColumnIndexOrThrow(p + "start_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "end_time")),
                type(getString(cursor, p + "car_type")), type(getString(cursor, p + "motorcycle_type")));
    }

    /**
     * A null name stays null, for a model that found no event; any other name must match a
     * constant, or valueOf throws IllegalArgumentException.
     */
    private static HarshDrivingEntryType type(String name) {
        return name == null ? null : HarshDrivingEntryType.valueOf(name);
    }
}
