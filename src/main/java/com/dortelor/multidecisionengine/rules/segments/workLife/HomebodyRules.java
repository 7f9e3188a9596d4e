/*
 * Builds a single static Rule that adds the HomeBody segment, combining home presence measures
 * with a ceiling on the health activity score.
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
 * This is a {@code Segment} rule that detects user with [work_life: Homebody] {@code Segment}.
 */
public final class HomebodyRules {

    /**
     * Mixes >= and <= bounds, all inclusive: a weekend weekly home duration average of at least
     * 1020.0, a non-business daily average of at least 684.0 and an activity score value of at
     * most 0.564. Home visits must also exceed 0.0.
     */
    private static final String homebodyCondition = "stationary.home.visits.*.*.count > home.count.threshold AND \nstationary.home.duration.weekend.weekly.average >= home.weekend.weekly.threshold AND \nstationary.home.duration.nonbusiness.daily.average >= home.nonbusiness.daily.threshold AND\nhealth.activity.score.value <= health.activity.score.threshold";

    private static final Map<String, Double> homebodyThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("home.weekend.weekly.threshold", 1020.0),
            TuplesKt.to("home.nonbusiness.daily.threshold", 684.0),
            TuplesKt.to("health.activity.score.threshold", 0.564));

    /**
     * The constant is spelled Segment.HomeBody, with a capital B, unlike this class name.
     */
    private static final AddSegmentAction action = new AddSegmentAction(Segment.HomeBody);

    private static final Rule homebodyRule = new Rule(
        "homebodySegment",
        CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
        homebodyCondition,
        homebodyThreshold,
        action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the shared instance.
     */
    public static final Rule getHomebodyRule() {
        return homebodyRule;
    }

}
