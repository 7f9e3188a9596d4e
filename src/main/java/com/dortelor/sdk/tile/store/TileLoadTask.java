/*
 * Wraps a per-tile operation on TileStoreCleanupTask as a ThreadGate task. run calls loadTile for
 * variant 0 and loadTileData for any other variant, passing the stored store and tile id and
 * returning the result.
 */
package com.dortelor.sdk.tile.store;

import com.dortelor.sdk.util.ThreadGate;

public final  class TileLoadTask implements ThreadGate.Task {
    public final int variant;
    public final TileStoreCleanupTask store;
    public final long tileId;

    public TileLoadTask(TileStoreCleanupTask store, long tileId, int variant) {
        this.variant = variant;
        this.store = store;
        this.tileId = tileId;
    }

    @Override
    public final Object run() {
        switch (variant) {
            case 0:
                return TileStoreCleanupTask.loadTile(store, tileId);
            default:
                return TileStoreCleanupTask.loadTileData(store, tileId);
        }
    }
}
