package weltarex;

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore;
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportEventBuilder;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry;

import java.util.List;

public interface TimelineCreatorFactory {
    /**
     * Returns the score built from the waypoints over the start to end span, for the transport.
     */
    SafetyScore createTimeline(List<LocationEntry> waypoints, String transportId, long start, long end);

    TransportEventBuilder getTimelineCreator();

    float getConfidence();
}
