/*
 * Builds one static Rule that adds the HomeWorker segment from a four-clause condition and its
 * four named thresholds.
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
 * This is a {@code Segment} rule that detects user with [work_life: Home Worker] {@code Segment}.
 */
public final class HomeWorkerRules {

    /**
     * All four clauses must hold: home visits above 0.0, work visits exactly 0.0, a weekly
     * education visit average below 3.0 and a daily education duration average below 60.0.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.work.visits.*.*.count == work.count.threshold AND \nstationary.education.visits.*.weekly.average < education.weekly.count.average.threshold AND\nstationary.education.duration.*.daily.average < education.duration.sum.threshold";

    /**
     * The key education.duration.sum.threshold is the bound for the daily education duration
     * average clause, so a daily average of exactly 60.0 fails.
     */
    private static final Map<String, Double> threshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("work.count.threshold", 0.0),
            TuplesKt.to("education.weekly.count.average.threshold", 3.0),
            TuplesKt.to("education.duration.sum.threshold", 60.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.HomeWorker);

    private static final Rule homeWorkerRule = new Rule(
        "homeWorkerRule",
        CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
        condition,
        threshold,
        action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the same shared instance on every call.
     */
    public static final Rule getHomeWorkerRule() {
        return homeWorkerRule;
    }

}
