/*
 * Turns one phone-usage evaluation event into at most one add action for a phone-usage timeline
 * entry. createEntries builds the entry and wraps it, or returns an empty list when no entry is
 * built.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.ThriftBool;
import com.dortelor.core.model.events.PhoneUsageEvaluationEvent;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStoreAction;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.PhoneUsageEntry;
import com.dortelor.sdk.util.Clock;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class EntryCreator {

    private final Clock clock;

    public EntryCreator(Clock clock) {
        this.clock = clock;
    }

    @Nullable
    private PhoneUsageEntry createEntry(EventEnvelope<PhoneUsageEvaluationEvent> event) {
        // Each call draws a fresh random id, so feeding the same event twice yields two distinct
        // entries.
        String uniqueId = UUID.randomUUID().toString();
        PhoneUsageEvaluationEvent phoneUsageEvaluationEvent = event.getEvent();
        long now = clock.now();
        // Start and end both take the ingestion time, and the usage count is narrowed with
        // intValue. phoneUsed is true only for ThriftBool.TRUE, so any other value, null included,
        // gives false. Created and updated share one clock reading.
        return new PhoneUsageEntry(
                uniqueId,
                event.getIngestionTime(),
                event.getIngestionTime(),
                phoneUsageEvaluationEvent.usageCount.intValue(),
                phoneUsageEvaluationEvent.phoneUsed == ThriftBool.TRUE ? true : false,
                now,
                now);
    }

    List<TimelineStoreAction> createEntries(EventEnvelope<PhoneUsageEvaluationEvent> event) {
        PhoneUsageEntry phoneUsageEntry = createEntry(event);

        if (phoneUsageEntry == null) {
            return Collections.emptyList();
        }

        return Collections.<TimelineStoreAction>singletonList(
                TimelineStoreAction.add(phoneUsageEntry)
        );
    }
}
