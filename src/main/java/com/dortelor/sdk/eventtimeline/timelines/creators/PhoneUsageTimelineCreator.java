/*
 * Listens on the event bus for phone usage evaluation events and writes the store actions that
 * EntryCreator derives from each event into the timeline store. The subscriber runs on the given
 * task executor. Nothing arrives until subscribe is called, and once the killswitch fires the same
 * subscriber instance is unregistered, so later evaluations are no longer stored.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.PhoneUsageEvaluationEvent;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.threading.executors.TaskExecutor;

import java.util.Map;

/**
 * Keeps each published phone usage evaluation in the timeline, as the entry that EntryCreator
 * makes of it.
 */
@InjectUsing(componentName = "PhoneUsageTimelineCreator")
public class PhoneUsageTimelineCreator implements KillswitchListener {

    private final EventBus eventBus;
    private final TimelineStore timelineStore;
    private final EntryCreator entryCreator;
    private final EventSubscriber<PhoneUsageEvaluationEvent> subscriber;

    public PhoneUsageTimelineCreator(EventBus eventBus, TaskExecutor executor, TimelineStore timelineStore,
                                     EntryCreator entryCreator) {
        this.eventBus = eventBus;
        this.timelineStore = timelineStore;
        this.entryCreator = entryCreator;
        // The subscriber is built once and kept in a field because onKillswitchActivated must
        // unregister the very instance that subscribe registered.
        this.subscriber = new EventSubscriber<PhoneUsageEvaluationEvent>(executor, "PhoneUsageTimelineCreator") {
            @Override
            protected void onEvent(EventEnvelope<PhoneUsageEvaluationEvent> envelope) {
                // All actions made from one event go to a single apply call, so they are written
                // in one transaction together.
                PhoneUsageTimelineCreator.this.timelineStore.apply(
                        PhoneUsageTimelineCreator.this.entryCreator.createEntries(envelope));
            }
        };
    }

    @Nullable
    @Override
    public Map<Class<? extends Struct>, Long> getRequiredEvents() {
        return null;
    }

    @Override
    public void onKillswitchActivated() {
        eventBus.unregister(subscriber);
    }

    @Override
    public void subscribe() {
        eventBus.subscribe(PhoneUsageEvaluationEvent.class, subscriber);
    }
}
