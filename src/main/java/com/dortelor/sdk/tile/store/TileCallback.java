package com.dortelor.sdk.tile.store;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * This will be triggered when there is a tile response available.
 */
public interface TileCallback {
    /**
     * This will be called when a parsed tile response is available.
     * @param id The tile ID.
     * @param lat The tile center latitude, at which this tile is centered at.
     * @param lon The tile center longitude, at which this tile is centered at.
     * @param polygon A object detailing the exact shape of this tile.
     * @param tags Extra meta-data obtained as tags.
     * @return true to go on with the next tile, false to stop.
     */
    boolean onTile(long id, double lat, double lon, @Nullable TilePolygon polygon, Map<String, String> tags);

    /**
     * Called when processing of the tile data ends.
     * @param success True if all tile data was processed without error, false otherwise.
     */
    void onComplete(boolean success, String quadKey);

    /**
     * @return true to go on loading the tile data, false to abort.
     */
    boolean isCached(String quadKey, long lastModified);
}
