/*
 * Derives user segments from the transport-change timeline and stores them. detect() is entered
 * from the daily task and from an SdkStartedEvent subscription. It checks the enabled flag, then
 * (unless immediate) the 23-hour due window, then claims the running flag. detectSegments reads
 * all transport-change entries, keeps active ones and sends them to the decision engine. It turns
 * ADD_SEGMENT actions into SegmentEntry records stamped with one clock time, drops excluded uids
 * and saves the rest. A SegmentsEvent is published only when the store reports a save, and the
 * last run time lives in the KeyValueStore.
 */
package com.dortelor.sdk.segments;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.core.model.events.SegmentsEvent;
import com.dortelor.multidecisionengine.models.actions.Action;
import com.dortelor.multidecisionengine.models.actions.ActionType;
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.decisionengine.DecisionEngineWrapper;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TransportChangeTable;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.events.EventSubscriber;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.segments.store.SegmentEntry;
import com.dortelor.sdk.segments.store.SegmentReason;
import com.dortelor.sdk.segments.store.SegmentStore;
import com.dortelor.sdk.threading.executors.DelayingTaskExecutor;
import com.dortelor.sdk.util.KeyValueStore;
import com.dortelor.sdk.util.CollectionUtils;
import com.dortelor.sdk.util.FileStore;
import com.dortelor.sdk.util.StringUtils;
import com.dortelor.sdk.util.Clock;

import com.dortelor.sdk.killswitch.KillswitchListener;
import app.debugsettings.HostCallDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@InjectUsing(cacheName = "SegmentsDetector", componentName = "SegmentsDetector")
public class SegmentDetector implements KillswitchListener, FileStore {

    private static final String TAG = "SegmentDetector";

    private final DecisionEngineWrapper decisionEngine;
    private final TaggedLogger logger;
    private final KeyValueStore storage;
    private final EventBus eventBus;
    private final Clock clock;
    private final SegmentStore segmentStore;
    private final TimelineStore timelineStore;
    private final DelayingTaskExecutor executor;
    private final EventSource settings;

    /**
     * Guards detect against overlapping runs; it is set by compareAndSet before detection and
     * cleared after detectSegments returns.
     */
    private final AtomicBoolean running;
    private static final String LAST_RUNTIME_KEY = "last_runtime_ms";
    /**
     * One day; isDetectionDue subtracts one hour of tolerance from it, and SegmentDetectionTask
     * uses it as its schedule interval.
     */
    static final long DETECTION_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    public SegmentDetector(KeyValueStore storage,
                           TaggedLogger logger,
                           EventBus eventBus,
                           Clock clock,
                           SegmentStore segmentStore,
                           TimelineStore timelineStore,
                           DecisionEngineWrapper decisionEngine,
                           EventSource settings,
                           DelayingTaskExecutor executor) {
        this.storage = storage;
        this.logger = logger;
        this.executor = executor;
        this.eventBus = eventBus;
        this.clock = clock;
        this.segmentStore = segmentStore;
        this.timelineStore = timelineStore;
        running = new AtomicBoolean(false);
        this.decisionEngine = decisionEngine;
        this.settings = settings;
    }

    private List<TransportChangeEntry> getTimelineEntries() {
        return timelineStore.getAll(TransportChangeTable.getInstance());
    }

    /**
     * immediate=true skips the due-time check and leaves the stored run time untouched.
     */
    public void detect(final boolean immediate) {
        if (!shouldRun()) {
            return;
        }

        if (!immediate && !isDetectionDue()) {
            return;
        }

        // Only one caller can flip false to true; a concurrent second call returns at once without
        // waiting or queuing a run.
        if (!running.compareAndSet(false, true)) {
            return;
        }

        detectSegments();

        // Recording only scheduled runs means an immediate run never pushes back the next daily
        // run.
        if (!immediate) {
            setLastRunTime(clock.now());
        }

        running.set(false);
    }


    private void detectSegments() {
        List<TransportChangeEntry> transportChangeEntries = getTimelineEntries();
        // Inactive entries are dropped before the size check, so three raw entries with two
        // inactive leave one and skip detection.
        transportChangeEntries = CollectionUtils.filter(transportChangeEntries, SegmentDetector::isUsableEntry);

        if (transportChangeEntries.size() < 2) {
            logger.info("Not detecting segments, less than 2 entries are present");
            return;
        }

        // The first entry and HostCallDispatcher.getFromEnd(..., 1) give the from and to times stored with
        // the segments.
        long fromTimestamp = transportChangeEntries.get(0).getEventTime();
        long toTimestamp = ((TransportChangeEntry) HostCallDispatcher.getFromEnd(transportChangeEntries, 1)).getEventTime();

        logger.info("Running segments detection, total timeline events: %d", transportChangeEntries.size());

        // Read once so every SegmentEntry, the save and the published event carry the same
        // timestamp.
        long timestamp = clock.now();


        List<Action> actions = decisionEngine.evaluateTriggers(transportChangeEntries);

        // get only the segment actions
        List<AddSegmentAction> segmentActions = extractAddSegmentActions(actions);

        List<SegmentEntry> segments = buildSegmentEntries(segmentActions, timestamp);

        List<SegmentEntry> supportedSegments = filterSupportedSegments(segments);

        // The count is taken before exclusion but only supported segments are listed, so 5 actions
        // with 2 excluded log "Detected 5" beside 3 entries.
        logger.info("Detected %d segments: %s", segmentActions.size(), StringUtils.join(supportedSegments, "\n"));

        // saveSegments reports whether it saved, and the event is published only then; an empty
        // supported list is still handed to the store.
        if (segmentStore.saveSegments(supportedSegments, timestamp, fromTimestamp, toTimestamp)) {
            publishSegmentsEvent(timestamp);
        }
    }


    private static boolean isEntryActive(TransportChangeEntry entry) {
        return !entry.isInactive();
    }


    /**
     * Used as the filter predicate in detectSegments; an entry counts as usable exactly when it is
     * active.
     */
    public static boolean isUsableEntry(TransportChangeEntry entry) {
        return isEntryActive(entry);
    }

    /**
     * Keeps ADD_SEGMENT actions in their original order; the cast relies on every action of that
     * type being an AddSegmentAction.
     */
    private List<AddSegmentAction> extractAddSegmentActions(List<Action> actions) {
        List<AddSegmentAction> addSegmentActions = new ArrayList<>();

        for (Action action : actions) {
            if (action.getActionType() == ActionType.ADD_SEGMENT) {
                addSegmentActions.add((AddSegmentAction) action);
            }
        }

        return addSegmentActions;
    }

    /**
     * One entry per action with no de-duplication; a null engine reason leaves the entry's reason
     * null.
     */
    private List<SegmentEntry> buildSegmentEntries(List<AddSegmentAction> segmentActions, long timestamp) {
        List<SegmentEntry> segmentEntries = new ArrayList<>();
        for (AddSegmentAction segmentAction : segmentActions) {
            SegmentReason sdkSegmentReason = null;
            if (segmentAction.getReason() != null) {
                sdkSegmentReason = new SegmentReason(segmentAction.getReason());
            }
            SegmentEntry segmentEntry = new SegmentEntry(segmentAction.getSegmentUid(),
                    timestamp, sdkSegmentReason);

            segmentEntries.add(segmentEntry);
        }

        return segmentEntries;
    }

    /**
     * Keeps entries whose uid SegmentUidFilter does not exclude, preserving their order.
     */
    private List<SegmentEntry> filterSupportedSegments(List<SegmentEntry> segmentEntries) {
        List<SegmentEntry> supportedSegments = new ArrayList<>();
        for (SegmentEntry segmentEntry : segmentEntries) {
            if (SegmentUidFilter.isNotExcluded(segmentEntry.getSegmentUid())) {
                supportedSegments.add(segmentEntry);
            }
        }
        return supportedSegments;
    }


    @Override
    public void subscribe() {
        // Each SdkStartedEvent triggers detect(false) on the given executor, so the due check
        // still applies at startup.
        eventBus.subscribe(SdkStartedEvent.class,
                new EventSubscriber<SdkStartedEvent>(executor, TAG) {
                    @Override
                    protected void onEvent(EventEnvelope<SdkStartedEvent> envelope) {
                        detect(false);
                    }
                });
    }


    private void publishSegmentsEvent(long timestamp) {
        SegmentsEvent.Builder eb = settings.createSegmentsDetectedEvent(timestamp);
        eventBus.publish(eb);
    }

    @Override
    public void onKillswitchActivated() {
        // NOP
    }

    /**
     * Clearing the store also erases the last run time, so the next detect(false) reads 0 and is
     * due.
     */
    @Override
    public void clearData() {
        storage.clear();
    }

    @Override
    @Nullable
    public Map<Class<? extends com.dortelor.com.microsoft.thrifty.Struct>, Long> getRequiredEvents() {
        // Declares that detection needs no events.
        return Collections.emptyMap();
    }

    @Override
    public List<File> getStoredFiles() {
        return Collections.emptyList();
    }


    /**
     * isEnabled always returns true, so this check never stops a run.
     */
    private boolean shouldRun() {
        return isEnabled();
    }

    private void setLastRunTime(long ts) {
        storage.putLong(LAST_RUNTIME_KEY, ts);
    }

    private long getLastRunTime() {
        // Defaults to 0 when no run was recorded, which makes the first due check pass.
        return storage.getLong(LAST_RUNTIME_KEY, 0L);
    }

    private boolean isEnabled() {
        return true;
    }

    private boolean isDetectionDue() {
        // Example: last run at 08:00 and now 07:00 next day gives 23 h, equal to the threshold, so
        // due; at 06:59 it is not. A clock set back gives a negative difference and is not due.
        long timeSinceLastRun = clock.now() - getLastRunTime();
        // Due once the interval minus one hour of tolerance has passed
        return timeSinceLastRun >= DETECTION_INTERVAL_MS - TimeUnit.HOURS.toMillis(1);
    }

}
