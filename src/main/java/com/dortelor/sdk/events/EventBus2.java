package com.dortelor.sdk.events;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.Event2;
import com.dortelor.sdk.EventTypeRegistry;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Predicate2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's timeline of published events, each kept as an entry.
 */
public class EventBus2 {

    /**
     * The records kept of each event type: readers ask for the latest ones, and streams such as
     * the sensor chunks would otherwise make the timeline grow without end.
     */
    private static final int MAX_RECORDS_PER_TYPE = 100;

    private final List<EventRecord> records = new ArrayList<>();

    /**
     * One event of the timeline.
     */
    public interface Entry {
        Object value();
    }

    /**
     * A published event with its type id (EventTypeRegistry) and its event time.
     */
    public static final class EventRecord implements Entry {
        private final Event2 event;
        private final int eventType;

        EventRecord(Event2 event, int eventType) {
            this.event = event;
            this.eventType = eventType;
        }

        public int getEventType() {
            return eventType;
        }

        public long getTimestamp() {
            return event.eventTime;
        }

        /**
         * The event as the publisher handed it; the record keeps the event itself.
         */
        @Nullable
        public Event2 getEvent(EventPublisher publisher) {
            return event;
        }

        /**
         * The ingestion time, which components name as the oldest they need of this type.
         */
        @Override
        public Object value() {
            return event.ingestionTime;
        }
    }

    /**
     * Keeps a published event in order of event time; an event whose class has no type id is not
     * kept.
     */
    synchronized void add(Event2 event) {
        Object carried = EventTypeRegistry.extractEvent(event);
        Optional<Integer> type = EventTypeRegistry.getEventTypeId(carried == null ? null : carried.getClass());
        if (type.isEmpty()) {
            return;
        }
        int index = records.size();
        while (index > 0 && records.get(index - 1).getTimestamp() > event.eventTime) {
            index--;
        }
        records.add(index, new EventRecord(event, type.get()));
        int kept = 0;
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).eventType == type.get() && ++kept > MAX_RECORDS_PER_TYPE) {
                records.remove(i);
            }
        }
    }

    /**
     * The latest record of one of the types before the given time (strictly), or of all when the
     * time is null.
     */
    public synchronized Optional<EventRecord> getLatestEvent(Collection<Class<? extends Struct>> types,
                                                             @Nullable Long before) {
        for (int i = records.size() - 1; i >= 0; i--) {
            EventRecord record = records.get(i);
            if ((before == null || record.getTimestamp() < before)
                    && types.contains(EventTypeRegistry.getEventClassForId(record.eventType))) {
                return Optional.of(record);
            }
        }
        return Optional.empty();
    }

    /**
     * The latest record of the type up to the time, the time itself included when inclusive.
     */
    public Optional<EventRecord> getLatestEventOfType(Class<? extends Struct> type, long time, boolean inclusive) {
        return getLatestEvent(Collections.<Class<? extends Struct>>singletonList(type), inclusive ? time + 1 : time);
    }

    /**
     * The latest event of the type up to the time (included) that the predicate accepts.
     */
    public synchronized Optional<Event2> getLatestMatchingEvent(Class<? extends Struct> type, long time,
                                                                Predicate2<Event2> predicate) {
        for (int i = records.size() - 1; i >= 0; i--) {
            EventRecord record = records.get(i);
            if (record.getTimestamp() <= time && EventTypeRegistry.getEventClassForId(record.eventType) == type
                    && predicate.apply(record.event)) {
                return Optional.of(record.event);
            }
        }
        return Optional.empty();
    }
}
