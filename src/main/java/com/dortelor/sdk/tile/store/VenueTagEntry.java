/*
 * Holds one row of the venue_tag table, which links a venue id to a tag id, and converts between
 * that row and Android database types. fromCursor reads all three columns, the row id included.
 * toContentValues writes only venue_id and tag_id, so the database assigns the id. Column names
 * are written here as literals rather than taken from a table class.
 */
package com.dortelor.sdk.tile.store;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

/**
 * venue_tag table:
 * | id (INTEGER) | venue_id (INTEGER) | tag_id (INTEGER) |
 */
public class VenueTagEntry {
    /**
     * Stays 0 for entries made with the two-argument constructor. Because equals and hashCode
     * include it, such an entry does not equal the row read back for it unless that row's id is
     * also 0.
     */
    private long id;
    private long venueId;
    private long tagId;

    public VenueTagEntry(long venueId, long tagId) {
        this.venueId = venueId;
        this.tagId = tagId;
    }

    public void update(long venueId, long tagId) {
        this.venueId = venueId;
        this.tagId = tagId;
    }

    public long getVenueId() {
        return venueId;
    }

    public long getTagId() {
        return tagId;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("venue_id", venueId);
        values.put("tag_id", tagId);
        return values;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VenueTagEntry that = (VenueTagEntry) o;

        if (id != that.id) return false;
        if (venueId != that.venueId) return false;
        return tagId == that.tagId;

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (venueId ^ (venueId >>> 32));
        result = 31 * result + (int) (tagId ^ (tagId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "VenueTagEntry{" +
                "id=" + id +
                ", venueId=" + venueId +
                ", tagId=" + tagId +
                '}';
    }

    /**
     * Throws IllegalArgumentException if the cursor lacks any of the id, venue_id or tag_id
     * columns.
     */
    public static VenueTagEntry fromCursor(Cursor cursor) throws IllegalArgumentException {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        long venueId = cursor.getLong(cursor.getColumnIndexOrThrow("venue_id"));
        long tagId = cursor.getLong(cursor.getColumnIndexOrThrow("tag_id"));
        return new VenueTagEntry(id, venueId, tagId);
    }

    public VenueTagEntry(long id, long venueId, long tagId) {
        this.id = id;
        this.venueId = venueId;
        this.tagId = tagId;
    }
}
