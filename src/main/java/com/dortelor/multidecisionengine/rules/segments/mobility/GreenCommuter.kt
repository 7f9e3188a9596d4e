/*
 * Defines a rule that flags users whose commutes with a known mode are more than 40% walking or
 * biking. The internal condition reads the commute mode shares from the session, divides their sum
 * by the known-mode share, and records the score and inputs in the reason of a shared file-level
 * action. It then requires at least one home visit before returning true.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility

import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import com.dortelor.multidecisionengine.util.zeroIfNotFinite

/**
 * All three clauses compare against home.count.threshold, so each only needs to be above 0.0.
 */
private val condition = """stationary.home.visits.*.*.count > home.count.threshold AND
transport.commute.mode.*.*.perc_walking > home.count.threshold AND
transport.commute.mode.*.*.perc_biking > home.count.threshold"""
/**
 * Keys must match the threshold names used in the condition string above.
 */
private val threshold = mutableMapOf("home.count.threshold" to 0.0,
        "any.hour.average.threshold" to 8.0)

private val action = AddSegmentAction(Segment.GreenCommuter)

/**
 * Example: walking 0.2, biking 0.15 and unknown 0.1 give totalKnown 0.9 and a green score of
 * 0.389, which is not above 0.4, so the rule returns false. If unknown is 1 or more, the score is
 * 0.0. The home visit count also goes through zeroIfNotFinite, so a NaN count fails the
 * homeVisitsCount > 0 check.
 */
val greenCommuterRule = Rule(
        ruleId = "greenCommuterRule",
        triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
        condition = condition,
        thresholds = threshold,
        successAction = action,
        internal_rule = true,
        internal_condition = { _, session ->
            val percentageWalking = zeroIfNotFinite(session.getAttributeValue("transport.commute.mode.*.*.perc_walking").numericValueOrZero)
            val percentageBiking = zeroIfNotFinite(session.getAttributeValue("transport.commute.mode.*.*.perc_biking").numericValueOrZero)
            val percentageUnknown = zeroIfNotFinite(session.getAttributeValue("transport.commute.mode.*.*.perc_unknown").numericValueOrZero)
            val percentageCar = zeroIfNotFinite(session.getAttributeValue("transport.*.mode.*.*.perc_car").numericValueOrZero)

            // score is taken relative to the share of commutes with a known mode
            val totalKnown = 1 - percentageUnknown
            val greenScore = if (totalKnown > 0) (percentageBiking + percentageWalking) / totalKnown else 0.0
            val homeVisitsCount = zeroIfNotFinite(session.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero)

            action.reason = ActionReason(
                    context = ActionContext(attributes = mapOf(
                            "green_score" to MPDENumeric(greenScore, true),
                            "percentage_walking" to MPDENumeric(percentageWalking, true),
                            "percentage_biking" to MPDENumeric(percentageBiking, true),
                            "percentage_unknown" to MPDENumeric(percentageUnknown, true)
                    ))
            )

            homeVisitsCount > 0 && greenScore > 0.4
        },
        active = true)
