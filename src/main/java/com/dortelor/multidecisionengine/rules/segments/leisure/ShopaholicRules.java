/*
 * Builds shopaholicRule once, when the class initializes; the rule applies an AddSegmentAction for
 * the Shopaholic segment. The condition refers to the keys of threshold by name, and
 * getShopaholicRule returns that single Rule.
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

public final class ShopaholicRules {
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\n" +
            "stationary.shop.visits.*.weekly.average > shop.weekly.count.average.threshold AND\n" +
            "stationary.shop.duration.*.weekly.average > shop.weekly.duration.average.threshold";
    private static final Map<String, Double> threshold;
    private static final AddSegmentAction action;
    private static final Rule shopaholicRule;

    public static final Rule getShopaholicRule() {
        return shopaholicRule;
    }

    static {
        // "shop" + ".weekly.count.average.threshold" is joined at compile time into the
        // condition's key. Both shop clauses are strict: a weekly visit average of 3.0 fails even
        // with a weekly duration average of 200.0, and 3.5 visits with 120.0 duration also fail.
        threshold = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt.to("shop" +
                ".weekly.count.average.threshold", 3.0), TuplesKt.to("shop.weekly.duration.average.threshold", 120.0)});
        action = new AddSegmentAction(Segment.Shopaholic);
        // The parameters after the action take the constructor's default values
        shopaholicRule = new Rule("shopaholicRule",
                CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
                MapsKt.emptyMap(), condition, threshold, action, (timeline, session) -> false, false, true, "", false, false, 0
        );
    }
}
