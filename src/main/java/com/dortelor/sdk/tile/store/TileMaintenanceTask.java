/*
 * Runs a store-wide maintenance step as a DatabaseStore transaction callback. Variant 0 calls
 * trimTileStore and any other value calls compactTileStore, both with the stored store and the
 * supplied database.
 */
package com.dortelor.sdk.tile.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.util.database.DatabaseStore;

public final  class TileMaintenanceTask implements DatabaseStore.SqlTransactionCallback {
    public final int variant;
    public final TileStoreCleanupTask store;

    public TileMaintenanceTask(TileStoreCleanupTask store, int variant) {
        this.variant = variant;
        this.store = store;
    }

    @Override
    public final void run(SQLiteDatabase database) {
        switch (variant) {
            case 0:
                TileStoreCleanupTask.trimTileStore(store, database);
                // Without this break, variant 0 would fall through and also run compactTileStore.
                break;
            default:
                TileStoreCleanupTask.compactTileStore(store, database);
        }
    }
}
