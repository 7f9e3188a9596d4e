/*
 * Shared base for call detectors. It holds the listener given to start, a started flag that
 * subclasses turn into real listening through startListening and stopListening, and an inCall
 * flag. Subclasses report transitions through startCall and endCall, which tag each report with
 * getDetectorType. getRequiredEvents combines the store's latest moving-state record with this
 * detector's latest call-start event.
 */
package com.dortelor.sdk.phone;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.CallEvent;
import com.dortelor.core.model.events.EntryFilter;
import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.ForcedMovingStateEvent;
import com.dortelor.core.model.events.MovingStateEvent;
import com.dortelor.core.model.events.UnconfirmedMovingStateEvent;
import com.dortelor.core.model.events.UnknownStateEvent;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.movingstate.evaluator.MovingStateEvaluator;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.Predicate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

abstract class BaseCallDetector implements CallDetector {

    private final Clock clock;
    private final EventSource eventStore;
    private final EventTimeline eventReader;

    /**
     * Stays null until start is called, and notifications before then are dropped.
     */
    @Nullable private CallStateChangeListener listener;
    private boolean started;
    /** Whether this detector has reported a call that has not ended yet. */
    volatile boolean inCall;

    BaseCallDetector(Clock clock, EventSource eventStore, EventTimeline eventReader) {
        this.clock = clock;
        this.eventStore = eventStore;
        this.eventReader = eventReader;
    }

    @Override
    public void start(CallStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening once; true while the detector listens.
     */
    @Override
    public synchronized boolean isAvailable() {
        // Only the first call after construction or after stop runs startListening. The result is
        // true on every call.
        if (!started) {
            startListening();
            started = true;
        }
        return true;
    }

    /**
     * Stops listening; true when the detector was listening.
     */
    @Override
    public synchronized boolean stop() {
        if (!started) {
            return false;
        }
        // Listening is torn down before the flag clears, so a later isAvailable starts it again.
        stopListening();
        started = false;
        return true;
    }

    @Override
    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * A call of this detector's type began at time: the listener gets state 1.
     */
    void startCall(long time) {
        inCall = true;
        notifyListener(time, (byte) 1);
    }

    /**
     * The call ended at time: the listener gets state 0.
     */
    void endCall(long time) {
        inCall = false;
        notifyListener(time, (byte) 0);
    }

    private void notifyListener(long time, byte state) {
        // Reads the field once, so the null check and the call use the same reference.
        CallStateChangeListener target = listener;
        if (target != null) {
            target.onCallStateChange(time, state, getDetectorType());
        }
    }

    abstract void startListening();

    abstract void stopListening();

    /**
     * State 1 is the value startCall reports, so this marks a call start.
     */
    boolean isStateActive(Event e) {
        CallEvent callEvent = e.eventProperty.callEvent;
        return callEvent != null && callEvent.state == 1;
    }

    /**
     * Finds the latest moving state event. If it is a MovingStateEvent and the
     * event before it is an UnknownStateEvent or UnconfirmedMovingStateEvent,
     * that earlier event is returned instead.
     *
     * @return The matching event record, or null if not present.
     */
    @Nullable
    EventTimeline.EventRecord findCallEvent() {
        // Passing null as the bound fetches the newest moving-state record.
        Optional<EventTimeline.EventRecord> latestEvent =
            eventReader.getLatestEvent(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, null);
        if (latestEvent.isEmpty()) {
            return null;
        }

        Class<? extends com.dortelor.com.microsoft.thrifty.Struct> eventType =
            eventStore.getEventClass(
                latestEvent.get().getEventType()
            );
        // Returns null when the class is unknown or is not one of the four moving-state classes.
        if (eventType != null && isCallEventType(eventType)) {
            if (
                eventType == MovingStateEvent.class
            ) {
                // Looks up the record bounded by the latest one's timestamp. For example, if the
                // newest is a MovingStateEvent and this one is an UnknownStateEvent, the
                // UnknownStateEvent record is returned.
                Optional<EventTimeline.EventRecord> preUnknown =
                    eventReader.getLatestEvent(
                        MovingStateEvaluator.MOVING_STATE_EVENT_TYPES,
                        latestEvent.get().getTimestamp()
                    );

                if (preUnknown.isPresent()) {
                    eventType =
                        eventStore.getEventClass(
                            preUnknown.get().getEventType()
                        );
                    if (
                        eventType == UnknownStateEvent.class ||
                            eventType == UnconfirmedMovingStateEvent.class
                    ) {
                        latestEvent = preUnknown;
                    }
                }
            }
            return latestEvent.get();
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> requiredEvents = new HashMap<>();

        EventTimeline.EventRecord latestCall = findCallEvent();
        // With no moving-state record, the method returns null rather than an empty map.
        if (latestCall == null) {
            return null;
        }

        Class<? extends com.dortelor.com.microsoft.thrifty.Struct> callEventType =
            eventStore.getEventClass(
                latestCall.getEventType()
            );
        if (callEventType != null) {
            // putByClass fills the map through a raw HashMap cast, keyed by the record's event
            // class.
            EntryFilter.putByClass(
                latestCall, (HashMap) requiredEvents, callEventType
            );
        }

        Event latestDetectorEvent = findLatestEvent(getDetectorType());
        // The call event counts only if it is a start and not older than the moving-state record.
        // A start at time 120 after a record at 100 is kept, while one at 90 is skipped.
        if (
            latestDetectorEvent != null &&
                isStateActive(latestDetectorEvent) &&
                latestDetectorEvent.eventTime >= latestCall.getTimestamp()
        ) {
            requiredEvents.put(CallEvent.class, latestDetectorEvent.ingestionTime);
        }

        return requiredEvents;
    }

    @Nullable
    Event findLatestEvent(final byte callType) {
        // Searches CallEvents up to the current clock time for the newest one whose type equals
        // callType.
        Optional<Event> event = eventReader.getLatestMatchingEvent(
            CallEvent.class,
            clock.now(),
            new Predicate<Event>() {
                @Override
                public boolean apply(Event event) {
                    CallEvent callEvent = event.eventProperty.callEvent;
                    // The null check comes first because comparing a null Byte to the byte would
                    // unbox it and throw.
                    return callEvent != null && callEvent.type != null && callEvent.type == callType;
                }
            }
        );

        return event.isPresent() ? event.get() : null;
    }

    private boolean isCallEventType(Class<? extends com.dortelor.com.microsoft.thrifty.Struct> eventType) {
        return Arrays.asList(
            MovingStateEvent.class,
            ForcedMovingStateEvent.class,
            UnknownStateEvent.class,
            UnconfirmedMovingStateEvent.class
        ).contains(eventType);
    }

    abstract byte getDetectorType();
}
