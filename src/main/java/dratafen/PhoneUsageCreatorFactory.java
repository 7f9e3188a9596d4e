/*
 * Exposes a phone-usage events provider and a logger, and builds a score for a transport over a
 * start-to-end span.
 */
package dratafen;

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.eventtimeline.timelines.providers.PhoneUsageEventsProvider;

public interface PhoneUsageCreatorFactory {
    SafetyScore createEvent(String transportId, long start, long end);

    PhoneUsageEventsProvider getPhoneUsageEventsProvider();

    TaggedLogger getLogger();
}
