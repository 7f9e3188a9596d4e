/*
 * Adapts a quad key lookup to a DatabaseStore result callback. Variant 0 runs findTileKey and any
 * other value runs countTileKey, each with the stored key and the supplied database, and that
 * call's result is returned.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final  class TileKeyQueryTask implements DatabaseStore.SqlResultCallback {
    public final int variant;
    public final String key;

    public TileKeyQueryTask(String key, int variant) {
        this.variant = variant;
        this.key = key;
    }

    @Override
    public final Object execute(SQLiteDatabase database) {
        switch (variant) {
            case 0:
                return TileStoreCleanupTask.findTileKey(key, database);
            default:
                return TileStoreCleanupTask.countTileKey(key, database);
        }
    }
}
