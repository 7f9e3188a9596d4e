package dratafen;

import com.dortelor.sdk.eventtimeline.timelines.creators.g;
import com.dortelor.sdk.eventtimeline.timelines.providers.PhoneUsageEventsProvider;

public interface PhoneUsageCreatorFactory {
    /**
     * Unlike the timeline factory, this takes no entries, only key and the span.
     */
    g create(String key, long start, long end);

    PhoneUsageEventsProvider getProvider();

    com.dortelor.sdk.logging.e getLogger();
}
