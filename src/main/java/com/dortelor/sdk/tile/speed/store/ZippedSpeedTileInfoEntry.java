/*
 * Row model for the zipped_speed_tile_info table kept by ZippedSpeedTileStore, converting between
 * a database cursor and ContentValues on top of the shared TileRow fields. Rows read back carry
 * their database id. New rows are built without one and get an id from SQLite when inserted.
 */
package com.dortelor.sdk.tile.speed.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.dortelor.sdk.tile.store.TileRow;

public class ZippedSpeedTileInfoEntry extends TileRow {
    /**
     * Used by fromCursor for rows already in the table, so the stored id is carried along.
     */
    ZippedSpeedTileInfoEntry(long rowId, String quadKey, long downloadTime, long lastAccessTime,
                             long lastModifiedTime) {
        super(rowId, quadKey, downloadTime, lastAccessTime, lastModifiedTime);
    }

    /**
     * For tiles not yet stored; no row id is supplied.
     */
    public ZippedSpeedTileInfoEntry(String quadKey, long downloadTime, long lastAccessTime,
                                    long lastModifiedTime) {
        super(quadKey, downloadTime, lastAccessTime, lastModifiedTime);
    }

    /**
     * Looks columns up by name, so their order in the table does not matter; getColumnIndexOrThrow
     * throws IllegalArgumentException when a column is missing, and the store's query methods
     * catch and log that.
     */
    public static ZippedSpeedTileInfoEntry fromCursor(Cursor cursor) throws IllegalArgumentException {
        return new ZippedSpeedTileInfoEntry(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("quad_key")),
                cursor.getLong(cursor.getColumnIndexOrThrow("download_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_access_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_time"))
        );
    }

    @Override
    public ContentValues toContentValues() {
        // The id column is left out, so an insert lets SQLite choose the id and a REPLACE on a
        // quad_key conflict writes a fresh row with a new id.
        ContentValues values = new ContentValues();
        values.put("quad_key", key);
        values.put("download_time", lastAccess);
        values.put("last_access_time", queryCount);
        values.put("last_modified_time", lastModifiedTime);
        return values;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ZippedSpeedTileInfoEntry{");
        sb.append("id=").append(rowId);
        sb.append(", quadKey='").append(key).append('\'');
        sb.append(", downloadTime=").append(lastAccess);
        sb.append(", lastAccessTime=").append(queryCount);
        sb.append(", lastModifiedTime=").append(lastModifiedTime);
        sb.append('}');
        return sb.toString();
    }
}
