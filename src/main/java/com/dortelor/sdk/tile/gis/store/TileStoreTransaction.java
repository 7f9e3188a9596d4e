/*
 * A single SqlResultCallback that picks one of three database actions by an integer selector and
 * applies it to the store it was built with.
 */
package com.dortelor.sdk.tile.gis.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore;
import com.dortelor.sdk.tile.store.TileStore;
import com.dortelor.sdk.util.database.DatabaseStore;

public final class TileStoreTransaction implements DatabaseStore.SqlResultCallback {
    /**
     * Here 0 reads all GIS tile infos, 1 reads all speed tile infos, and any other value clears
     * the tile store.
     */
    public final int selector;
    public final DatabaseStore target;

    public TileStoreTransaction(DatabaseStore databaseStore, int i) {
        this.selector = i;
        this.target = databaseStore;
    }

    @Override
    public final Object apply(SQLiteDatabase database) {
        // Each branch casts target to the store type it expects, so pairing a selector with the
        // wrong store fails with ClassCastException when apply runs.
        switch (this.selector) {
            case 0:
                return ZippedGisTileStore.readAllTileInfos((ZippedGisTileStore) this.target, database);
            case 1:
                return ZippedSpeedTileStore.readAllTileInfos((ZippedSpeedTileStore) this.target, database);
            default:
                // Reached by every selector other than 0 and 1, for example 2 or -1.
                return TileStore.clearAll((TileStore) this.target, database);
        }
    }
}
