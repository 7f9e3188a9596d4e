package com.dortelor.sdk.events;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.EventTypeRegistry;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's timeline of published events, each kept as an entry.
 */
public class EventTimeline {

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
        private final Event event;
        private final int eventType;

        EventRecord(Event event, int eventType) {
            this.event = event;
            this.eventType = eventType;
        }

        public int getEventType() {
            return eventType;
        }

        public long getTimestamp() {
            return event.eventTime;
        }

        public long getIngestionTime() {
            return event.ingestionTime;
        }

        /**
         * The event as the publisher handed it; the record keeps the event itself.
         */
        @Nullable
        public Event getEvent(EventPublisher publisher) {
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
    synchronized void add(Event event) {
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
    public synchronized Optional<Event> getLatestMatchingEvent(Class<? extends Struct> type, long time,
                                                                Predicate<Event> predicate) {
        for (int i = records.size() - 1; i >= 0; i--) {
            EventRecord record = records.get(i);
            if (record.getTimestamp() <= time && EventTypeRegistry.getEventClassForId(record.eventType) == type
                    && predicate.apply(record.event)) {
                return Optional.of(record.event);
            }
        }
        return Optional.empty();
    }

    /**
     * The latest record of the class at or after since (any time when null).
     */
    public Optional<EventRecord> findEvents(Class<? extends Struct> eventClass, @Nullable Long since) {
        List<EventRecord> found = findEvents(Collections.<Class<? extends Struct>>singletonList(eventClass),
                since == null ? Long.MIN_VALUE : since, null, true, true);
        return found.isEmpty() ? Optional.empty() : Optional.of(found.get(found.size() - 1));
    }

    public Optional<EventRecord> findEvents(Class<? extends Struct> eventClass, long time, boolean latest) {
        return findEvents(Collections.<Class<? extends Struct>>singletonList(eventClass), time, latest);
    }

    /**
     * With latest, the latest record of the classes at or before time; else the earliest at or after it.
     */
    public Optional<EventRecord> findEvents(List<Class<? extends Struct>> eventClasses, long time, boolean latest) {
        List<EventRecord> found = latest
                ? findEvents(eventClasses, Long.MIN_VALUE, time, true, true)
                : findEvents(eventClasses, time, null, true, true);
        return found.isEmpty() ? Optional.empty() : Optional.of(found.get(latest ? found.size() - 1 : 0));
    }

    public List<EventRecord> findEvents(Class<? extends Struct> eventClass, long from, @Nullable Long to,
                                        boolean fromIncluded, boolean toIncluded) {
        return findEvents(Collections.<Class<? extends Struct>>singletonList(eventClass), from, to, fromIncluded, toIncluded);
    }

    /**
     * The records of the classes from from until to (no end when null), in time order.
     */
    public synchronized List<EventRecord> findEvents(List<Class<? extends Struct>> eventClasses, long from,
                                                     @Nullable Long to, boolean fromIncluded, boolean toIncluded) {
        List<EventRecord> found = new ArrayList<>();
        for (EventRecord record : records) {
            long time = record.getTimestamp();
            boolean afterFrom = fromIncluded ? time >= from : time > from;
            boolean beforeTo = to == null || (toIncluded ? time <= to : time < to);
            if (afterFrom && beforeTo && eventClasses.contains(EventTypeRegistry.getEventClassForId(record.eventType))) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * The latest record of any class at or after since.
     */
    public synchronized Optional<EventRecord> findLatestEvent(long since) {
        EventRecord latest = records.isEmpty() ? null : records.get(records.size() - 1);
        return latest != null && latest.getTimestamp() >= since ? Optional.of(latest) : Optional.empty();
    }
}
