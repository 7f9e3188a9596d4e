/*
 * Venue version of TileDownloader. All fetching, storing and failure bookkeeping are inherited and
 * wired here to the venue tile store and the venue failure tracker. The only thing this class adds
 * is the gate that decides whether downloading may happen at all.
 */
package com.dortelor.sdk.tile.download.venue;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.api.HttpClientManager;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.configuration.ConfigurationProvider;
import com.dortelor.sdk.devicestate.DeviceStateReader;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.processguard.Guard;
import com.dortelor.sdk.tile.download.TileDownloadHelper;
import com.dortelor.sdk.tile.download.TileDownloader;
import com.dortelor.sdk.tile.store.TileStore;
import com.dortelor.sdk.util.Clock;

@InjectUsing(componentName = "VenueTileDownloader", guardType = Guard.Type.REFERENCE_COUNTED)
public class VenueTileDownloader extends TileDownloader {
    /**
     * Kept only to answer isDownloadAllowed, since it is not passed to the superclass constructor.
     */
    private ConfigurationManager configManager;

    public VenueTileDownloader(Guard guard, TaggedLogger logger, HttpClientManager clientManager, Clock clock,
                               TileDownloadHelper downloadHelper, TileStore venueTileStore,
                               FailedVenueTileDownloadTracker failedTileDownloadTracker,
                               ConfigurationManager configManager, DeviceStateReader deviceStateReader, ConfigurationProvider configProvider) {
        super(guard, logger, clientManager, clock, downloadHelper, venueTileStore,
                failedTileDownloadTracker, deviceStateReader, configProvider);

        this.configManager = configManager;
    }

    /**
     * Reads the venue flag on every call instead of caching it at construction, so a configuration
     * change takes effect at the next check without rebuilding this downloader.
     */
    @Override
    protected boolean isDownloadAllowed() {
        return configManager.isVenueDownloadEnabled();
    }
}
