/*
 * Grades social activity for any data with at least one home visit. The score is one minus the
 * share of non-business-day stationary time spent at home or work. It is clamped at 0, passed
 * through hoboRound and set to zero when not finite. The lambda writes the uid, segmentId,
 * displayName and explanation of the shared action to one of three levels, and stores the score as
 * the reason. The rule's result depends only on the home visit count, so one of the three levels
 * is always chosen.
 */
package com.dortelor.multidecisionengine.rules.segments.workLife

import app.engine.hoboRound
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.SegmentId
import com.dortelor.multidecisionengine.models.SegmentUid
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction
import com.dortelor.multidecisionengine.util.zeroIfNotFinite
import kotlin.math.max

/**
 * Only the home visit count decides the lambda's result; the three duration sums named here feed
 * the score and do not gate the rule.
 */
private const val condition =
        "stationary.home.visits.*.*.count > home.count.threshold AND \n" +
        "stationary.home.duration.nonbusinessday.*.sum < any.hour.average.threshold AND\n" +
        "stationary.work.duration.nonbusinessday.*.sum < any.hour.average.threshold AND\n" +
        "stationary.*.duration.nonbusinessday.*.sum < any.hour.average.threshold"

private val threshold = mutableMapOf<String, Double>(
    "home.count.threshold" to 0.0,
    "any.hour.average.threshold" to 8.0
)

/**
 * This shared action's identity fields are overwritten on each evaluation, so they hold the level
 * from the most recent run.
 */
private val action: AddSegmentAction = AddSegmentAction(Segment.SocialActivity)
val socialActivityRule = Rule(
    ruleId = "socialActivityRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = condition,
    thresholds = threshold,
    successAction = action,
    internal_rule = true,
    internal_condition = { _, engineCache ->
        val homeEarlyLate = engineCache.getAttributeValue("stationary.home.duration.nonbusinessday.*.sum").numericValueOrZero
        val workEarlyLate = engineCache.getAttributeValue("stationary.work.duration.nonbusinessday.*.sum").numericValueOrZero
        val someplaceEarlyLate = engineCache.getAttributeValue("stationary.*.duration.nonbusinessday.*.sum").numericValueOrZero

        // Share of non-business-day time spent outside home and work
        val valStr = max(someplaceEarlyLate.let { if (someplaceEarlyLate > 0) 1 - (homeEarlyLate + workEarlyLate) / someplaceEarlyLate else 0.0 }, 0.0).hoboRound().zeroIfNotFinite()

        action.apply {
            // The levels are: 0.6 or more is high, 0.4 up to but not including 0.6 is moderate,
            // and anything lower is limited. For example, home 300 plus work 200 out of 1000 gives
            // 1 - 500/1000 = 0.5 before hoboRound.
            if (valStr >= 0.6) {
                uid = SegmentUid.work_life__social__social_activity__high_1.toString()
                segmentId = SegmentId.social_activity__high.toString()
                displayName = "Social Activity : High"
                // The explanation is an expression string that reads the attribute
                // 'health.work_social.score.value', not the score computed in this lambda.
                explanation = "concat('Because we perceive your daily social activity (time spent with other people in work or social settings) as above average in our reference population, resulting in a social activity score of ' , round(100.0*'health.work_social.score.value') , '%')"
            } else if (valStr >= 0.4) {
                uid = SegmentUid.work_life__social__social_activity__moderate_1.toString()
                segmentId = SegmentId.social_activity__moderate.toString()
                displayName = "Social Activity : Moderate"
                explanation = "concat('Because we perceive your daily social activity (time spent with other people in work or social settings) as average in our reference population, resulting in a social score of ' , round(100.0*'health.work_social.score.value') , '%')"
            } else {
                // This branch also covers a score of 0, which results from a zero or negative
                // total, from home plus work exceeding the total, or from a non-finite value.
                uid = SegmentUid.work_life__social__social_activity__limited_1.toString()
                segmentId = SegmentId.social_activity__limited.toString()
                displayName = "Social Activity : Limited"
                explanation = "concat('Because we perceive your daily social activity (time spent with other people in work or social settings) as below average in our reference population, resulting in a social score of ' , round(100.0*'health.work_social.score.value') , '%')"
            }
        }

        val variables = mapOf(
            "social_activity_score" to MPDENumeric(value = valStr)
        )

        val reason = ActionReason(context = ActionContext(attributes = variables))
        action.reason = reason

        engineCache.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero > 0
    },
    active = true
)
