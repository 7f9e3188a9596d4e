/*
 * Builds one static Rule that adds the FullTimeWorker segment when home and work visits are
 * present and the day-of-week daily work duration maximum is high enough.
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
 * This is a {@code Segment} rule that detects user with [work_life: FullTimeWorker] {@code Segment}.
 */
public final class FullTimeWorkerRules {

    /**
     * With the map's values, this needs home and work visit counts above 0.0 and a daily work
     * duration maximum strictly above 1800.0, so 1800.0 itself fails.
     */
    private static final String fulltimeWorkerCondition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.work.visits.*.*.count > work.count.threshold AND \nstationary.work.duration_daily.*.dayofweek.max > work.weekly.duration.maximum.threshold";

    private static final Map<String, Double> fulltimeWorkerThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("work.count.threshold", 0.0),
            TuplesKt.to("work.weekly.duration.maximum.threshold", 1800.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.FullTimeWorker);

    /**
     * The name string passed here is fulltimeWorkerSegment, not the field's name
     * fulltimeWorkerRule.
     */
    private static final Rule fulltimeWorkerRule = new Rule(
            "fulltimeWorkerSegment",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            fulltimeWorkerCondition,
            fulltimeWorkerThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the single shared instance.
     */
    public static final Rule getFulltimeWorkerRule() {
        return fulltimeWorkerRule;
    }

}
