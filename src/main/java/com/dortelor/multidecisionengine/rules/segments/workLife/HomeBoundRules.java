/*
 * Defines a single static Rule that adds the HomeBound segment, returned by its getter.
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
 * This is a {@code Segment} rule that detects user with [work_life: HomeBound] {@code Segment}.
 */
public final class HomeBoundRules {

    /**
     * The work clause tests equality with 0.0, so any recorded work visit prevents a match; the
     * weekly home duration average must reach at least 6000.0, inclusive.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.work.visits.*.*.count == work.count.threshold AND\nstationary.home.duration.*.weekly.average >= home.weekly.threshold";

    /**
     * Entries are listed in a different order than the condition's clauses; only the key spellings
     * line up with the names used there.
     */
    private static final Map<String, Double> threshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("home.weekly.threshold", 6000.0),
            TuplesKt.to("work.count.threshold", 0.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.HomeBound);

    private static final Rule homeBoundRule = new Rule(
            "homeBoundRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            threshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the same shared instance on every call.
     */
    public static final Rule getHomeBoundRule() {
        return homeBoundRule;
    }
}
