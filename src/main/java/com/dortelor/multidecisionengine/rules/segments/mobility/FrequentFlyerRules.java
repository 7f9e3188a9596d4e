/*
 * Defines a single static Rule that adds the FrequentFlyer segment, built from the condition, the
 * threshold map and the action above it and handed out by the getter.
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
 * This is a {@code Segment} rule that detects user with [mobility: Frequent Flyer] {@code Segment}.
 */
public final class FrequentFlyerRules {

    /**
     * Both clauses must hold: a home visit count above 0.0 and an airport visit count above 10.0,
     * so exactly 10 visits does not qualify.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\nstationary.travel+airport.visits.*.*.count > airport.visits.threshold";

    private static final Map<String, Double> frequentFlyerThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("airport.visits.threshold", 10.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.FrequentFlyer);

    /**
     * Static fields initialize in textual order, so the map and action must stay declared above
     * this field or they would be null when passed in.
     */
    private static final Rule frequentFlyerRule = new Rule(
            "frequentFlyerRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            frequentFlyerThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    public static final Rule getFrequentFlyerRule() {
        return frequentFlyerRule;
    }

}
