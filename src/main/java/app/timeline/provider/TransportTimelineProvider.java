/*
 * Contract that supplies a SafetyScore for a driver, a time range and a change type, plus a
 * harsh-driving evaluation events provider and a logger. Its TransportChangeType comes from the
 * creators package, not from the tempinterface one TransportChangeEvent uses.
 */
package app.timeline.provider;

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore;
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.providers.HarshDrivingEvaluationEventsProvider;
import com.dortelor.sdk.logging.TaggedLogger;

public interface TransportTimelineProvider {
  SafetyScore getTransportChange(String driverId, long rangeInMillis, long rangeOutMillis, TransportChangeType type);

  HarshDrivingEvaluationEventsProvider getHarshDrivingEvaluationEventsProvider();

  TaggedLogger getLogger();
}
