/*
 * Accessor contract for venue data: numeric readings (minimum confidence, density, sample count,
 * distance in meters, speed, accuracy), a logger, and classifyVenue, which turns a string and a
 * list of location entries into a SafetyScore.
 */
package app.solrobex;

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry;
import com.dortelor.sdk.logging.TaggedLogger;

import java.util.List;

public interface VenueMetrics {
  float getMinConfidence();

  SafetyScore classifyVenue(String s, List<LocationEntry> list);

  double getDensity();

  int getSampleCount();

  double getDistanceMeters();

  float getSpeed();

  float getAccuracy();

  TaggedLogger getLogger();
}
