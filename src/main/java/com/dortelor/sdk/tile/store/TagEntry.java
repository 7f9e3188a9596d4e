/*
 * Holds one row of the tag table as a key and value plus the row id, and converts between that row
 * and Android database types. fromCursor builds an entry, id included, from the cursor's current
 * row, while toContentValues produces the values for writing and leaves the id out. Equality and
 * hashing include the id. An entry made with the two-argument constructor has id 0, so it does not
 * equal the stored row read back for it unless that row's id is also 0.
 */
package com.dortelor.sdk.tile.store;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

/**
 * tag table:
 * | id (INTEGER) | key (TEXT) | value (TEXT) |
 */
public class TagEntry {
    /**
     * Stays 0 unless set by the three-argument constructor; update never changes it.
     */
    private long id;
    private String key;
    private String value;


    public TagEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public void update(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }


    /**
     * The id column is omitted so that SQLite assigns it on insert, because an integer primary key
     * column aliases the row id.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(TagTable.COLUMN_KEY, key);
        values.put(TagTable.COLUMN_VALUE, value);
        return values;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagEntry tagEntry = (TagEntry) o;

        if (id != tagEntry.id) return false;
        if (!key.equals(tagEntry.key)) return false;
        return value.equals(tagEntry.value);

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + key.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TagEntry{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    /**
     * Reads the cursor's current row; getColumnIndexOrThrow throws IllegalArgumentException if the
     * cursor lacks any of the id, key or value columns.
     */
    public static TagEntry fromCursor(Cursor cursor) throws IllegalArgumentException {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(TagTable.COLUMN_ID));
        String key = cursor.getString(cursor.getColumnIndexOrThrow(TagTable.COLUMN_KEY));
        String value = cursor.getString(cursor.getColumnIndexOrThrow(TagTable.COLUMN_VALUE));
        return new TagEntry(id, key, value);
    }

    public TagEntry(long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }
}
