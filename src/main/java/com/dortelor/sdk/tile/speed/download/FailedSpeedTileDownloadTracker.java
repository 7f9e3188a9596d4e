/*
 * Records failed speed-tile downloads through the inherited FailedTileDownloadTracker logic, which
 * is given the injected key-value storage, clock and logger, and exposes that record as a
 * FileStore. Listing and clearing stored files delegate to the inherited listStoredFiles and
 * deleteStoredFiles, which work inside the folder named by getFolderName.
 */
package com.dortelor.sdk.tile.speed.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.tile.download.FailedTileDownloadTracker;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.KeyValueStore;

import java.io.File;
import java.util.List;

@InjectUsing(componentName = "FailedSpeedTileDownloadTracker", cacheName = "FailedSpeedTileDownloadTracker")
public class FailedSpeedTileDownloadTracker extends FailedTileDownloadTracker implements FileStore {
    /**
     * Folder name handed to the inherited file listing and deletion through getFolderName.
     */
    private static final String folderName = "failed-speed-tile-downloads";

    public FailedSpeedTileDownloadTracker(KeyValueStore storage, TaggedLogger logger, Clock clock) {
        super(storage, logger, clock);
    }

    @Override
    public List<File> getStoredFiles() {
        return listStoredFiles();
    }

    @Override
    public String getFolderName() {
        return folderName;
    }

    @Override
    public void clearData() {
        deleteStoredFiles();
    }
}
