package app.tiles;

import java.util.List;

/**
 * Listener for tile info.
 */
public interface TileListener {

  /**
   * Delivers tile metadata in a single call as a list of entries.
   */
  void onTiles(List<TileCacheEntry> tiles);

}
