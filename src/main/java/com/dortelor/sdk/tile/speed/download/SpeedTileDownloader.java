/*
 * Downloads speed tiles with the generic TileDownloader, supplying the zipped speed-tile store and
 * the speed-tile failure tracker, and gates every download on the speed-tile switch in
 * ConfigurationManager. All other dependencies go unchanged to the base class.
 * ConfigurationManager is kept here, not in the base, because only isDownloadEnabled reads it.
 */
package com.dortelor.sdk.tile.speed.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.api.HttpClientManager;
import com.dortelor.sdk.configuration.ConfigurationManager;
import com.dortelor.sdk.configuration.ConfigurationProvider;
import com.dortelor.sdk.devicestate.DeviceStateReader;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.processguard.Guard;
import com.dortelor.sdk.tile.download.TileDownloadStore;
import com.dortelor.sdk.tile.download.TileDownloader;
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore;
import com.dortelor.sdk.util.Clock;

@InjectUsing(componentName = "SpeedTileDownloader",
        guardType = Guard.Type.REFERENCE_COUNTED)
public class SpeedTileDownloader extends TileDownloader {
    private ConfigurationManager configurationManager;

    public SpeedTileDownloader(Guard guard, TaggedLogger logger,
                               HttpClientManager httpClientManager, Clock clock,
                               TileDownloadStore tileDownloadStore, ZippedSpeedTileStore tileStore,
                               FailedSpeedTileDownloadTracker failedTileTracker, ConfigurationManager configurationManager,
                               DeviceStateReader deviceStateReader, ConfigurationProvider configurationProvider) {
        super(guard, logger, httpClientManager, clock, tileDownloadStore, tileStore, failedTileTracker, deviceStateReader, configurationProvider);
        this.configurationManager = configurationManager;
    }

    /**
     * Asks ConfigurationManager on every call rather than caching the answer, so a change to the
     * speed-tile setting applies from the next call onward.
     */
    @Override
    protected boolean isDownloadEnabled() {
        return this.configurationManager.isSpeedTilesEnabled();
    }
}
