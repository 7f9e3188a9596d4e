/*
 * Builds sportiveRule once at class initialization; the rule applies an AddSegmentAction for the
 * Sportive segment. sportiveCondition refers to the keys of sportiveThreshold by name, and
 * getSportiveRule returns that shared Rule.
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

public final class SportiveRules {
    private static final String sportiveCondition = "stationary.home.visits.*.*.count > home.count.threshold AND\n" +
            "stationary.sport.visits.*.weekly.average >= sports.weekly.count.average.threshold AND\n" +
            "stationary.sport.duration.*.weekly.average >= sports.duration.threshold";
    private static final Map<String, Double> sportiveThreshold;
    private static final AddSegmentAction action;
    private static final Rule sportiveRule;

    public static final Rule getSportiveRule() {
        return sportiveRule;
    }

    static {
        // "sports" + ".duration.threshold" is joined at compile time into the key named in
        // sportiveCondition. Both sport clauses use >=, so a weekly visit average of 1.0 with a
        // weekly duration average of 150.0 passes, while 149.0 duration fails.
        sportiveThreshold = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("home.count.threshold", 0.0), TuplesKt
                .to("sports.weekly.count.average.threshold", 1.0), TuplesKt.to("sports" + ".duration.threshold", 150.0)});
        action = new AddSegmentAction(Segment.Sportive);
        // The parameters after the action take the constructor's default values
        sportiveRule = new Rule("sportiveRule",
                CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
                MapsKt.emptyMap(), sportiveCondition, sportiveThreshold, action,
                (timeline, session) -> false, false, true, "", false, false, 0
        );
    }
}
