/*
 * Holds the single static Rule that adds the HeavyCommuter segment and returns it from its getter.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility;

import com.dortelor.multidecisionengine.models.Rule;
import com.dortelor.multidecisionengine.models.Segment;
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * This is a {@code Segment} rule that detects user with [user: Heavy Commuter] {@code Segment}.
 */
public final class HeavyCommuterRules {

    /**
     * The second clause compares the daily commute duration average with 80.0 using a strict
     * greater-than, so a value of exactly 80.0 fails.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\ntransport.commute.duration.*.daily.average > commute.duration.threshold";

    /**
     * Keys here must match the names on the condition's right-hand sides; the map is mutable, so a
     * change made through this instance is seen by anything holding it.
     */
    private static final Map<String, Double> heavyCommuterThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("commute.duration.threshold", 80.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.HeavyCommuter);

    private static final Rule heavyCommuterRule = new Rule(
            "heavyCommuterRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            heavyCommuterThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    public static final Rule getHeavyCommuterRule() {
        return heavyCommuterRule;
    }

}
