/*
 * Base for a stored tile record that is keyed by a string and tracks its row id, last access time,
 * query count and last-modified time. Subclasses supply toContentValues for writing. The setters
 * change the access, count and modified fields in place, while the key stays fixed. Equality
 * compares every field and requires exactly the same class.
 */
package com.dortelor.sdk.tile.store;

import android.content.ContentValues;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public abstract class TileRow {
    protected long rowId;
    protected final String key;
    protected long lastAccess;
    protected long queryCount;
    protected long lastModifiedTime;

    /**
     * Leaves rowId at 0; only the protected constructor sets it.
     */
    public TileRow(String key, long lastAccess, long queryCount, long lastModifiedTime) {
        this.key = key;
        this.lastAccess = lastAccess;
        this.queryCount = queryCount;
        this.lastModifiedTime = lastModifiedTime;
    }

    protected TileRow(long rowId, String key, long lastAccess, long queryCount, long lastModifiedTime) {
        this.rowId = rowId;
        this.key = key;
        this.lastAccess = lastAccess;
        this.queryCount = queryCount;
        this.lastModifiedTime = lastModifiedTime;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public long getRowId() {
        return rowId;
    }

    public long getQueryCount() {
        return queryCount;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }


    public String getKey() {
        return key;
    }

    /**
     * Because of the getClass comparison, instances of two different subclasses are never equal,
     * even with identical fields. Overrides must call super, as CallSuper requires.
     */
    @CallSuper
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TileRow tileRow = (TileRow) o;

        if (rowId != tileRow.rowId) return false;
        if (lastAccess != tileRow.lastAccess) return false;
        if (queryCount != tileRow.queryCount) return false;
        if (lastModifiedTime != tileRow.lastModifiedTime) return false;
        return key.equals(tileRow.key);
    }

    @CallSuper
    @Override
    public int hashCode() {
        // Each long is folded to an int as its high 32 bits XOR its low 32 bits, the same folding
        // Long.hashCode uses; for example, 2^32 + 5 folds to 1 ^ 5 = 4.
        int result = (int) (rowId ^ (rowId >>> 32));
        result = 31 * result + key.hashCode();
        result = 31 * result + (int) (lastAccess ^ (lastAccess >>> 32));
        result = 31 * result + (int) (queryCount ^ (queryCount >>> 32));
        result = 31 * result + (int) (lastModifiedTime ^ (lastModifiedTime >>> 32));
        return result;
    }

    public abstract ContentValues toContentValues();

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public void setQueryCount(long queryCount) {
        this.queryCount = queryCount;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
}
