/*
 * Plain holder for one venue: id, sub-tile id, coordinates and tags, all public, mutable fields.
 */
package app.venues;

import java.util.List;

public class Venue {

  public long id;
  public long subTileId;
  public double latitude;
  public double longitude;
  public List<VenueTag> tags;

  public Venue(long id, long subTileId, double latitude, double longitude, List<VenueTag> tags) {
    this.id = id;
    this.subTileId = subTileId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.tags = tags;
  }
}
