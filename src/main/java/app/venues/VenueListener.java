/*
 * Callback receiving the nearest venues together with a success flag.
 */
package app.venues;

import java.util.List;

/**
 * Venue listener.
 */
public interface VenueListener {

  void onNearestVenues(boolean success, List<Venue> nearestVenues);

}
