/*
 * Builds, once at class initialization, a rule named foodieRule that applies an AddSegmentAction
 * for the Foodie segment. Its four-clause condition refers to the entries of threshold by name,
 * and getFoodieRule returns that single shared Rule.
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

public final class FoodieRules {
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\n" +
            "stationary.restaurant.duration.*.daily.average > food.daily.duration.average.threshold AND\n" +
            "stationary.restaurant.visits.*.weekly.average > food.weekly.count.min.threshold AND\n" +
            "stationary.restaurant.visits.*.weekly.average < food.weekly.count.max.threshold";
    private static final Map<String, Double> threshold;
    private static final AddSegmentAction action;
    private static final Rule foodieRule;


    public static final Rule getFoodieRule() {
        return foodieRule;
    }

    static {
        // The min and max keys bound the weekly restaurant visit average strictly on both sides,
        // so 4.0 and 10.0 fail while 4.5 passes. The daily restaurant duration average must exceed
        // 15.0 and the home-visit count must exceed 0.
        threshold = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt.to("food.daily.duration.average.threshold", 15.0), TuplesKt.to("food.weekly.count.min.threshold", 4.0), TuplesKt.to("food.weekly.count.max.threshold", 10.0)});
        // Must run before the Rule below is built, since the constructor receives action; done
        // later, the rule would get null.
        action = new AddSegmentAction(Segment.Foodie);
        // The parameters after the action take the constructor's default values
        foodieRule = new Rule("foodieRule",
                CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
                condition, threshold, action,
                (timeline, session) -> false, false, true, "", false, false,
                0
        );
    }
}
