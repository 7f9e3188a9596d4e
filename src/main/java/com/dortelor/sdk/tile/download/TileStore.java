package com.dortelor.sdk.tile.download;

import com.dortelor.sdk.tile.store.TileRow;

import java.io.File;
import java.util.List;

/**
 * A store of zipped tiles as a tile download fills it: one info row per quad key, the tiles'
 * folder, the partial file a download writes first, and the clean-ups.
 */
public interface TileStore {

    TileRow getTile(String quadKey);

    List<TileRow> getAllTiles();

    File getTilesDir();

    File getPartFile();

    void updateTile(String quadKey, long accessTimeMillis, long modifiedTimeMillis);

    void clearDownloads();

    void cleanup();
}
