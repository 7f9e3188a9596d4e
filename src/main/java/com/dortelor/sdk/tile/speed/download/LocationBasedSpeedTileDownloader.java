/*
 * Binds the generic LocationBasedTileDownloader to speed tiles by giving it the zipped speed-tile
 * store and the speed-tile downloader, and adds no behavior of its own. The injection annotation
 * marks it as reference-counted through the process guard. Every dependency is passed straight to
 * the base constructor, so any change to the base signature must be mirrored here.
 */
package com.dortelor.sdk.tile.speed.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.processguard.Guard;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore;
import com.dortelor.sdk.util.Clock;

@InjectUsing(componentName = "LocationBasedSpeedTileDownloader",
        guardType = Guard.Type.REFERENCE_COUNTED)
public class LocationBasedSpeedTileDownloader extends LocationBasedTileDownloader {
    public LocationBasedSpeedTileDownloader(TaggedLogger logger, DelayingTaskExecutor taskExecutor,
                                            ZippedSpeedTileStore tileStore, EventBus eventBus,
                                            EventSource eventSource, Guard guard, Clock clock,
                                            SpeedTileDownloader downloader) {
        super(logger, taskExecutor, tileStore, eventBus, eventSource, guard, clock, downloader);
    }
}
