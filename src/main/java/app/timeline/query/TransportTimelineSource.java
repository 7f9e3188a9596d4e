/*
 * Returns a list of SafetyScore values for a driver, a time range and a creators-package change
 * type. It exposes the harsh-driving events provider as getTimelineStore and also gives a logger.
 */
package app.timeline.query;

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore;
import com.dortelor.sdk.logging.TaggedLogger;

import java.util.List;

public interface TransportTimelineSource {
  com.dortelor.sdk.eventtimeline.timelines.providers.HarshDrivingEvaluationEventsProvider getTimelineStore();

  List<SafetyScore> getTransportChanges(String driverId, long rangeInMillis, long rangeOutMillis, TransportChangeType type);

  TaggedLogger getLogger();
}
