/*
 * Builds natureLoverRule once in the static initializer; the rule applies an AddSegmentAction for
 * the NatureLover segment. Its condition names the keys of threshold, and getNatureLoverRule
 * returns the single shared Rule.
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

public final class NatureLoverRules {
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\n" +
            "stationary.leisure+park.visits.*.monthly.average >= park.monthly.count.sum.threshold";
    private static final Map<String, Double> threshold;
    private static final AddSegmentAction action;
    private static final Rule natureLoverRule;

    public static final Rule getNatureLoverRule() {
        return natureLoverRule;
    }

    static {
        // With >= 2.0, a monthly park visit average of exactly 2.0 is enough and 1.9 is not. The
        // key is spelled exactly as it appears in condition, so both change together.
        threshold = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt
                .to("park.monthly.count.sum.threshold", 2.0)});
        action = new AddSegmentAction(Segment.NatureLover);
        // The parameters after the action take the constructor's default values
        natureLoverRule = new Rule("natureLoverRule",
                CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(), condition,
                threshold, action, (timeline, session) -> false, false, true, "", false, false, 0
        );
    }
}
