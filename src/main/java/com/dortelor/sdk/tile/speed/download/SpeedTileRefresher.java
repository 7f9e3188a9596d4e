/*
 * Speed-tile instance of the generic TileRefresher, wired to the speed-tile downloader and zipped
 * store, that also acts as a FileStore so its saved state can be wiped. It keeps its own reference
 * to the same key-value storage it hands to the base class.
 */
package com.dortelor.sdk.tile.speed.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.tile.download.TileRefresher;
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

@InjectUsing(componentName = "SpeedTileRefresher", cacheName = "SpeedTileRefresher")
public class SpeedTileRefresher extends TileRefresher implements FileStore {
    private final KeyValueStore storage;

    public SpeedTileRefresher(TaggedLogger logger, DelayingTaskExecutor taskExecutor,
                              SpeedTileDownloader netClient, ZippedSpeedTileStore tileStore,
                              KeyValueStore storage, Clock clock) {
        super(logger, taskExecutor, netClient, tileStore, storage, clock);
        this.storage = storage;
    }

    @Override
    public List<File> getStoredFiles() {
        // This class keeps no files of its own; what it can clear is the key-value storage.
        return Collections.emptyList();
    }

    @Override
    public void clearData() {
        // Clears every entry in the injected storage, the same instance the base refresher was
        // constructed with.
        storage.clear();
    }
}
