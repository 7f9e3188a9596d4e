/*
 * Failure tracker for venue tile downloads that plugs the shared FailedTileDownloadTracker into
 * the FileStore contract. Clearing its data wipes every tracked failure through the inherited
 * clearAll, and its stored files come from the inherited listFiles.
 */
package com.dortelor.sdk.tile.download.venue;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.tile.download.FailedTileDownloadTracker;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.File;
import java.util.List;

/**
 * Its cacheName differs from its componentName, unlike the GIS tracker, where the two match.
 */
@InjectUsing(componentName = "FailedVenueTileDownloadTracker", cacheName = "FailedTileDownloadTracker")
public class FailedVenueTileDownloadTracker extends FailedTileDownloadTracker implements FileStore {

    /**
     * The GIS tracker uses a different directory name, so the two trackers report different
     * directories.
     */
    private static final String directoryName = "failed-tile-downloads";


    public FailedVenueTileDownloadTracker(KeyValueStore storage, TaggedLogger logger, Clock clock) {
        super(storage, logger, clock);
    }

    @Override
    public void clearData() {
        clearAll();
    }

    @Override
    public String getDirectoryName() {
        return directoryName;
    }

    @Override
    public List<File> getStoredFiles() {
        return listFiles();
    }
}
