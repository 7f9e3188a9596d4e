/*
 * Defines a rule that sorts a user into a high, moderate or limited mobility segment from weekly
 * trip and distance averages. The internal condition divides weekly trips by 56 (8 a day over 7
 * days) and weekly distance by 140,000 (20,000 a day over 7 days), so 28 trips and 70,000 distance
 * both give a ratio of 0.5. Each ratio goes through sigmoid(), the two results are averaged with
 * equal weight and rounded by hoboRound(), and the band of that score rewrites the shared action.
 * Only after that is the home visit count checked, so the action is updated even when the rule
 * returns false.
 */
package com.dortelor.multidecisionengine.rules.segments.mobility

import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.SegmentId
import com.dortelor.multidecisionengine.models.SegmentUid
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import app.engine.SessionCache
import app.engine.hoboRound
import app.engine.sigmoid
import app.events.DailyTimeline

/**
 * Text form of the rule, with three clauses each compared against the HOME_COUNT_THRESHOLD_KEY
 * constant; trimIndent strips the shared leading indentation.
 */
private val CONDITION = """
                    stationary.home.visits.*.*.count > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.*.trips.*.weekly.average > $HOME_COUNT_THRESHOLD_KEY AND
                    transport.*.distance.*.weekly.average > $HOME_COUNT_THRESHOLD_KEY
                """.trimIndent()

/**
 * Maps that same key to 0.0, so each clause in CONDITION is tested for being above zero.
 */
private val THRESHOLD = mutableMapOf(HOME_COUNT_THRESHOLD_KEY to 0.0)

/**
 * One action object shared by every evaluation of this rule; the internal condition overwrites its
 * uid, segmentId, displayName, explanation and reason each time, so they hold whatever the latest
 * evaluation wrote.
 */
private val action: AddSegmentAction = AddSegmentAction(Segment.Mobility)

/**
 * This rule is for giving out the mobility segment.
 */
val mobilityRule: Rule = Rule(
    ruleId = "mobilityRule",
    triggerTypes = listOf(
        TIME_TRIGGER_CHECK_SEGMENTS
    ),
    condition = CONDITION,
    thresholds = THRESHOLD,
    successAction = action,
    internal_rule = true,
    internal_condition = { _: DailyTimeline, m: SessionCache ->
        val trips = m.getAttributeValue("transport.*.trips.*.weekly.average").numericValueOrZero
        val distance = m.getAttributeValue("transport.*.distance.*.weekly.average").numericValueOrZero

        // Weekly reference values the trip count and distance are scaled by
        val tripsCountScore = (trips / (8 * 7.0)).sigmoid()
        val distanceCountScore = (distance / (20_000 * 7.0)).sigmoid()
        val mobilityScore = (distanceCountScore * 0.5 + tripsCountScore * 0.5).hoboRound()
        when {
            // Bands for the rounded score: 0.8 and up is high, 0.6 up to below 0.8 is moderate,
            // anything else is limited, including a NaN score, since every comparison with NaN is
            // false.
            mobilityScore >= 0.8 -> {
                action.uid = SegmentUid.mobility__transport__mobility__high_1.toString()
                action.segmentId = SegmentId.mobility__high.toString()
                action.displayName = "Mobility : High"
                // The explanation is an expression that reads the attribute
                // 'health.mobility.score.value' for its percentage, not the mobilityScore computed
                // here.
                action.explanation =
                    "concat('Because we perceive your mobility (distance traveled and frequency of trips) as above average in our reference population, resulting in a mobility score of ' , round(100.0*'health.mobility.score.value') , '%')"
            }
            // Only reached when the score is below 0.8, so this covers 0.6 up to just under 0.8.
            mobilityScore >= 0.6 -> {
                action.uid = SegmentUid.mobility__transport__mobility__moderate_1.toString()
                action.segmentId = SegmentId.mobility__moderate.toString()
                action.displayName = "Mobility : Moderate"
                action.explanation =
                    "concat('Because we perceive your mobility (distance traveled and frequency of trips) as average in our reference population, resulting in a mobility score of ' , round(100.0*'health.mobility.score.value') , '%')"

            }
            else -> {
                // Also written when the later home visit check fails, since the fields are set
                // before that check.
                action.uid = SegmentUid.mobility__transport__mobility__limited_1.toString()
                action.segmentId = SegmentId.mobility__limited.toString()
                action.displayName = "Mobility : Limited"
                action.explanation =
                    "concat('Because we perceive your mobility (distance traveled and frequency of trips) as below average in our reference population, resulting in a mobility score of ' , round(100.0*'health.mobility.score.value') , '%')"
            }
        }
        action.reason = ActionReason(
            context = ActionContext(
                attributes = mapOf(
                    "mobility_score" to MPDENumeric(
                        mobilityScore),
                    "distance_score" to MPDENumeric(
                        distanceCountScore),
                    "trips_score" to MPDENumeric(
                        tripsCountScore),
                )
            )
        )

        m.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero > 0
    },
    active = true
)
