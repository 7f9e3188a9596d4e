/*
 * Maps the location table to LocationEntry objects through one shared instance. A waypoint marks
 * one instant, so timestamp is the indexed time column and there is no end column. readEntry
 * requires the time and both coordinates, and reads speed, accuracy, speed limit and the synthetic
 * flag through the inherited helpers.
 */
package com.dortelor.sdk.eventtimeline.timelines.stores.tables;

import android.database.Cursor;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry;

import java.util.Arrays;
import java.util.List;

/**
 * The waypoints: position, speed (m/s), accuracy (m) and the speed limit where it is known.
 */
public class LocationTable extends TimelineEntryTable<LocationEntry> {
    private static final LocationTable INSTANCE = new LocationTable();

    public static LocationTable getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "location";
    }

    @Override
    public List<String> getColumns() {
        return Arrays.asList("timestamp", "latitude", "longitude", "speed", "accuracy", "speed_limit", "synthetic");
    }

    @Override
    public Class<LocationEntry> getEntryClass() {
        return LocationEntry.class;
    }

    @Override
    public String getTimeColumn() {
        return "timestamp";
    }

    @Override
    public String getEndTimeColumn() {
        return null;
    }

    @Override
    public LocationEntry readEntry(Cursor cursor, String prefix) throws IllegalArgumentException {
        String p = getAliasPrefix(prefix);
        // synthetic is stored as a number: null or 0 reads as false, and any other value, such as
        // 1, reads as true.
        Integer synthetic = getInt(cursor, p + "synthetic");
        // timestamp, latitude and longitude must be in the cursor, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        return new LocationEntry(
                cursor.getLong(cursor.getColumnIndexOrThrow(p + "timestamp")),
                cursor.getDouble(cursor.getColumnIndexOrThrow(p + "latitude")),
                cursor.getDouble(cursor.getColumnIndexOrThrow(p + "longitude")),
                getFloat(cursor, p + "speed"),
                getFloat(cursor, p + "accuracy"),
                getFloat(cursor, p + "speed_limit"),
                synthetic != null && synthetic != 0);
    }
}
