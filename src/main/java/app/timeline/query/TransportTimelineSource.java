package app.timeline.query;

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.creators.g;
import com.dortelor.sdk.logging.e;

import java.util.List;

/**
 * Returns every transport change of the given type for the driver between the two millisecond
 * bounds.
 */
public interface TransportTimelineSource {
  com.dortelor.sdk.eventtimeline.timelines.providers.b getTimelineStore();

  List<g> getTransportChanges(String driverId, long rangeInMillis, long rangeOutMillis, TransportChangeType type);

  e getLogger();
}
