/*
 * Builds one rule once, at class initialization, that applies an AddSegmentAction for the BarGoer
 * segment. Its text condition names the keys of threshold, and its list argument holds the single
 * name TIME_TRIGGER_CHECK_SEGMENTS. getBarGoerRule returns that shared Rule.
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

public final class BarGoerRules {
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\n" +
            "stationary.drinks+evening.visits.*.weekly.average > bar.weekly.count.average.threshold";
    private static final Map<String, Double> threshold;
    private static final AddSegmentAction action;
    private static final Rule barGoerRule;

    public static final Rule getBarGoerRule() {
        return barGoerRule;
    }

    static {
       // Each key matches a threshold name in condition, so both change together. With these
       // values the home-visit count must exceed 0 and the weekly drinks-and-evening visit average
       // must exceed 1.0, so exactly 1.0 fails.
       threshold = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt.to("bar.weekly.count.average.threshold", 1.0)});
       // threshold and action are assigned before the Rule is built because its constructor
       // receives them; building it first would pass null for both.
       action = new AddSegmentAction(Segment.BarGoer);
       // The parameters after the action take the constructor's default values
       barGoerRule = new Rule("barGoerRule",
               CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
               condition, threshold, action,
               (timeline, session) -> false, false, true, "", false, false,
               0
       );
    }
}
