/*
 * Defines a rule that marks a user as a public transport user when home visits were recorded and
 * the weekly averages of tram, bus and train trips add up to at least 2. For example, tram 0.5,
 * bus 1.0 and train 0.5 sum to 2.0 and qualify, while a sum of 1.9 does not. Car trips appear in
 * the condition text, but the internal condition does not read them.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import app.engine.SessionCache
import app.events.DailyTimeline

/**
 * Text form of the rule, with five clauses covering home visits and tram, bus, train and car
 * weekly trips, each compared against the HOME_COUNT_THRESHOLD_KEY constant.
 */
private val CONDITION = """
                    stationary.home.visits.*.*.count > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.tram.trips.*.weekly.average > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.bus.trips.*.weekly.average > $HOME_COUNT_THRESHOLD_KEY  AND
                    transport.train.trips.*.weekly.average > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.car.trips.*.weekly.average > $HOME_COUNT_THRESHOLD_KEY 
                """.trimIndent()

/**
 * Maps that key to 0.0, so each clause asks for a value above zero.
 */
private val THRESHOLD = mutableMapOf(HOME_COUNT_THRESHOLD_KEY to 0.0)

/**
 * Passed as the success action as it stands; nothing in this rule changes its fields.
 */
private val action = AddSegmentAction(Segment.PublicTransportsUser)

/**
 * This rule is for giving out the PublicTransportUser segment.
 */
val publicTransportUserRule: Rule = Rule(
    ruleId = "publicTransportUserRule",
    triggerTypes = listOf(
        TIME_TRIGGER_CHECK_SEGMENTS
    ),
    condition = CONDITION,
    thresholds = THRESHOLD,
    successAction = action,
    internal_rule = true,
    internal_condition = { _: DailyTimeline, m: SessionCache ->
        val tramTripsCount = m.getAttributeValue("transport.tram.trips.*.weekly.average").numericValueOrZero
        val busTripsCount = m.getAttributeValue("transport.bus.trips.*.weekly.average").numericValueOrZero
        val trainTripsCount = m.getAttributeValue("transport.train.trips.*.weekly.average").numericValueOrZero

        val summationTripsCount = (tramTripsCount + busTripsCount + trainTripsCount)
        (m.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero > 0 &&
                summationTripsCount >= 2)
    },
    active = true
)
