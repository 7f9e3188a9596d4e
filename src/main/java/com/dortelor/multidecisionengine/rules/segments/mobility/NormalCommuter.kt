/*
 * Defines a rule that marks a user as a normal commuter when home visits were recorded, the daily
 * average commute distance lies from 20,000 to 60,000 and the daily average commute duration from
 * 50 to 80, all bounds inclusive. Distance and duration are read with numericValueOrNaN, and a NaN
 * value fails its range test, so the rule returns false. For example, distance 45,000 with
 * duration 90 fails on duration alone.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import app.engine.SessionCache
import app.events.DailyTimeline

/**
 * Text form of the rule: home visits, commute distance and commute duration, each compared against
 * the HOME_COUNT_THRESHOLD_KEY constant.
 */
private val CONDITION = """
                    stationary.home.visits.*.*.count > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.commute.distance.*.daily.average > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.commute.duration.*.daily.average > $HOME_COUNT_THRESHOLD_KEY
                """.trimIndent()

/**
 * The only threshold, mapping that key to 0.0.
 */
private val THRESHOLD = mutableMapOf(HOME_COUNT_THRESHOLD_KEY to 0.0)

/**
 * Passed as the success action as it stands; this rule's lambda never changes its fields.
 */
private val action = AddSegmentAction(Segment.NormalCommuter)

/**
 *
 * This rule is for giving out the NormalCommuter Segment.
 */
val normalCommuterRule: Rule = Rule(
    ruleId = "normalCommuterRule",
    triggerTypes = listOf(
        TIME_TRIGGER_CHECK_SEGMENTS,
    ),
    condition = CONDITION,
    thresholds = THRESHOLD,
    successAction = action,
    internal_rule = true,
    internal_condition = { _: DailyTimeline, m: SessionCache ->
        val commuteDistance =
            m.getAttributeValue("transport.commute.distance.*.daily.average").numericValueOrNaN
        val commuteDuration =
            m.getAttributeValue("transport.commute.duration.*.daily.average").numericValueOrNaN
        val homeCount = m.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero

        (m.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero > 0 && (commuteDistance >= 20_000 && commuteDistance <= 60_000) && (commuteDuration >= 50 && commuteDuration <= 80))
    },
    active = true
)
