/*
 * Builds the single static Rule that adds the EarlyBird segment from a condition on the transport
 * start hour median and the thresholds it names.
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
 * This is a {@code Segment} rule that detects user with [work_life: Early Bird] {@code Segment}.
 */
public final class EarlyBirdRules {

    /**
     * The start hour window is half open, >= 5.0 and < 8.0, so a median of 5.0 matches while 8.0
     * does not; the home visit count must also exceed 0.0.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND \ntransport.*.starthour.*.*.median >= any.hour.average.min.threshold AND\ntransport.*.starthour.*.*.median < any.hour.average.max.threshold";

    private static final Map<String, Double> earlyBirdThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("any.hour.average.min.threshold", 5.0),
            TuplesKt.to("any.hour.average.max.threshold", 8.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.EarlyBird);

    private static final Rule earlyBirdRule = new Rule(
            "earlyBirdRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            earlyBirdThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the same Rule instance on every call, shared by all callers.
     */
    public static final Rule getEarlyBirdRule() {
        return earlyBirdRule;
    }

}
