/*
 * Wraps a keyed operation on TileStoreCleanupTask as a ThreadGate task. run calls findTileByKey
 * for variant 0 and loadTileByKey for any other variant, passing the stored store and key and
 * returning the result.
 */
package com.dortelor.sdk.tile.store;

import com.dortelor.sdk.util.ThreadGate;

public final  class TileKeyTask implements ThreadGate.Task, ThreadGate.Callback {
    public final int variant;
    public final TileStoreCleanupTask store;
    public final String key;

    public TileKeyTask(TileStoreCleanupTask store, String key, int variant) {
        this.variant = variant;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object run() {
        switch (variant) {
            case 0:
                return TileStoreCleanupTask.findTileByKey(store, key);
            default:
                return TileStoreCleanupTask.loadTileByKey(store, key);
        }
    }
}
