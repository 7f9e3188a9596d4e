package weltarex;

import com.dortelor.sdk.eventtimeline.timelines.creators.g;
import com.dortelor.sdk.eventtimeline.timelines.creators.n;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.t;

import java.util.List;

public interface TimelineCreatorFactory {
    /**
     * Returns a g built from the entries over the start to end span, under key.
     */
    g create(List<? extends t> entries, String key, long start, long end);

    n getTimelineCreator();

    float getConfidence();
}
