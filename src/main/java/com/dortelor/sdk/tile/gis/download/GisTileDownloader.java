/*
 * GIS version of TileDownloader. Download, storage and failure tracking logic are inherited and
 * bound here to the zipped GIS tile store, the GIS failure tracker and a download queue. The class
 * adds only a configuration gate that the base class consults through isDownloadAllowed.
 */
package com.dortelor.sdk.tile.gis.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.api.HttpClientManager;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.configuration.ConfigurationProvider;
import com.dortelor.sdk.devicestate.DeviceStateReader;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.processguard.Guard;
import com.dortelor.sdk.tile.download.TileDownloadQueue;
import com.dortelor.sdk.tile.download.TileDownloader;
import com.dortelor.sdk.tile.gis.store.ZippedGisTileStore;
import com.dortelor.sdk.util.Clock;

@InjectUsing(componentName = "GisTileDownloader", guardType = Guard.Type.REFERENCE_COUNTED)
public class GisTileDownloader extends TileDownloader {

    /**
     * Used only by isDownloadAllowed and not passed to the superclass.
     */
    private final ConfigurationManager configManager;

    public GisTileDownloader(Guard guard,
                             TaggedLogger logger,
                             HttpClientManager clientManager,
                             Clock clock,
                             TileDownloadQueue downloadQueue,
                             ZippedGisTileStore zippedTileStore,
                             FailedGisTileDownloadTracker failedTileDownloadTracker,
                             DeviceStateReader deviceStateReader,
                             ConfigurationProvider configProvider,
                             ConfigurationManager configManager) {
        // The venue downloader passes a TileDownloadHelper in this argument position, while this
        // one passes a TileDownloadQueue.
        super(guard, logger, clientManager, clock, downloadQueue,
                zippedTileStore, failedTileDownloadTracker, deviceStateReader, configProvider);

        this.configManager = configManager;
    }

    /**
     * Reads the GIS flag on every call, so turning it off in configuration blocks the next
     * download check without recreating the downloader.
     */
    @Override
    protected boolean isDownloadAllowed() {
        return configManager.isGisDownloadEnabled();
    }
}
