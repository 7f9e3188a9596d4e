/*
 * Holds one static Rule that adds the ShortCommuter segment, combining a bounded distance
 * condition with its threshold map.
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
 * This is a {@code Segment} rule that detects user with [mobility: Short Commuter] {@code Segment}.
 */
public final class ShortCommuterRules {

    /**
     * The distance average appears twice, bounded by min.threshold and max.threshold; both
     * comparisons are strict, so with 0.0 and 10000.0 an average of exactly 10000.0 or 0.0 fails.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\ntransport.commute.distance.*.daily.average > min.threshold AND\ntransport.commute.distance.*.daily.average < max.threshold";

    private static final Map<String, Double> shortCommuterThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("min.threshold", 0.0),
            TuplesKt.to("max.threshold", 10000.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.ShortCommuter);

    /**
     * Declared after the map and action because static fields initialize in textual order; if
     * moved higher, it would receive null for them.
     */
    private static final Rule shortCommuterRule = new Rule(
            "shortCommuterRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            shortCommuterThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    public static final Rule getShortCommuterRule() {
        return shortCommuterRule;
    }

}
