/*
 * Adapts a store-wide query to a DatabaseStore result callback. Variant 0 calls queryTiles and any
 * other value calls countTiles, each with the stored store and the supplied database, and that
 * call's result is returned.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final  class TileQueryOperation implements DatabaseStore.SqlResultCallback {
    public final int variant;
    public final TileStoreCleanupTask store;

    public TileQueryOperation(TileStoreCleanupTask store, int variant) {
        this.variant = variant;
        this.store = store;
    }

    @Override
    public final Object execute(SQLiteDatabase database) {
        switch (variant) {
            case 0:
                return TileStoreCleanupTask.queryTiles(store, database);
            default:
                return TileStoreCleanupTask.countTiles(store, database);
        }
    }
}
