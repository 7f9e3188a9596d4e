/*
 * Converts venue tile info records between Android database rows and objects built on TileRow.
 * fromCursor reads the cursor's current row into an entry that includes its id. toContentValues
 * writes the four non-id columns, and toString prints the same values with the id.
 */
package com.dortelor.sdk.tile.store;

import android.content.ContentValues;
import android.database.Cursor;

public class ZippedVenueTileInfoEntry extends TileRow {
    /**
     * Builds an entry without a row id, unlike the package-private constructor that fromCursor
     * uses.
     */
    public ZippedVenueTileInfoEntry(String quadKey, long downloadTime, long lastAccessTime, long lastModifiedTime) {
        super(quadKey, downloadTime, lastAccessTime, lastModifiedTime);
    }

    /**
     * The cursor must already be moved onto a row; any missing column makes getColumnIndexOrThrow
     * throw IllegalArgumentException.
     */
    public static ZippedVenueTileInfoEntry fromCursor(Cursor cursor) throws IllegalArgumentException {
        return new ZippedVenueTileInfoEntry(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("quad_key")), cursor.getLong(cursor.getColumnIndexOrThrow("download_time")), cursor.getLong(cursor.getColumnIndexOrThrow("last_access_time")), cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_time")));
    }

    @Override
    public ContentValues toContentValues() {
        // The id column is left out, so only quad_key and the three time columns are written.
        ContentValues contentValues = new ContentValues();
        contentValues.put("quad_key", this.key);
        // download_time takes lastAccess and last_access_time takes queryCount, matching the
        // labels toString gives them.
        contentValues.put("download_time", Long.valueOf(this.lastAccess));
        contentValues.put("last_access_time", Long.valueOf(this.queryCount));
        contentValues.put("last_modified_time", Long.valueOf(this.lastModifiedTime));
        return contentValues;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ZippedVenueTileInfoEntry{id=");
        builder.append(this.rowId);
        builder.append(", quadKey='");
        builder.append(this.key);
        builder.append("', downloadTime=");
        builder.append(this.lastAccess);
        builder.append(", lastAccessTime=");
        builder.append(this.queryCount);
        builder.append(", lastModifiedTime=");
        builder.append(this.lastModifiedTime);
        builder.append('}');
        return builder.toString();
    }

    ZippedVenueTileInfoEntry(long id, String quadKey, long downloadTime, long lastAccessTime, long lastModifiedTime) {
        super(id, quadKey, downloadTime, lastAccessTime, lastModifiedTime);
    }
}
