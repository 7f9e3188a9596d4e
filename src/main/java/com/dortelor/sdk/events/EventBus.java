/*
 * Routes each published object to the subscribers of its exact runtime class, and routes each
 * control message to the receivers registered for it. Handlers run on their own executors through
 * deliver. The maps are guarded by the bus lock. Each delivery copies its target list under the
 * lock and hands out the messages after releasing it. Objects wrapped in an Event are unwrapped
 * and also recorded in the EventTimeline, which subscribeSticky replays.
 */
package com.dortelor.sdk.events;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.sdk.util.Clock;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes events (by their class) and control messages to the components registered for them.
 */
public class EventBus {

    private final Clock clock;
    private final EventTimeline eventTimeline;
    /**
     * Lookup uses getClass(), so a subscriber to a supertype or interface receives nothing for its
     * subclasses.
     */
    private final Map<Class<?>, List<EventSubscriber<?>>> subscribers = new HashMap<>();
    private final Map<ControlMessage, List<ControlMessageReceiver>> receivers = new EnumMap<>(ControlMessage.class);

    public EventBus(Clock clock, EventTimeline eventTimeline) {
        this.clock = clock;
        this.eventTimeline = eventTimeline;
    }

    /**
     * Subscribes each handler to its class; the recorded events of those classes from since on
     * are handed to them first, in time order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void subscribeSticky(Map<Class<? extends Struct>, EventSubscriber<?>> handlers, long since) {
        for (Map.Entry<Class<? extends Struct>, EventSubscriber<?>> handler : handlers.entrySet()) {
            subscribe((Class) handler.getKey(), (EventSubscriber) handler.getValue());
        }
        List<Class<? extends Struct>> classes = new ArrayList<>(handlers.keySet());
        // Both ends are included and there is no upper bound, so this replays every record at or
        // after since. The whole method holds the bus lock, which publish also takes to record an
        // event and snapshot subscribers, so each event is either replayed here or delivered live
        // afterwards.
        for (EventTimeline.EventRecord record : eventTimeline.findEvents(classes, since, null, true, true)) {
            Event event = record.getEvent(null);
            EventEnvelope envelope = EventEnvelope.create(null, event, event.ingestionTime);
            ((EventSubscriber) handlers.get(envelope.getEvent().getClass())).deliver(envelope);
        }
    }

    public synchronized <T> void subscribe(Class<T> eventClass, EventSubscriber<T> subscriber) {
        List<EventSubscriber<?>> list = subscribers.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(eventClass, list);
        }
        // Duplicates are not checked, so a subscriber added twice receives each event twice.
        list.add(subscriber);
    }

    public synchronized void register(ControlMessage message, ControlMessageReceiver receiver) {
        List<ControlMessageReceiver> list = receivers.get(message);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(message, list);
        }
        list.add(receiver);
    }

    public synchronized void unregister(EventSubscriber<?> subscriber) {
        for (List<EventSubscriber<?>> list : subscribers.values()) {
            // remove drops only the first occurrence in each list. Emptied lists stay in the map,
            // and hasSubscribers treats them as having no subscribers.
            list.remove(subscriber);
        }
    }

    public synchronized void unregister(ControlMessageReceiver receiver) {
        for (List<ControlMessageReceiver> list : receivers.values()) {
            list.remove(receiver);
        }
    }

    public synchronized boolean hasSubscribers(Class<?> eventClass) {
        List<EventSubscriber<?>> list = subscribers.get(eventClass);
        return list != null && !list.isEmpty();
    }

    /**
     * A struct's builder is published as the struct it builds, and an Event as the event it
     * carries, entered at the Event's ingestion time; an Event is kept in the event timeline.
     */
    public <T> void publish(T event) {
        if (event instanceof StructBuilder) {
            // The built struct is published again, so it passes through the Event and plain-object
            // checks below.
            publish(((StructBuilder<?>) event).build());
            return;
        }
        if (event instanceof Event) {
            Event carried = (Event) event;
            // The envelope takes its times from the Event and not from the bus clock.
            deliver(EventEnvelope.create(null, carried, carried.ingestionTime), carried);
            return;
        }
        // Any other object is stamped with the clock's current time as both its ingestion time and
        // its event time.
        deliver(new EventEnvelope<>(event, clock.now()), null);
    }

    /**
     * An event an Event carries is recorded in the timeline as it is handed on.
     */
    @SuppressWarnings("unchecked")
    private <T> void deliver(EventEnvelope<T> envelope, @Nullable Event carrier) {
        List<EventSubscriber<?>> targets;
        synchronized (this) {
            if (carrier != null) {
                // Recording happens inside the lock, so the timeline and the subscriber snapshot
                // stay consistent with subscribeSticky's replay.
                eventTimeline.add(carrier);
            }
            List<EventSubscriber<?>> list = subscribers.get(envelope.getEvent().getClass());
            // A copy is taken, so delivery runs without the lock and is unaffected by concurrent
            // subscribe or unregister calls.
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (EventSubscriber<?> subscriber : targets) {
            ((EventSubscriber<T>) subscriber).deliver(envelope);
        }
    }

    public void publish(ControlMessage message, @Nullable Object extra) {
        List<ControlMessageReceiver> targets;
        synchronized (this) {
            List<ControlMessageReceiver> list = receivers.get(message);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (ControlMessageReceiver receiver : targets) {
            // Each receiver's deliver only posts to its executor, so this loop does not wait for
            // handlers to finish.
            receiver.deliver(message, extra);
        }
    }
}
