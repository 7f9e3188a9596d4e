/*
 * Holds one static Rule that adds the LongCommuter segment, pairing a two-clause condition with
 * its thresholds and returning it from a getter.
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
 * This is a {@code Segment} rule that detects user with [user: Long Commuter] {@code Segment}.
 */
public final class LongCommuterRules {

    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\ntransport.commute.distance.*.daily.average > transport.*.distance.threshold";

    /**
     * The key contains a literal asterisk and is spelled exactly as in the condition; with 50000.0
     * here, the daily commute distance average must exceed 50000.0.
     */
    private static final Map<String, Double> longCommuterThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("transport.*.distance.threshold", 50000.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.LongCommuter);

    private static final Rule longCommuterRule = new Rule(
            "longCommuterRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            longCommuterThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the one shared instance built at class initialization; no new Rule is made per call.
     */
    public static final Rule getLongCommuterRule() {
        return longCommuterRule;
    }

}
