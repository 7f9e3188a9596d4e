/*
 * Builds restoLoverRule once at class initialization; the rule applies an AddSegmentAction for the
 * RestoLover segment. Its three-clause condition refers to the entries of threshold by name, and
 * getRestoLoverRule returns that shared Rule.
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

public final class RestoLoverRules {
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\n" +
            "stationary.restaurant.visits.*.*.count >= restaurant.count.threshold AND\n" +
            "stationary.restaurant.visits.*.weekly.average > food.weekly.count.average.threshold";
    private static final Map<String, Double> threshold;
    private static final AddSegmentAction action;
    private static final Rule restoLoverRule;

    public static final Rule getRestoLoverRule() {
        return restoLoverRule;
    }

    static {
        // "food.weekly" + ".count.average.threshold" is joined at compile time into the key used
        // in condition. Example: 5 restaurant visits meet the >= 5.0 count clause, but a weekly
        // average of exactly 1.5 fails the strict > 1.5 clause.
        threshold = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt
                .to("restaurant.count.threshold", 5.0), TuplesKt.to("food.weekly" +
                ".count.average.threshold", 1.5)});
        // Assigned before the Rule is constructed, since the constructor takes action as an
        // argument.
        action = new AddSegmentAction(Segment.RestoLover);
        // The parameters after the action take the constructor's default values
        restoLoverRule = new Rule("restoLoverRule",
                CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
                MapsKt.emptyMap(), condition, threshold, action, (timeline, session) -> false, false, true, "", false, false, 0);
    }
}
