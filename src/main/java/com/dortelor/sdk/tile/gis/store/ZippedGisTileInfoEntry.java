/*
 * Row model for a zipped GIS tile record that converts between an SQLite cursor row and
 * ContentValues. It uses an id column and the quad_key, download_time, last_access_time and
 * last_modified_time columns. Storage and field layout are inherited from TileRow.
 */
package com.dortelor.sdk.tile.gis.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.dortelor.sdk.tile.store.TileRow;

public class ZippedGisTileInfoEntry extends TileRow {

    /**
     * Builds an entry without a row id, as for a tile not yet read back from the database.
     */
    public ZippedGisTileInfoEntry(String quadKey, long downloadTime, long lastAccessTime, long lastModifiedTime) {
        super(quadKey, downloadTime, lastAccessTime, lastModifiedTime);
    }

    /**
     * Package-private, and used by fromCursor to carry the stored row id.
     */
    ZippedGisTileInfoEntry(long id, String quadKey, long downloadTime, long lastAccessTime, long lastModifiedTime) {
        super(id, quadKey, downloadTime, lastAccessTime, lastModifiedTime);
    }

    /**
     * Each column is looked up by name, so a cursor missing any of the five throws
     * IllegalArgumentException from getColumnIndexOrThrow instead of reading an arbitrary index.
     */
    public static ZippedGisTileInfoEntry fromCursor(Cursor cursor) throws IllegalArgumentException {
        return new ZippedGisTileInfoEntry(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("quad_key")),
                cursor.getLong(cursor.getColumnIndexOrThrow("download_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_access_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_time"))
        );
    }

    @Override
    public ContentValues toContentValues() {
        // The id column is not written, so these values never set or change a row's id.
        ContentValues values = new ContentValues();
        values.put("quad_key", key);
        // Column names and inherited field names differ here: download_time takes lastAccess and
        // last_access_time takes queryCount, and toString labels them the same way.
        values.put("download_time", lastAccess);
        values.put("last_access_time", queryCount);
        values.put("last_modified_time", lastModifiedTime);
        return values;
    }

    @Override
    public String toString() {
        return "ZippedGisTileInfoEntry{" +
                "id=" + rowId +
                ", quadKey='" + key + '\'' +
                ", downloadTime=" + lastAccess +
                ", lastAccessTime=" + queryCount +
                ", lastModifiedTime=" + lastModifiedTime +
                '}';
    }
}
