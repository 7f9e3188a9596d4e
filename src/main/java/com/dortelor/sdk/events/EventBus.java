package com.dortelor.sdk.events;

import com.dortelor.com.microsoft.thrifty.StructBuilder;

import androidx.annotation.Nullable;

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
    private final Map<Class<?>, List<EventSubscriber<?>>> subscribers = new HashMap<>();
    private final Map<ControlMessage, List<ControlMessageReceiver>> receivers = new EnumMap<>(ControlMessage.class);

    public EventBus(Clock clock) {
        this.clock = clock;
    }

    public synchronized <T> void subscribe(Class<T> eventClass, EventSubscriber<T> subscriber) {
        List<EventSubscriber<?>> list = subscribers.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(eventClass, list);
        }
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
            list.remove(subscriber);
        }
    }

    public synchronized void unregister(ControlMessageReceiver receiver) {
        for (List<ControlMessageReceiver> list : receivers.values()) {
            list.remove(receiver);
        }
    }

    /**
     * A struct's builder is published as the struct it builds.
     */
    @SuppressWarnings("unchecked")
    public <T> void publish(T event) {
        if (event instanceof StructBuilder) {
            publish(((StructBuilder<?>) event).build());
            return;
        }
        List<EventSubscriber<?>> targets;
        synchronized (this) {
            List<EventSubscriber<?>> list = subscribers.get(event.getClass());
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        EventEnvelope<T> envelope = new EventEnvelope<>(event, clock.now());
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
            receiver.deliver(message, extra);
        }
    }
}
