/*
 * Builds one static Rule that adds the NightOwl segment from a two-clause condition on home visits
 * and the transport end hour median.
 */
package com.dortelor.multidecisionengine.rules.segments.workLife;

import com.dortelor.multidecisionengine.models.Rule;
import com.dortelor.multidecisionengine.models.Segment;
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * This is a {@code Segment} rule that detects user with [work_life: Night Owl] {@code Segment}.
 */
public final class NightOwlRules {

    /**
     * Reads the transport end hour median rather than a work end hour, and needs it strictly above
     * 22.0, so 22.0 itself fails.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \ntransport.*.endhour.*.*.median > any.hour.threshold";

    /**
     * Each key matches a right-hand name in the condition.
     */
    private static final Map<String, Double> threshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("any.hour.threshold", 22.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.NightOwl);

    private static final Rule nightOwlRule = new Rule(
            "nightOwlRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            threshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the same instance on each call.
     */
    public static final Rule getNightOwlRule() {
        return nightOwlRule;
    }

}
