/*
 * Callback that receives a loaded list of stationary venues and two locations, either of which may
 * be null.
 */
package app.timeline.callbacks;

import android.location.Location;

import androidx.annotation.Nullable;

import java.util.List;

public interface StationaryVenuesListener {
  void onStationaryVenuesLoaded(List<StationaryVenue> venues, @Nullable Location location1,
                                @Nullable Location location2);
}
