/*
 * Refresher for GIS tiles that feeds the GIS downloader and the zipped GIS tile store into the
 * shared TileRefresher logic. It also exposes its key-value store through FileStore, so its state
 * can be wiped on request while it reports no files of its own.
 */
package com.dortelor.sdk.tile.gis.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.tile.download.TileRefresher;
import com.dortelor.sdk.tile.gis.store.ZippedGisTileStore;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

@InjectUsing(componentName = "GisTileRefresher", cacheName = "GisTileRefresher")
public class GisTileRefresher extends TileRefresher implements FileStore {

    /**
     * The same instance given to the superclass constructor, kept here so clearData can reach it.
     */
    private final KeyValueStore storage;

    public GisTileRefresher(TaggedLogger logger,
                            DelayingTaskExecutor executor,
                            GisTileDownloader tileDownloader,
                            ZippedGisTileStore tileStore,
                            KeyValueStore storage,
                            Clock clock) {
        super(logger, executor, tileDownloader, tileStore, storage, clock);
        this.storage = storage;
    }

    @Override
    public void clearData() {
        // Clears the entire store in one call rather than removing selected keys.
        storage.clear();
    }

    @Override
    public List<File> getStoredFiles() {
        // Returns an immutable empty list because this refresher owns no files.
        return Collections.emptyList();
    }
}
