/*
 * Turns a list of stored transport-change entries into a rule-engine timeline, fires the rules
 * registered for a time-based segment check, and returns the actions the engine produced.
 * evaluateTriggers is the single entry point: it builds a Trigger and a Timeline, then asks
 * runEngine for a result. Building each event reads the same TimelineStore for venue details,
 * safety scores and segment durations, all keyed by the entry id. The RuleEngine is created lazily
 * through createRuleEngine, which loads the segment rule sets once into the engine it returns.
 * Engine failures become an empty action list, while unmapped entry types raise SdkException.
 */
package com.dortelor.sdk.decisionengine;

import androidx.annotation.Nullable;

import app.engine.ActionResultOutputConfig;
import app.engine.EngineConfig;
import app.engine.LogConfig;
import app.engine.RuleEngine;
import app.engine.RuleManager;
import app.engine.SessionConfig;
import app.debugsettings.HostCallDispatcher;
import app.events.DrivingScores;
import segments.SegmentRuleSets;

import com.dortelor.multidecisionengine.LogLevel;
import com.dortelor.multidecisionengine.models.App;
import com.dortelor.multidecisionengine.models.Address;
import com.dortelor.multidecisionengine.models.CityType;
import com.dortelor.multidecisionengine.models.Event;
import com.dortelor.multidecisionengine.models.Location;
import com.dortelor.multidecisionengine.models.OffTheGrid;
import com.dortelor.multidecisionengine.models.Place;
import com.dortelor.multidecisionengine.models.RuleSet;
import com.dortelor.multidecisionengine.models.Significance;
import com.dortelor.multidecisionengine.models.Stationary;
import com.dortelor.multidecisionengine.models.Timeline;
import com.dortelor.multidecisionengine.models.TransportEvent;
import com.dortelor.multidecisionengine.models.TransportMode;
import com.dortelor.multidecisionengine.models.Trigger;
import com.dortelor.multidecisionengine.models.actions.Action;
import com.dortelor.multidecisionengine.models.actions.ActionResult;
import com.dortelor.multidecisionengine.models.actions.EvaluationResult;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.SdkException;
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType;
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.DetailEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SafetyScoreEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SegmentEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TransportChangeEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueSignificance;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.DetailTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.SafetyScoreTable;
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntriesTable;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.Dates;
import com.dortelor.sdk.util.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@InjectUsing(componentName = "DecisionEngineWrapper")
public class DecisionEngineWrapper {

    /**
     * Trigger name sent with every evaluation; rules fire only if they listen for this name.
     */
    private static final String segmentCheckTag = "TIME_TRIGGER_CHECK_SEGMENTS";

    private final TaggedLogger logger;
    private final Clock timeProvider;
    /**
     * One store serves three lookups: DetailTable for venues, SafetyScoreTable for scores and
     * TimelineEntriesTable for segment durations, each queried by the entry id.
     */
    private final TimelineStore segmentStore;
    private final Lazy<RuleEngine> engineProvider;

    public DecisionEngineWrapper(TaggedLogger logger,
                                 Clock timeProvider,
                                 TimelineStore segmentStore) {
        this.logger = logger;
        this.timeProvider = timeProvider;
        this.segmentStore = segmentStore;

        // createRuleEngine is the Lazy's factory, and runEngine reaches the engine only through
        // get(), so building the wrapper itself does no engine setup.
        this.engineProvider = new Lazy<RuleEngine>() {
            @Override
            protected RuleEngine create() {
                return createRuleEngine();
            }
        };
    }

    /**
     * Always returns a Location; with no detail row both significance and the hierarchy inside the
     * Place are null rather than the call failing.
     */
    private Location getVenueContext(String transportId) {
        final Significance significance;
        final List<String> venueHierarchy;
        final DetailEntry detailEntry = findVenueEntry(transportId);
        if (detailEntry != null) {
            significance = toSignificance(detailEntry);
            venueHierarchy = getVenueHierarchy(detailEntry.getVenueType());
        } else {
            venueHierarchy = null;
            significance = null;
        }

        return new Location(significance, new Place(null, venueHierarchy));
    }

    /**
     * Takes the first row when the id matches several; returns null on an empty result so
     * getVenueContext can fall back to empty venue data.
     */
    @Nullable
    private DetailEntry findVenueEntry(String transportId) {
        final List<DetailEntry> results = segmentStore.query(DetailTable.getInstance(), transportId);
        if (results.isEmpty()) {
            return null;
        }

        return results.get(0);
    }

    /**
     * synchronized serialises evaluations on this instance, so the shared engine is driven by one
     * call at a time. A null result (engine threw) and a FAILED result both map to an empty list.
     * An SdkException from an unmapped entry type is thrown while building the timeline, outside
     * runEngine's catch, so it reaches the caller.
     */
    public synchronized List<Action> evaluateTriggers(List<TransportChangeEntry> timeline) {
        // The early return is required: buildTimeline always builds a final open-ended event and
        // assumes at least one entry.
        if (timeline.isEmpty()) {
            return Collections.emptyList();
        }
        final Trigger request = buildTriggerRequest(segmentCheckTag);
        final Timeline modelTimeline = buildTimeline(timeline);
        final ActionResult result = runEngine(request, modelTimeline);
        if (result == null || result.getResult() == EvaluationResult.FAILED) {
            return Collections.emptyList();
        }

        return result.getActions();
    }

    /**
     * Logging is configured with a false flag and INFO level; the eight output flags are
     * positional, the first six true and the last two false. Rule sets are added before the engine
     * is returned, so every caller of get() sees a loaded engine.
     */
    private RuleEngine createRuleEngine() {
        final LogConfig logConfig = new LogConfig(false, LogLevel.INFO);
        final ActionResultOutputConfig outputConfig = new ActionResultOutputConfig(
                true,
                true,
                true,
                true,
                true,
                true,
                false,
                false
        );
        final SessionConfig sessionConfig = new SessionConfig(outputConfig);
        final EngineConfig config = new EngineConfig(logConfig, sessionConfig);
        final App app = new App("undefined", null, null, null);

        final RuleEngine engine = new RuleEngine(app, config);
        loadSegmentRuleSets(engine);

        return engine;
    }

    /**
     * Each score starts at -1, and a type with no stored row keeps that value; if several rows
     * share a type, the last one read wins.
     */
    private DrivingScores loadSafetyScores(String transportId) {
        double focus = -1;
        double legal = -1;
        double smooth = -1;
        double overall = -1;
        final List<SafetyScoreEntry> safetyScoreEntries =
                segmentStore.query(SafetyScoreTable.getInstance(), transportId);
        for (SafetyScoreEntry safetyScoreEntry : safetyScoreEntries) {
            if (safetyScoreEntry.getType() == SafetyScoreType.FOCUS) {
                focus = safetyScoreEntry.getValue();
            } else if (safetyScoreEntry.getType() == SafetyScoreType.LEGAL) {
                legal = safetyScoreEntry.getValue();
            } else if (safetyScoreEntry.getType() == SafetyScoreType.SMOOTH) {
                smooth = safetyScoreEntry.getValue();
            } else if (safetyScoreEntry.getType() == SafetyScoreType.OVERALL) {
                overall = safetyScoreEntry.getValue();
            }
        }

        // Arguments are positional: overall, smooth, legal, then focus in the fifth slot; every
        // other slot is filled with -1.
        return new DrivingScores(
                overall,
                smooth,
                legal,
                -1d,
                focus,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d,
                -1d
        );
    }

    /**
     * A rule set that addRuleSet rejects is logged and skipped while the loop continues. Any
     * Throwable is logged and swallowed, so createRuleEngine still returns an engine, possibly
     * holding only the rule sets added before the failure.
     */
    private void loadSegmentRuleSets(RuleEngine engine) {
        final RuleManager ruleManager = engine.getRuleManager();
        final App app = new App("undefined", null, null, null);

        try {
            for (final RuleSet ruleSet : SegmentRuleSets.INSTANCE.getSegmentRuleSets()) {
                if (!ruleManager.addRuleSet(ruleSet, app)) {
                    logger.warn("Failed to add rule set %s", ruleSet.getRuleSetId());
                }
            }
        } catch (Throwable t) {
            logger.logException(t, "Failed to initialize decision engine");
        }
    }

    /**
     * Returns null instead of throwing, so evaluateTriggers treats any engine failure as having no
     * actions.
     */
    @Nullable
    private ActionResult runEngine(Trigger trigger, Timeline timeline) {
        logger.info("Running engine, segment rule set version: %s", "0.9.0.a");
        final RuleEngine engine = engineProvider.get();
        try {
            return engine.fireTriggeredRules(trigger, timeline);
        } catch (Throwable t) {
            logger.logException(t, "Failed to run decision engine");
        }

        return null;
    }

    /**
     * Every call generates a fresh random UUID as the device id, so two evaluations never share
     * one; the timestamp is the clock's current time.
     */
    private Trigger buildTriggerRequest(String trigger) {
        final String deviceId = UUID.randomUUID().toString();
        final String timestamp = Dates.format(timeProvider.now());
        final String producerType = "TriggerScheduler";

        return new Trigger(
                deviceId,
                trigger,
                timestamp,
                producerType,
                new HashMap<>()
        );
    }

    // Wrap timeline changes in a composite timeline model
    private Timeline buildTimeline(List<TransportChangeEntry> timeline) {
        // Worked example: entries at 0, 10 and 25 minutes give events 0–10 (10.0 min), 10–25 (15.0
        // min) and 25–open (duration null).
        List<Event> events = new ArrayList<>();

        // Each transport change ends where the next one starts
        for (int i = 0; i < timeline.size() - 1; i++) {
            final TransportChangeEntry current = timeline.get(i);
            final TransportChangeEntry next = timeline.get(i + 1);
            Event event = buildEvent(current, next.getEventTime());
            events.add(event);
        }

        // The last transport change has no end time
        final TransportChangeEntry last = (TransportChangeEntry) HostCallDispatcher.getFromEnd(timeline, 1);
        Event event = buildEvent(last, null);
        events.add(event);

        return new Timeline(events.toArray(new Event[0]));
    }

    /**
     * The event's start is the entry's own time and its end is the next entry's start. STATIONARY
     * events get venue context and a placeholder address with CityType.UNKNOWN. OFF_THE_GRID
     * events carry only times and id. Transport types also load scores and a segment duration. Any
     * other type throws SdkException.
     */
    private Event buildEvent(TransportChangeEntry entry, @Nullable Long nextTimestamp) {
        final String guid = entry.getId();
        final TransportChangeType transportType = entry.getType();
        final long timestamp = entry.getEventTime();
        final String startTime = Dates.format(timestamp);
        final String endTime = (nextTimestamp == null) ? null : Dates.format(nextTimestamp);
        final Double duration = minutesBetween(timestamp, nextTimestamp);

        if (transportType == TransportChangeType.STATIONARY) {
            final Location venue = getVenueContext(guid);
            final Address address = new Address(null, CityType.UNKNOWN, null);
            return new Stationary(startTime, endTime, guid, venue, address, duration);
        } else if (transportType == TransportChangeType.OFF_THE_GRID) {
            return new OffTheGrid(startTime, endTime, guid, duration);
        } else if (transportType.isOfTypeTransport()) {
            final TransportMode mode = toTransportMode(transportType);
            final DrivingScores safetyScore = loadSafetyScores(entry.getId());
            final long distance = getTransportDurationMillis(entry);
            return new TransportEvent(startTime, endTime, guid, mode, distance, safetyScore, duration);
        }

        throw new SdkException("Unknown timeline event: " + transportType);
    }

    /**
     * toMinutes truncates rather than rounds: 150000 ms gives 2.0, and 59999 ms gives 0.0. The
     * result is null only when there is no end.
     */
    @Nullable
    private Double minutesBetween(long start, @Nullable Long end) {
        if (end == null) { return null; }

        long millis = end - start;
        return (double) TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Several types share a mode: MOTORCYCLE and VEHICLE both become vehicle, and WALKING and
     * ON_FOOT both become walking. A constant added to TransportChangeType without a case here
     * throws SdkException.
     */
    private TransportMode toTransportMode(TransportChangeType transportType) {
        switch (transportType) {
            case TRANSPORT_BIKING:
                return TransportMode.biking;
            case TRANSPORT_BUS:
                return TransportMode.bus;
            case TRANSPORT_CAR:
                return TransportMode.car;
            case TRANSPORT_MOTORCYCLE:
                return TransportMode.vehicle;
            case TRANSPORT_WALKING:
                return TransportMode.walking;
            case TRANSPORT_ON_FOOT:
                return TransportMode.walking;
            case TRANSPORT_RAIL:
                return TransportMode.rail;
            case TRANSPORT_RUNNING:
                return TransportMode.running;
            case TRANSPORT_TRAIN:
                return TransportMode.train;
            case TRANSPORT_TRAM:
                return TransportMode.tram;
            case TRANSPORT_UNKNOWN:
                return TransportMode.unknown;
            case TRANSPORT_VEHICLE:
                return TransportMode.vehicle;
            default:
                throw new SdkException("Transport change type not mapped to decision engine enum, " +
                        transportType.name());
        }
    }

    /**
     * Reads getDurationMillis from the first matching row and falls back to 0 when none exists;
     * buildEvent passes the result in the slot it names distance.
     */
    private long getTransportDurationMillis(TransportChangeEntry entry) {
        List<SegmentEntry> results = segmentStore.query(TimelineEntriesTable.getInstance(), entry.getId());
        final long distance;
        if (!results.isEmpty()) {
            distance = results.get(0).getDurationMillis();
        } else {
            distance = 0;
        }

        return distance;
    }

    /**
     * Provisional significances are folded into their confirmed kind, so HOME_PROVISIONAL gives
     * home. UNKNOWN, UNKNOWN_PROVISIONAL and UNSET all give none.
     */
    private Significance toSignificance(DetailEntry detailEntry) {
        final VenueSignificance venueSignificance = detailEntry.getSignificance();
        switch (venueSignificance) {
            case HOME:
                return Significance.home;
            case HOME_PROVISIONAL:
                return Significance.home;
            case POI:
                return Significance.poi;
            case POI_PROVISIONAL:
                return Significance.poi;
            case UNKNOWN_PROVISIONAL:
                return Significance.none;
            case UNKNOWN:
                return Significance.none;
            case UNSET:
                return Significance.none;
            case WORK:
                return Significance.work;
            case WORK_PROVISIONAL:
                return Significance.work;
            default:
                throw new SdkException("VenueSignificance not mapped to decision engine enum, " +
                        venueSignificance.name());
        }
    }

    /**
     * A venue type that is null or missing from the map yields null, which leaves the Place
     * without a hierarchy.
     */
    @Nullable
    private List<String> getVenueHierarchy(@Nullable VenueType venueType) {
        final com.dortelor.visitessentials.VenueType internalVenueType = VenueTypeMapping.getVenueTypeMap().get(venueType);
        if (internalVenueType == null) {
            return null;
        }

        return internalVenueType.getCategoricalHierarchy();
    }
}
