package app.timeline.provider;

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.creators.g;
import com.dortelor.sdk.logging.e;

public interface TransportTimelineProvider {
  /**
   * Single-result form of TransportTimelineSource.getTransportChanges, taking the same driver,
   * time range and type.
   */
  g getTransportChange(String driverId, long rangeInMillis, long rangeOutMillis, TransportChangeType type);

  com.dortelor.sdk.eventtimeline.timelines.providers.b getTimelineStore();

  e getLogger();
}
