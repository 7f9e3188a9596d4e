package app.solrobex;

import com.dortelor.sdk.eventtimeline.timelines.creators.g;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.t;
import com.dortelor.sdk.logging.e;

import java.util.List;

/**
 * Inputs for venue classification, where classifyVenue reduces a list of entries to one result.
 */
public interface VenueMetrics {
  float getMinConfidence();

  g classifyVenue(String s, List<? extends t> list);

  double getDensity();

  int getSampleCount();

  double getDistanceMeters();

  float getSpeed();

  float getAccuracy();

  e getLogger();
}
