/*
 * Holds one static Rule that adds the LateWorker segment when the average work end hour passes a
 * threshold, and exposes it through a getter.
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
 * This is a {@code Segment} rule that detects user with [work_life: Late Worker] {@code Segment}.
 */
public final class LateWorkerRules {

    /**
     * Requires home and work visit counts above 0.0 and a work end hour average strictly above
     * 18.0; an average of exactly 18.0 fails.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.work.visits.*.*.count > work.count.threshold AND\nstationary.work.endhour.*.*.average > work.hour.average.threshold";

    private static final Map<String, Double> threshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("work.count.threshold", 0.0),
            TuplesKt.to("work.hour.average.threshold", 18.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.LateWorker);

    /**
     * Static fields initialize in textual order, so this declaration must follow the threshold map
     * and the action it takes.
     */
    private static final Rule lateWorkerRule = new Rule(
            "lateWorkerRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            threshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    public static final Rule getLateWorkerRule() {
        return lateWorkerRule;
    }

}
