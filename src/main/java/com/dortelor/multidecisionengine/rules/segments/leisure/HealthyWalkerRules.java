/*
 * Creates healthyWalkerRule once, when the class initializes; the rule applies an AddSegmentAction
 * for the HealthyWalker segment. Its condition refers to the keys of thresholds by name, and
 * getHealthyWalkerRule returns that same Rule on every call.
 */
package com.dortelor.multidecisionengine.rules.segments.leisure;

import com.dortelor.multidecisionengine.models.Rule;
import com.dortelor.multidecisionengine.models.Segment;
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class HealthyWalkerRules {
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\n"
            + "transport.walking.duration.*.weekly.average >= weekly.duration.threshold";
    private static final Map<String, Double> thresholds;
    private static final AddSegmentAction action;
    private static final Rule healthyWalkerRule;

    public static final Rule getHealthyWalkerRule() {
        return healthyWalkerRule;
    }

    static {
        // The walking clause is inclusive: a weekly walking duration average of 180.0 passes and
        // 179.5 fails. A home-visit count of 0 fails the strict > 0.0 clause.
        thresholds = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt.to("weekly.duration.threshold", 180.0)});
        action = new AddSegmentAction(Segment.HealthyWalker);
        // The parameters after the action take the constructor's default values
        healthyWalkerRule = new Rule("healthyWalkerRule",
                CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
                MapsKt.emptyMap(), condition, thresholds, action, (timeline, session) -> false, false, true, "", false, false, 0
        );
    }
}
