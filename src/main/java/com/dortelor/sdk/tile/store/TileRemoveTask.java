/*
 * Runs removeVenueTag for one venue as a DatabaseStore transaction callback. The constructor takes
 * lastModified before tagId, but the call passes tagId before lastModified. tagId is a boxed Long
 * and is passed on as given.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final  class TileRemoveTask implements DatabaseStore.SqlTransactionCallback {
    public final long venueId;
    public final Long tagId;
    public final long lastModified;

    public TileRemoveTask(long venueId, long lastModified, Long tagId) {
        this.venueId = venueId;
        this.tagId = tagId;
        this.lastModified = lastModified;
    }

    @Override
    public final void run(SQLiteDatabase database) {
        TileStoreCleanupTask.removeVenueTag(this.venueId, this.tagId, this.lastModified, database);
    }
}
