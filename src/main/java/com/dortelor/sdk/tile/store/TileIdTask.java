/*
 * Adapts a tile-by-id operation on TileStoreCleanupTask to a DatabaseStore query callback. Variant
 * 0 calls getTileById and every other value calls updateTileById, each with the stored store and
 * id and the supplied database, and the call's result is returned.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final  class TileIdTask implements DatabaseStore.SqlQueryCallback {
    public final int variant;
    public final TileStoreCleanupTask store;
    public final long id;

    public TileIdTask(TileStoreCleanupTask store, long id, int variant) {
        this.variant = variant;
        this.store = store;
        this.id = id;
    }

    @Override
    public final Object query(SQLiteDatabase database) {
        switch (variant) {
            case 0:
                return TileStoreCleanupTask.getTileById(store, id, database);
            default:
                return TileStoreCleanupTask.updateTileById(store, id, database);
        }
    }
}
