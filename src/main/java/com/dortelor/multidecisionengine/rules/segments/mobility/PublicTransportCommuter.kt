/*
 * Defines a rule that marks a user as a public transport commuter when home visits were recorded
 * and tram, bus and train together make up at least half of the commutes whose mode is known. The
 * shares are treated as fractions of 1, so the known part is 1.0 minus the unknown share. For
 * example, tram 0.1, bus 0.2, train 0.1 and unknown 0.2 leave 0.8 known, giving 0.4 / 0.8 = 0.5,
 * which qualifies; with unknown 0.0 the same shares give 0.4 and fail.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import app.engine.SessionCache
import app.events.DailyTimeline

/**
 * Text form of the rule, with five clauses covering home visits and the tram, bus, train and
 * unknown mode shares, each compared against the HOME_COUNT_THRESHOLD_KEY constant.
 */
private val CONDITION = """
                    stationary.home.visits.*.*.count > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.commute.mode.*.*.perc_tram > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.commute.mode.*.*.perc_bus > $HOME_COUNT_THRESHOLD_KEY  AND
                    transport.commute.mode.*.*.perc_train > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.commute.mode.*.*.perc_unknown > $HOME_COUNT_THRESHOLD_KEY
                """.trimIndent()

/**
 * Maps that key to 0.0, the single threshold for every clause.
 */
private val THRESHOLD = mutableMapOf(HOME_COUNT_THRESHOLD_KEY to 0.0)

/**
 * Passed as the success action as it stands; the lambda only returns true or false.
 */
private val action = AddSegmentAction(Segment.PublicTransportsCommuter)

/**
 * This rule is for giving out the PublicTransportCommuter segment.
 */
val publicTransportCommuterRule: Rule = Rule(
    ruleId = "publicTransportCommuterRule",
    triggerTypes = listOf(
        TIME_TRIGGER_CHECK_SEGMENTS
    ),
    condition = CONDITION,
    thresholds = THRESHOLD,
    successAction = action,
    internal_rule = true,
    internal_condition = { _: DailyTimeline, m: SessionCache ->
        val busCount = m.getAttributeValue("transport.commute.mode.*.*.perc_bus").numericValueOrZero
        val trainCount = m.getAttributeValue("transport.commute.mode.*.*.perc_train").numericValueOrZero
        val tramCount = m.getAttributeValue("transport.commute.mode.*.*.perc_tram").numericValueOrZero
        val unknownCount = m.getAttributeValue("transport.commute.mode.*.*.perc_unknown").numericValueOrZero

        // Share of public transport among the commutes whose mode is known
        val summationOfAllModes = 1.0 - unknownCount
        val publicTransportRatio = if (summationOfAllModes > 0) {
            (tramCount + busCount + trainCount) / (summationOfAllModes)
        } else {
            // An unknown share of 1.0 or more leaves no known commutes, so the ratio is 0.0 and
            // the rule fails instead of dividing by zero or a negative number.
            0.0
        }
        (m.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero > 0 &&
                publicTransportRatio >= 0.5)
    },
    active = true
)
