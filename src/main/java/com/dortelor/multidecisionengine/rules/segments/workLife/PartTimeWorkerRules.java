/*
 * Builds one static Rule that adds the PartTimeWorker segment, using the same measures as the
 * full-time rule but with an upper bound instead of a lower one.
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
 * This is a {@code Segment} rule that detects user with [work_life: Partime Worker] {@code Segment}.
 */
public final class PartTimeWorkerRules {

    /**
     * Matches a daily work duration maximum of at most 1620.0, inclusive; the full-time rule needs
     * more than 1800.0, so a maximum between the two matches neither rule.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.work.visits.*.*.count > work.count.threshold AND \nstationary.work.duration_daily.*.dayofweek.max <= work.weekly.duration.maximum.threshold";


    /**
     * The key name is shared with the full-time rule's map but holds a different value here.
     */
    private static final Map<String, Double> threshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("work.count.threshold", 0.0),
            TuplesKt.to("work.weekly.duration.maximum.threshold", 1620.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.PartTimeWorker);

    private static final Rule partTimeWorkerRule = new Rule(
            "partTimeWorkerRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            threshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the shared instance.
     */
    public static final Rule getPartTimeWorkerRule() {
        return partTimeWorkerRule;
    }

}
