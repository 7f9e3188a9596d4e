/*
 * Runs a transport-mode state machine over events read from the event bus and the event timeline.
 * An SdkStartedEvent records the startup time, replays recent moving-state events through
 * dispatchEvent, then subscribes sticky handlers for eight event types. Stationary, geofenceless
 * stationary and stopped events are held in queuedEvents while the on-device classifier runs, and
 * they are dispatched when its stopped message arrives. dispatchEvent asks the current State
 * (cached in stateHolder and rebuilt by TransportStateEvaluator after invalidation) for the next
 * state, and changeState stores it and publishes the event that timed states build. Classification
 * events are applied only while transportActiveHolder says the latest moving-state event is a
 * moving or forced-moving one.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.sdk.killswitch.KillswitchListener;
import app.eventtimeline.EventTimelineThriftUtil;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.core.model.events.ForcedMovingStateEvent;
import com.dortelor.core.model.events.GeofencelessStationaryStateEvent;
import com.dortelor.core.model.events.MovingStateEvent;
import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.core.model.events.StationaryStateEvent;
import com.dortelor.core.model.events.StoppedStateEvent;
import com.dortelor.core.model.events.TransportChangeEvent;
import com.dortelor.core.model.events.TransportClassificationEvent;
import com.dortelor.core.model.events.UnconfirmedMovingStateEvent;
import com.dortelor.core.model.events.UnknownStateEvent;
import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.core.model.events.Location2;
import com.dortelor.sdk.EventTypeRegistry;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventTimeline.EventRecord;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventPublisher;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.events.ControlMessageReceiver;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.State;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.ChainedState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.TimedState;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.movingstate.evaluator.MovingStateEvaluator;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.CachedValue;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@InjectUsing(componentName = "TransportChangeDetector")
public class TransportChangeDetector implements KillswitchListener {
    private static final String TAG = "TransportChangeDetector";
    private final TaggedLogger logger;
    private final DelayingTaskExecutor executor;
    private final EventTimelineThriftUtil dataProvider;
    private final EventBus eventBus;
    private final EventTimeline eventTimeline;
    private final EventPublisher eventSource;
    /**
     * Current state of the machine; computed lazily from the timeline, replaced by changeState,
     * and recomputed after onKillswitchActivated invalidates it.
     */
    private final CachedValue<State> stateHolder;
    private final Clock clock;
    /**
     * Envelopes of the three stationary/stopped event types held while classifierRunning is true;
     * emptied only by processQueuedEvents, and read by classifyTransport and isAfterStartup to
     * order classifications against them.
     */
    private final List<EventEnvelope<?>> queuedEvents;
    /**
     * True when the latest moving-state event is a MovingStateEvent or ForcedMovingStateEvent;
     * derived from the timeline on first read, then overwritten by every event that passes through
     * EventHandler.onEvent without being queued.
     */
    private final CachedValue<Boolean> transportActiveHolder;
    /**
     * Start time of the latest SdkStartedEvent; while it is null, isAfterStartup rejects every
     * classification event.
     */
    @Nullable
    private Long lastStartupTime;
    private final ComponentProvider componentProvider;
    /**
     * Set and cleared by the classifier control messages and cleared again by the killswitch;
     * while true, EventHandler queues instead of dispatching.
     */
    private boolean classifierRunning;

    public TransportChangeDetector(TaggedLogger logger,
                                   Clock clock,
                                   EventBus eventBus,
                                   DelayingTaskExecutor taskExecutor,
                                   EventTimelineThriftUtil dataProvider,
                                   EventTimeline eventTimeline,
                                   TransportStateEvaluator transportStateEvaluator,
                                   EventPublisher eventSource) {
        this.logger = logger;
        this.eventBus = eventBus;
        this.executor = taskExecutor;
        this.dataProvider = dataProvider;
        this.eventTimeline = eventTimeline;
        this.eventSource = eventSource;
        this.clock = clock;
        // States receive this provider, which hands back the same dataProvider the detector uses.
        this.componentProvider = new ComponentProviderImpl();
        this.queuedEvents = new ArrayList<>();
        // Each compute, including the one after a killswitch invalidation, evaluates at the time
        // it runs, so the events recorded since are taken into account.
        this.stateHolder = new CachedValue<State>() {
            @Override
            protected State compute() {
                return transportStateEvaluator.evaluate(componentProvider, clock.now());
            }
        };
        // Derivation: take the latest event since the state's end time, resolve it to a
        // moving-state record, map that record to its event class and test it with isStopClass; no
        // record gives a null class and so false.
        transportActiveHolder = new CachedValue<Boolean>() {
            @Override
            protected Boolean compute() {
                Optional<EventRecord> latestMovingEvent = latestStateEvent();
                Optional<EventRecord> movingRecord = resolveMovingEvent(latestMovingEvent);
                Class<? extends Struct> eventClass = getEventClass(movingRecord);
                return isStopClass(eventClass);
            }
        };
    }

    /**
     * Builds a map from event class to a timestamp: TransportChangeEvent gets the latest such
     * record's timestamp, TransportClassificationEvent gets the latest event since the state's end
     * time, and each moving-state type gets the state boundary found from the resolved moving
     * record. Any missing record is replaced by the current time, so with an empty timeline the
     * first two entries are now and the boundary search starts from now.
     */
    @Nullable
    @Override
    public Map<Class<? extends Struct>, Long> getRequiredEvents() {
        HashMap<Class<? extends Struct>, Long> eventsMap = new HashMap<>();
        long now = clock.now();
        Optional<EventRecord> latestStateEventRecord = latestStateEvent();
        // The cast to Long selects the overload that takes a nullable time argument.
        Optional<EventRecord> latestTransportRecord = eventTimeline.findEvents(TransportChangeEvent.class, (Long) null);
        eventsMap.put(TransportChangeEvent.class, latestTransportRecord.isPresent() ? latestTransportRecord.get().getTimestamp() : now);
        eventsMap.put(TransportClassificationEvent.class, latestStateEventRecord.isPresent() ? latestStateEventRecord.get().getTimestamp() : now);
        Optional<EventRecord> movingRecord = resolveMovingEvent(latestStateEventRecord);
        long stateStart = findStateBoundary(movingRecord.isPresent() ? movingRecord.get().getTimestamp() : now);
        for (Class<? extends Struct> clazz : MovingStateEvaluator.MOVING_STATE_EVENT_TYPES) {
            eventsMap.put(clazz, stateStart);
        }
        return eventsMap;
    }

    /**
     * Invalidating both caches makes the next read rebuild state and transport activity from the
     * timeline; clearing classifierRunning stops further events from being queued.
     */
    @Override
    public void onKillswitchActivated() {
        this.stateHolder.invalidate();
        this.transportActiveHolder.invalidate();
        classifierRunning = false;
    }

    /**
     * Only startup and classifier control messages are wired here; the per-event handlers are
     * subscribed later, when the SdkStartedEvent arrives. One receiver instance serves both
     * control messages.
     */
    @Override
    public void subscribe() {
        ControlMessageReceiver controlMessageReceiver = new ClassifierControlHandler(executor, TAG);
        eventBus.subscribe(SdkStartedEvent.class, new StartupEventHandler(executor, TAG));
        eventBus.register(ControlMessage.ONDEVICE_TRANSPORT_CLASSIFIER_STARTED, controlMessageReceiver);
        eventBus.register(ControlMessage.ONDEVICE_TRANSPORT_CLASSIFIER_STOPPED, controlMessageReceiver);
    }

    /**
     * Latest event of any type recorded since the current state's end time; reading it forces
     * stateHolder to compute if it is invalid.
     */
    private Optional<EventRecord> latestStateEvent() {
        return eventTimeline.findLatestEvent(stateHolder.get().getEndTime());
    }

    /**
     * Looks up a stationary, geofenceless stationary or stopped event from the given time, with
     * the same flag findMovingEventAt uses.
     */
    private Optional<EventRecord> findTransportEventSince(long time) {
        List<Class<? extends Struct>> events = Arrays.asList(
                StationaryStateEvent.class,
                GeofencelessStationaryStateEvent.class,
                StoppedStateEvent.class);
        return eventTimeline.findEvents(events, time, true);
    }

    /**
     * Re-dispatches the classification events recorded between the resolved state start and time.
     * When resolveStateStart leaves the time unchanged the window is empty and nothing runs; for
     * example time 1000 with an UnknownStateEvent at 800 re-dispatches the classifications between
     * 800 and 1000.
     */
    private void reprocessTransportEvents(long time) {
        long stateStart = resolveStateStart(time);
        if (time == stateStart) {
            return;
        }
        List<EventRecord> records = eventTimeline.findEvents(
                TransportClassificationEvent.class, stateStart, time,
                true, false);
        for (EventRecord record : records) {
            Event stateEvent = record.getEvent(eventSource);
            // Records that cannot be decoded, or that do not carry a classification, are skipped
            // rather than failing the loop.
            if (stateEvent == null || stateEvent.eventProperty.transportClassificationEvent == null) {
                continue;
            }
            long ingestionTime = record.getIngestionTime();
            // The envelope uses the record's ingestion time; a null envelope is skipped.
            EventEnvelope<?> envelope = EventEnvelope.create(dataProvider, stateEvent, ingestionTime);
            if (envelope != null) {
                dispatchEvent(envelope);
            }
        }
    }

    private boolean isMovingStateClass(@Nullable Class<? extends Struct> eventClass) {
        return eventClass != null && MovingStateEvaluator.MOVING_STATE_EVENT_TYPES.contains(eventClass);
    }

    private Optional<EventRecord> findEarliestMovingStateEvent() {
        return eventTimeline.findEvents(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, 0L, false);
    }

    @Nullable
    private Class<? extends Struct> getEventClass(Optional<EventRecord> movingRecord) {
        if (!movingRecord.isPresent()) {
            return null;
        }
        return dataProvider.getEventClass(movingRecord.get().getEventType());
    }

    /**
     * Moves the start back to the timestamp of the moving-state event found from time, but only
     * when that event is an UnknownStateEvent or UnconfirmedMovingStateEvent; any other class, or
     * no event, returns time unchanged.
     */
    private long resolveStateStart(long time) {
        Optional<EventRecord> latestMovingEvent = eventTimeline.findEvents(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, time, true);
        if (latestMovingEvent.isPresent()) {
            Class<? extends Struct> originalEventClass = dataProvider.getEventClass(latestMovingEvent.get().getEventType());
            if(originalEventClass == UnknownStateEvent.class ||
                    originalEventClass == UnconfirmedMovingStateEvent.class) {
                time = latestMovingEvent.get().getTimestamp();
            }
        }
        return time;
    }

    /**
     * Empty input gives empty output. A record that is already a moving-state type is returned as
     * it is; any other record is replaced by the moving-state event looked up at its timestamp,
     * which may be empty.
     */
    private Optional<EventRecord> resolveMovingEvent(Optional<EventRecord> latestStateRecord) {
        if (!latestStateRecord.isPresent()) {
            return Optional.empty();
        }
        EventRecord stateRecord = latestStateRecord.get();
        Class<? extends Struct> eventClass = dataProvider.getEventClass(stateRecord.getEventType());
        Optional<EventRecord> movingRecord;
        if (!isMovingStateClass(eventClass)) {
            movingRecord = findMovingEventAt(stateRecord.getTimestamp());
        } else {
            movingRecord = latestStateRecord;
        }
        return movingRecord;
    }

    /**
     * Returns true only for ForcedMovingStateEvent and MovingStateEvent; a null class gives false.
     * The result is what transportActiveHolder stores.
     */
    private boolean isStopClass(Class<?> stopClass) {
        return stopClass == ForcedMovingStateEvent.class ||
                stopClass == MovingStateEvent.class;
    }

    /**
     * Picks the transition by exact event class, so subclasses and all other types leave newState
     * null and change nothing. Classifications go through classifyTransport after the startup
     * check; stationary and geofenceless events feed onLocationSample, and stopped events feed
     * onGpsLost.
     */
    private void dispatchEvent(EventEnvelope<?> envelope) {
        State newState = null;
        if (envelope.getEvent().getClass() == TransportClassificationEvent.class) {
            if(isAfterStartup(envelope)) {
                TransportClassificationEvent classificationEvent = (TransportClassificationEvent) envelope.getEvent();
                newState = classifyTransport(classificationEvent, envelope.getStartTime(), envelope.getEndTime());
            }
        } else if (envelope.getEvent().getClass() == StationaryStateEvent.class) {
            StationaryStateEvent stationaryEvent = (StationaryStateEvent) envelope.getEvent();
            newState = nextStateForEvent(stationaryEvent.wifiInfo, stationaryEvent.location, envelope.getStartTime(), envelope.getTriggerTime(), envelope.getEndTime());
        } else if (envelope.getEvent().getClass() == GeofencelessStationaryStateEvent.class) {
            GeofencelessStationaryStateEvent activityEvent = (GeofencelessStationaryStateEvent) envelope.getEvent();
            newState = nextStateForEvent(activityEvent.wifiInfo, activityEvent.location, envelope.getStartTime(), envelope.getTriggerTime(), envelope.getEndTime());
        } else if (envelope.getEvent().getClass() == StoppedStateEvent.class) {
            newState = nextStateForMoving(envelope.getStartTime(), envelope.getTriggerTime(), envelope.getEndTime());
        }

        if (newState != null) {
            changeState(newState);
            // When the new state ends at a different time than the envelope and asks for
            // reprocessing, the same envelope is dispatched again against the new state; this
            // repeats as long as each resulting state meets both conditions.
            if(newState.getEndTime() != envelope.getEndTime()
                    && newState.getUnprocessedEventAction() == State.UnprocessedEventAction.ACTION_REPROCESS) {
                logger.info("Reprocessing incoming event");
                dispatchEvent(envelope);
            }
        }
    }


    /**
     * Returns null, leaving the state unchanged, when transport is not active, when any queued
     * event started at or before this classification, or when the transport constant maps to no
     * mode. Example: a queued stopped event starting at 500 blocks a classification starting at
     * 600, since 600 >= 500, but not one starting at 400.
     */
    @Nullable
    private State classifyTransport(TransportClassificationEvent classifiedEvent,
                                    final long startTime,
                                    final long endTime) {
        if (!transportActiveHolder.get()) {
            return null;
        }
        for(EventEnvelope<?> e : queuedEvents) {
            if(startTime >= e.getStartTime()) {
                return null;
            }
        }

        ClassifiedTransportMode mode = ClassifiedTransportMode.fromEventConstant(classifiedEvent.transportMode);
        if (mode != null) {
            logger.info("New transport classified: %s", mode.name());
            // The last argument tells the state whether events are still waiting in the queue.
            return stateHolder.get().nextState(mode, startTime, endTime, !queuedEvents.isEmpty());
        }
        return null;
    }

    /**
     * A new state of the same class as the current one is dropped and the old instance with its
     * times is kept. Otherwise the state is stored, and an event is published only for a
     * TimedState that is not reached from a ChainedState chaining to that same class; buildEvent
     * may return null, in which case nothing is published.
     */
    private void changeState(State newState) {
        State oldState = stateHolder.get();
        if (oldState.getClass() == newState.getClass()) {
            logger.info("Already in state %s", newState.getName());
            return;
        }
        stateHolder.set(newState);
        logger.info("Changing state: %s -> %s",
                oldState.getName(),
                newState.getName());

        if (!isEntryState(newState)) {
            return;
        }

        // The cast holds because isStoppedState is an instanceof ChainedState check.
        if (isStoppedState(oldState)
                && ((ChainedState) oldState).getChainedState().getClass() == newState.getClass()) {
            // From a chained state into the state it chains to.
            // Don't publish an event.
            return;
        }

        Event.EventBuilder eventBuilder = newState.buildEvent();
        if (eventBuilder != null) {
            eventBus.publish(eventBuilder);
        }
    }

    /**
     * Used for stopped events; the state boundary is searched from the trigger time and handed to
     * onGpsLost with the envelope's start and end times.
     */
    @Nullable
    private State nextStateForMoving(final long startTime,
                                     final long triggerTime,
                                     final long endTime) {
        long stateStart = findStateBoundary(triggerTime);
        return stateHolder.get().onGpsLost(startTime, endTime, stateStart);
    }

    /**
     * Used for both stationary event types; location may be null and is passed through to the
     * state unchanged.
     */
    @Nullable
    private State nextStateForEvent(final WifiInfo wifiInfo,
                                    @Nullable final Location2 location,
                                    final long startTime,
                                    final long triggerTime,
                                    final long endTime) {
        long stateStart = findStateBoundary(triggerTime);
        return stateHolder.get().onLocationSample(location, wifiInfo, startTime, endTime, stateStart);
    }

    /**
     * Subscribes from the timestamp of the latest event since the current state's end time, or
     * from 0 when there is none, so the end time read here already reflects any state change made
     * by the replay. Only ClassifiedEventHandler bypasses the queueing and transport-activity
     * logic of EventHandler.
     */
    private void subscribeStickyEvents() {
        Optional<EventRecord> latestMovingStateSince =
                eventTimeline.findLatestEvent(stateHolder.get().getEndTime());
        final long latestIngestionTime = latestMovingStateSince.isPresent() ? latestMovingStateSince.get().getTimestamp() : 0L;
        logger.info("Sticky subscribe at ingestion time: %d", latestIngestionTime);
        Map<Class<? extends Struct>, EventSubscriber<?>> handlerMap = new HashMap<>();
        handlerMap.put(TransportClassificationEvent.class, new ClassifiedEventHandler(executor, TAG));
        handlerMap.put(MovingStateEvent.class, new StopEventHandler(executor, TAG));
        handlerMap.put(ForcedMovingStateEvent.class, new NoOpEventHandlerR(executor, TAG));
        handlerMap.put(GeofencelessStationaryStateEvent.class, new ActivityEventHandler(executor, TAG));
        handlerMap.put(StationaryStateEvent.class, new ModeChangeEventHandler(executor, TAG));
        handlerMap.put(StoppedStateEvent.class, new DeviceEventHandler(executor, TAG));
        handlerMap.put(UnknownStateEvent.class, new LocationSampleHandler(executor, TAG));
        handlerMap.put(UnconfirmedMovingStateEvent.class, new TransportEventNoOpHandler(executor, TAG));
        eventBus.subscribeSticky(handlerMap, latestIngestionTime);
    }

    /**
     * With a stationary or stopped event found from since, its timestamp is the anchor and the
     * moving-state event looked up from the anchor, if any, supplies the boundary; otherwise the
     * anchor itself is returned. Without such an event, the earliest moving-state event's
     * timestamp is used, and the current time is used when there is none.
     */
    private long findStateBoundary(long since) {
        Optional<EventRecord> transportRecord = findTransportEventSince(since);
        if (transportRecord.isEmpty()) {
            // No stationary or stopped event: fall back to a moving state event or the current time.
            Optional<EventRecord> stationaryRecord = findEarliestMovingStateEvent();
            if (stationaryRecord.isPresent()) {
                return stationaryRecord.get().getTimestamp();
            }
            return clock.now();
        }
        long anchor = transportRecord.get().getTimestamp();
        Optional<EventRecord> tripRecord = eventTimeline.findEvents(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, anchor, false);
        if (tripRecord.isEmpty()) {
            return anchor;
        }
        return tripRecord.get().getTimestamp();
    }

    private Optional<EventRecord> findMovingEventAt(long startTime) {
        return eventTimeline.findEvents(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, startTime, true);
    }

    private boolean isEntryState(State state) {
        return state instanceof TimedState;
    }

    private boolean isStoppedState(State state) {
        return state instanceof ChainedState;
    }

    /**
     * Always false before the first startup. After it, an envelope passes if it starts at or after
     * startup, or if nothing is queued; for example, with startup at 1000 an envelope starting at
     * 900 passes only while the queue is empty.
     */
    private boolean isAfterStartup(EventEnvelope<?> envelope) {
        return (lastStartupTime != null) &&
                (envelope.getStartTime() >= lastStartupTime || queuedEvents.isEmpty());
    }

    /**
     * Common path for the moving-state and stationary handlers: queue while the classifier runs,
     * otherwise update transport activity, reprocess when it is active, then call the subclass's
     * handle.
     */
    private abstract class EventHandler<T> extends EventSubscriber<T> {
        public EventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        private boolean isClassifiedEvent(EventEnvelope<?> envelope) {
            Class<?> eventClass = envelope.getEvent().getClass();
            return Arrays.asList(
                    StationaryStateEvent.class,
                    GeofencelessStationaryStateEvent.class,
                    StoppedStateEvent.class
            ).contains(eventClass);
        }

        /**
         * Only the three types dispatchEvent turns into location or GPS-lost transitions are ever
         * queued.
         */
        private boolean shouldQueue(EventEnvelope<?> envelope) {
            return classifierRunning
                    && isClassifiedEvent(envelope);
        }

        @Override
        protected void onEvent(EventEnvelope<T> envelope) {
            if (shouldQueue(envelope)) {
                logger.info("Add event to queue: " + envelope.getEvent().getClass());
                queuedEvents.add(envelope);
                return;
            }

            Class eventClass = envelope.getEvent().getClass();
            // Every non-queued event overwrites the flag, so a stationary or unknown event turns
            // transport activity off.
            boolean transportActive = isStopClass(eventClass);
            transportActiveHolder.set(transportActive);

            // On an active event, earlier classifications are re-dispatched before handle runs, so
            // they are applied against the state that existed before this event.
            if (transportActive) {
                reprocessTransportEvents(envelope.getTriggerTime());
            }
            handle(envelope);
        }

        abstract void handle(EventEnvelope<T> envelope);
    }

    /**
     * Order matters: the startup time is set first because dispatchEvent checks it, and the replay
     * runs before the sticky subscription, whose start time is read after any state change the
     * replay makes. Replayed envelopes go straight to dispatchEvent, so they are not queued and do
     * not update transport activity.
     */
    private class StartupEventHandler extends EventSubscriber<SdkStartedEvent> {
        StartupEventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        protected void onEvent(@NonNull EventEnvelope<SdkStartedEvent> envelope) {
            lastStartupTime = envelope.getStartTime();
            replayLatestMovingEvents();
            subscribeStickyEvents();
        }
    }

    private class ClassifierControlHandler extends ControlMessageReceiver {
        ClassifierControlHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        /**
         * Iterates over a copy, dispatches each queued envelope in arrival order, then clears the
         * list; classifierRunning is already false when this runs.
         */
        private void processQueuedEvents() {
            for (EventEnvelope<?> envelope : new ArrayList<>(queuedEvents)) {
                logger.info("Processing queued event: " + envelope.getEvent().getClass());
                dispatchEvent(envelope);
            }
            logger.info("Done processing moving state events queue");
            queuedEvents.clear();
        }

        @Override
        public void onControlMessage(@NonNull ControlMessage message, @Nullable Object arg) {
            if (message == ControlMessage.ONDEVICE_TRANSPORT_CLASSIFIER_STARTED) {
                classifierRunning = true;
            } else if (message == ControlMessage.ONDEVICE_TRANSPORT_CLASSIFIER_STOPPED) {
                classifierRunning = false;
                processQueuedEvents();
            }
        }
    }

    /**
     * Handling is empty, but EventHandler.onEvent still marks transport active and reprocesses
     * classifications for this type.
     */
    private class StopEventHandler extends EventHandler<MovingStateEvent> {
        StopEventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<MovingStateEvent> envelope) {
            // Do nothing.
        }
    }

    /**
     * Extends EventSubscriber directly, so classification events are never queued and never change
     * transport activity.
     */
    private class ClassifiedEventHandler extends EventSubscriber<TransportClassificationEvent> {

        ClassifiedEventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        protected void onEvent(@NonNull EventEnvelope<TransportClassificationEvent> envelope) {
            dispatchEvent(envelope);
        }
    }

    /**
     * Only the shared EventHandler behaviour applies: forced-moving events set transport active
     * and trigger reprocessing.
     */
    private class NoOpEventHandlerR extends EventHandler<ForcedMovingStateEvent> {
        NoOpEventHandlerR(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<ForcedMovingStateEvent> envelope) {
            // No-op event.
        }
    }

    /**
     * Geofenceless stationary events reach dispatchEvent only when they were not queued.
     */
    private class ActivityEventHandler extends EventHandler<GeofencelessStationaryStateEvent> {
        ActivityEventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<GeofencelessStationaryStateEvent> envelope) {
            dispatchEvent(envelope);
        }
    }

    /**
     * Stationary events reach dispatchEvent only when they were not queued.
     */
    private class ModeChangeEventHandler extends EventHandler<StationaryStateEvent> {
        ModeChangeEventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<StationaryStateEvent> envelope) {
            dispatchEvent(envelope);
        }
    }

    /**
     * Stopped events reach dispatchEvent only when they were not queued; they lead to onGpsLost.
     */
    private class DeviceEventHandler extends EventHandler<StoppedStateEvent> {

        DeviceEventHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<StoppedStateEvent> envelope) {
            dispatchEvent(envelope);
        }
    }

    /**
     * Only the shared EventHandler behaviour applies: unknown-state events set transport activity
     * to false.
     */
    private class LocationSampleHandler extends EventHandler<UnknownStateEvent> {

        LocationSampleHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<UnknownStateEvent> envelope) {
            // Do nothing.
        }
    }

    /**
     * Only the shared EventHandler behaviour applies: unconfirmed-moving events set transport
     * activity to false.
     */
    private class TransportEventNoOpHandler extends EventHandler<UnconfirmedMovingStateEvent> {

        TransportEventNoOpHandler(@NonNull TaskExecutor executor, @NonNull String tag) {
            super(executor, tag);
        }

        @Override
        void handle(EventEnvelope<UnconfirmedMovingStateEvent> envelope) {
            // No-op event.
        }
    }

    /**
     * Starts from the timestamp of the latest event since the state's end time, or 0 when there is
     * none, and dispatches every moving-state record from there with no end bound. Records that
     * cannot be decoded, or from which EventTypeRegistry extracts nothing, are skipped, as are
     * null envelopes.
     */
    private void replayLatestMovingEvents() {
        Optional<EventRecord> latestMovingStateEvent =
                eventTimeline.findLatestEvent(stateHolder.get().getEndTime());
        long buffer = 0L;
        if(latestMovingStateEvent.isPresent()) {
            buffer = latestMovingStateEvent.get().getTimestamp();
        }
        List<EventRecord> mostRecentEvents = eventTimeline
                .findEvents(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, buffer, null, true, false);
        for(EventRecord eventRecord : mostRecentEvents) {
            Event movingStateEvent = eventRecord.getEvent(eventSource);
            if(movingStateEvent == null || EventTypeRegistry.extractEvent(movingStateEvent) == null) {
                continue;
            }
            EventEnvelope<?> envelope = EventEnvelope.create(dataProvider, movingStateEvent, eventRecord.getIngestionTime());
            if(envelope != null) {
                dispatchEvent(envelope);
            }
        }
    }

    /**
     * Gives states access to the detector's shared dataProvider.
     */
    private class ComponentProviderImpl implements ComponentProvider {

        @Override
        public EventTimelineThriftUtil getComponent() {
            return dataProvider;
        }
    }
}
