/*
 * Turns each published transport change event into a new transport change row in the timeline
 * store. The event's transport state is mapped to a TransportChangeType by checking its sub-states
 * in a fixed order. The row takes the envelope's start time as its event time and the clock's
 * current time as its update time. Rows are only added here, never updated or deleted. subscribe
 * registers the subscriber and the killswitch unregisters it.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.TransportChangeEvent;
import com.dortelor.core.model.events.TransportState;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStoreAction;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.util.Clock;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Puts each transport change that the transport change detector publishes on the timeline: from
 * the change's start on, the user was in its transport state.
 */
@InjectUsing(componentName = "TransportChangeTimelineCreator")
public class TransportChangeTimelineCreator implements KillswitchListener {

    private final EventBus eventBus;
    private final TimelineStore store;
    private final Clock clock;
    private final EventSubscriber<TransportChangeEvent> subscriber;

    public TransportChangeTimelineCreator(EventBus eventBus, TaskExecutor executor, TimelineStore store, Clock clock) {
        this.eventBus = eventBus;
        this.store = store;
        this.clock = clock;
        // Kept as a field so that onKillswitchActivated can unregister the same instance that
        // subscribe registered.
        this.subscriber = new EventSubscriber<TransportChangeEvent>(executor, "TransportChangeTimelineCreator") {
            @Override
            protected void onEvent(EventEnvelope<TransportChangeEvent> envelope) {
                // Each event gets a fresh random id, no correlation id and starts active. Its
                // event time is when the change began (the envelope's start time), while updatedAt
                // records when the row was made, which can be later.
                TransportChangeType type = toType(envelope.getEvent().transportState);
                store.apply(Collections.singletonList(TimelineStoreAction.add(new TransportChangeEntry(
                        UUID.randomUUID().toString(), type, null, envelope.getStartTime(), clock.now(), false))));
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
        eventBus.subscribe(TransportChangeEvent.class, subscriber);
    }

    /**
     * The first non-null sub-state wins, in the order checked. A state with both stationaryState
     * and carState set maps to STATIONARY, and one with walkingState and onFootState set maps to
     * TRANSPORT_WALKING.
     */
    private static TransportChangeType toType(TransportState state) {
        if (state.stationaryState != null) {
            return TransportChangeType.STATIONARY;
        } else if (state.carState != null) {
            return TransportChangeType.TRANSPORT_CAR;
        } else if (state.busState != null) {
            return TransportChangeType.TRANSPORT_BUS;
        } else if (state.trainState != null) {
            return TransportChangeType.TRANSPORT_TRAIN;
        } else if (state.tramState != null) {
            return TransportChangeType.TRANSPORT_TRAM;
        } else if (state.railState != null) {
            return TransportChangeType.TRANSPORT_RAIL;
        } else if (state.vehicleState != null) {
            return TransportChangeType.TRANSPORT_VEHICLE;
        } else if (state.motorcycleState != null) {
            return TransportChangeType.TRANSPORT_MOTORCYCLE;
        } else if (state.bikingState != null) {
            return TransportChangeType.TRANSPORT_BIKING;
        } else if (state.walkingState != null) {
            return TransportChangeType.TRANSPORT_WALKING;
        } else if (state.runningState != null) {
            return TransportChangeType.TRANSPORT_RUNNING;
        } else if (state.onFootState != null) {
            return TransportChangeType.TRANSPORT_ON_FOOT;
        } else if (state.unknownState != null) {
            return TransportChangeType.TRANSPORT_UNKNOWN;
        }
        // Reached only when every checked sub-state is null, so an empty state counts as off the
        // grid.
        return TransportChangeType.OFF_THE_GRID;
    }
}
