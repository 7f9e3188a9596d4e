/*
 * Builds a single static Rule that adds the NightWorker segment when work visits exist and the
 * average work end hour falls in an early window.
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
 * This is a {@code Segment} rule that detects user with [work_life: Night Worker] {@code Segment}.
 */
public final class NightWorkerRules {

    /**
     * Both bounds are inclusive, so an end hour average of 0.0 or 6.0 matches; this window cannot
     * overlap the LateWorker rule, which needs an average above 18.0.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.work.visits.*.*.count > work.count.threshold AND\nstationary.work.endhour.*.*.average >= work.hour.average.min.threshold AND\nstationary.work.endhour.*.*.average <= work.hour.average.max.threshold";

    private static final Map<String, Double> threshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("work.count.threshold", 0.0),
            TuplesKt.to("work.hour.average.min.threshold", 0.0),
            TuplesKt.to("work.hour.average.max.threshold", 6.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.NightWorker);

    /**
     * Declared below the map and action because static fields initialize in textual order.
     */
    private static final Rule nightWorkerRule = new Rule(
            "nightWorkerRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            threshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the one shared instance.
     */
    public static final Rule getNightWorkerRule() {
        return nightWorkerRule;
    }

}
