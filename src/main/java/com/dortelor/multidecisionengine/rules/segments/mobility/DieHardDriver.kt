/*
 * Defines a rule that flags users whose trips with a known mode are almost all by car or on foot,
 * mostly by car, and whose average walk is short. The internal condition reads the mode shares
 * from the session and rescales them by the share of known modes. It stores the resulting scores
 * in the reason of a shared file-level action and then returns the verdict.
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
 * Every clause compares against home.count.threshold, the only threshold defined, so each
 * attribute is only required to exceed, or for walking duration to reach, 0.0.
 */
private val condition = """stationary.home.visits.*.*.count > home.count.threshold AND
transport.*.mode.*.*.perc_walking > home.count.threshold AND
transport.*.mode.*.*.perc_car > home.count.threshold AND
transport.walking.duration.*.*.average >= home.count.threshold"""

private val threshold = mutableMapOf("home.count.threshold" to 0.0)

private val action = AddSegmentAction(segment = Segment.DieHardDriver)

/**
 * The average walking duration must be strictly below this value, in whatever unit the duration
 * attribute uses.
 */
private const val walkMinThreshold = 10.0

/**
 * Example: car 0.6, walking 0.3 and unknown 0.05 give totalKnown 0.95, a die-hard score of 0.947
 * (above 0.9) and an adjusted car share of 0.632 (above 0.5). That passes if home visits are above
 * zero and walking averages under 10. If unknown reaches 1, totalKnown is at most 0, both scores
 * become 0.0 and the rule fails.
 */
val dieHardDriverRule = Rule(
        ruleId = "dieHardDriverRule",
        triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
        condition = condition,
        thresholds = threshold,
        successAction = action,
        internal_rule = true,
        internal_condition = { _, session ->
            val percentageCar = zeroIfNotFinite(session.getAttributeValue("transport.*.mode.*.*.perc_car").numericValueOrZero)
            val percentageWalking = zeroIfNotFinite(session.getAttributeValue("transport.*.mode.*.*.perc_walking").numericValueOrZero)
            val percentageUnknown = zeroIfNotFinite(session.getAttributeValue("transport.commute.mode.*.*.perc_unknown").numericValueOrZero)

            // scores are taken relative to the share of trips with a known mode
            val totalKnown = 1 - percentageUnknown
            val dieHardScore = if (totalKnown > 0) (percentageWalking + percentageCar) / totalKnown else 0.0
            val adjustedPercentageCar = if (totalKnown > 0) percentageCar / totalKnown else 0.0

            val homeVisitsCount = session.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero
            val walkingDuration = zeroIfNotFinite(session.getAttributeValue("transport.walking.duration.*.*.average").numericValueOrZero)

            action.reason = ActionReason(
                    context = ActionContext(attributes = mapOf(
                            "die_hard_score" to MPDENumeric(dieHardScore, true),
                            "adjusted_percentage_car" to MPDENumeric(adjustedPercentageCar, true),
                            "percentage_walking" to MPDENumeric(percentageWalking, true),
                            "percentage_car" to MPDENumeric(percentageCar, true),
                            "percentage_unknown" to MPDENumeric(percentageUnknown, true)
                    ))
            )

            homeVisitsCount > 0 && dieHardScore > 0.9 && adjustedPercentageCar > 0.5 && walkingDuration < walkMinThreshold
        },
        active = true)
