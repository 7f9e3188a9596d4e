package com.dortelor.sdk.events;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.Event2;
import com.dortelor.sdk.EventTypeRegistry;
import com.dortelor.sdk.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's timeline of published events: the EventBus records each event of a class that a
 * started component requires, and the components look back in it by event time.
 */
public class EventBus2 {

    /**
     * One event of the timeline.
     */
    public interface Entry {
        Object value();
    }

    /**
     * A recorded event: its type id, the time it happened and the time it entered the bus.
     */
    public static final class EventRecord {
        private final Event2 event;
        private final int type;

        EventRecord(Event2 event, int type) {
            this.event = event;
            this.type = type;
        }

        public Integer getType() {
            return type;
        }

        public long getTime() {
            return event.eventTime;
        }

        public long getIngestionTime() {
            return event.ingestionTime;
        }

        public Event2 getEvent(EventPublisher publisher) {
            return event;
        }
    }

    private final List<EventRecord> records = new ArrayList<>();
    private final Set<Class<?>> required = new HashSet<>();

    /**
     * Events of these classes are recorded from now on.
     */
    public synchronized void require(Collection<? extends Class<?>> eventClasses) {
        required.addAll(eventClasses);
    }

    synchronized void record(Event2 event, Object carried) {
        Optional<Integer> type = EventTypeRegistry.getEventTypeId(carried.getClass());
        if (required.contains(carried.getClass()) && type.isPresent()) {
            int index = records.size();
            while (index > 0 && records.get(index - 1).getTime() > event.eventTime) {
                index--;
            }
            records.add(index, new EventRecord(event, type.get()));
        }
    }

    /**
     * The latest record of the class, at or after since (any time when null).
     */
    public Optional<EventRecord> findEvents(Class<? extends Struct> eventClass, @Nullable Long since) {
        List<EventRecord> found = findEvents(Collections.singletonList(eventClass), since == null ? Long.MIN_VALUE : since, null, true, true);
        return found.isEmpty() ? Optional.empty() : Optional.of(found.get(found.size() - 1));
    }

    /**
     * With latest, the latest record of the class at or before time; else the earliest at or after it.
     */
    public Optional<EventRecord> findEvents(Class<? extends Struct> eventClass, long time, boolean latest) {
        return findEvents(Collections.singletonList(eventClass), time, latest);
    }

    public Optional<EventRecord> findEvents(List<Class<? extends Struct>> eventClasses, long time, boolean latest) {
        List<EventRecord> found = latest
                ? findEvents(eventClasses, Long.MIN_VALUE, time, true, true)
                : findEvents(eventClasses, time, null, true, true);
        return found.isEmpty() ? Optional.empty() : Optional.of(found.get(latest ? found.size() - 1 : 0));
    }

    public List<EventRecord> findEvents(Class<? extends Struct> eventClass, long from, @Nullable Long to,
                                        boolean fromIncluded, boolean toIncluded) {
        return findEvents(Collections.singletonList(eventClass), from, to, fromIncluded, toIncluded);
    }

    /**
     * The records of the classes from from until to (no end when null), in time order.
     */
    public synchronized List<EventRecord> findEvents(List<Class<? extends Struct>> eventClasses, long from,
                                                     @Nullable Long to, boolean fromIncluded, boolean toIncluded) {
        List<EventRecord> found = new ArrayList<>();
        for (EventRecord record : records) {
            long time = record.getTime();
            boolean afterFrom = fromIncluded ? time >= from : time > from;
            boolean beforeTo = to == null || (toIncluded ? time <= to : time < to);
            if (afterFrom && beforeTo && eventClasses.contains(EventTypeRegistry.getEventClassForId(record.type))) {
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
        return latest != null && latest.getTime() >= since ? Optional.of(latest) : Optional.empty();
    }
}
