/*
 * GIS version of LocationBasedTileDownloader that adds no behaviour of its own. It only fixes the
 * concrete types the inherited logic works with: a ZippedGisTileStore for storage and a
 * GisTileDownloader for fetching. These are passed alongside the executor, event bus, event
 * source, guard and clock.
 */
package com.dortelor.sdk.tile.gis.download;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.processguard.Guard;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.tile.gis.store.ZippedGisTileStore;
import com.dortelor.sdk.util.Clock;

/**
 * Declares the same REFERENCE_COUNTED guard type as GisTileDownloader and VenueTileDownloader.
 */
@InjectUsing(componentName = "LocationBasedGisTileDownloader", guardType = Guard.Type.REFERENCE_COUNTED)
public class LocationBasedGisTileDownloader extends LocationBasedTileDownloader {

    public LocationBasedGisTileDownloader(TaggedLogger taggedLogger,
                                          DelayingTaskExecutor executor,
                                          ZippedGisTileStore zippedTileStore,
                                          EventBus eventBus,
                                          EventSource eventSource,
                                          Guard guard,
                                          Clock clock,
                                          GisTileDownloader gisTileDownloader) {
        // Every argument is forwarded unchanged, so a change to the superclass constructor has to
        // be mirrored here.
        super(taggedLogger, executor, zippedTileStore, eventBus, eventSource, guard, clock, gisTileDownloader);
    }
}
