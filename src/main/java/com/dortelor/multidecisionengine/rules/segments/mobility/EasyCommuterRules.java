/*
 * Builds one fixed Rule that assigns the EasyCommuter segment from a condition string, a map of
 * named thresholds and an AddSegmentAction. All of these are held in static fields, and the Rule
 * is exposed through a single getter.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility;

import com.dortelor.multidecisionengine.models.Rule;
import com.dortelor.multidecisionengine.models.Segment;
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * This is a {@code Segment} rule that detects user with [mobility: Easy Commuter] {@code Segment}.
 */
public final class EasyCommuterRules {

    /**
     * Three clauses are joined by AND, and each right-hand name is a key of easyCommuterThreshold.
     * With those values, the home visit count must exceed 0.0 and the commute duration average
     * must lie strictly between 0.0 and 30.0.
     */
    private static final String condition = "stationary.home.visits.*.*.count > home.count.threshold AND\ntransport.commute.duration.*.daily.average > transport.commute.duration.min.threshold AND\ntransport.commute.duration.*.daily.average < transport.commute.duration.max.threshold";

    private static final Map<String, Double> easyCommuterThreshold = MapsKt.mutableMapOf(
            TuplesKt.to("home.count.threshold", 0.0),
            TuplesKt.to("transport.commute.duration.min.threshold", 0.0),
            TuplesKt.to("transport.commute.duration.max.threshold", 30.0));

    private static final AddSegmentAction action = new AddSegmentAction(Segment.EasyCommuter);

    // The parameters after the action take the constructor's default values
    private static final Rule easyCommuterRule = new Rule(
            "easyCommuterRule",
            CollectionsKt.listOf("TIME_TRIGGER_CHECK_SEGMENTS"), MapsKt.emptyMap(),
            condition,
            easyCommuterThreshold,
            action, (timeline, session) -> false, false, true, "", false, false, 0);

    /**
     * Returns the same static instance on every call, so all callers share one Rule.
     */
    public static final Rule getEasyCommuterRule() {
        return easyCommuterRule;
    }
}
