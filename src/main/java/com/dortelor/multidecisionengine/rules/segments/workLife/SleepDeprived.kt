/*
 * Adds the SleepDeprived segment when the home visit count from the engine cache is above zero and
 * the average daily rest is under the rest threshold. The lambda computes the home, travel+hotel
 * and residential duration sums from the data with mapAndReduce, averages them over the distinct
 * days, and compares the result with the threshold map. Before it returns, it replaces the reason
 * on the shared file-level action with the three sums and the average in hours.
 */
package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction

/**
 * Text form of the home visit check; the lambda applies the same test itself by requiring the
 * cached home count to be above 0.
 */
private const val condition = "stationary.home.visits.*.*.count > home.count.threshold"

/**
 * The lambda looks up only the rest threshold, and only by key. Because the map is mutable and
 * handed to the Rule, any change to it affects later evaluations.
 */
private val threshold = mutableMapOf<String, Double>(
    "home.count.threshold" to 0.0,
    "rest.duration.minutes.daily.average.threshold" to 480.0
)

/**
 * One action instance is reused on every evaluation, so its reason always reflects the most recent
 * run.
 */
private val action = AddSegmentAction(Segment.SleepDeprived)
/**
 * Average rest is home, travel+hotel and residential time divided by the number of days. For
 * example, (2400 + 300 + 300) / 7 ≈ 428.6 minutes is under 480, so the rule fires. With fewer than
 * one day, the average is 0.0.
 */
val sleepDeprivedRule = Rule(
    ruleId = "sleepDeprivedRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = condition,
    thresholds = threshold,
    successAction = action,
    internal_rule = true,
    internal_condition = { data, engineCache ->
        val attrHomeDuration = Attribute("stationary.home.duration.*.*.sum")
        val attrTttDuration = Attribute("stationary.travel+hotel.duration.*.*.sum")
        val attrResidentalDuration = Attribute("stationary.residential.duration.*.*.sum")

        val homeCount = engineCache.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero

        val homeDuration = attrHomeDuration.mapAndReduce(data)
        val tttDuration = attrTttDuration.mapAndReduce(data)
        val residentalDuration = attrResidentalDuration.mapAndReduce(data)

        val numDays = data.daySet.size.toDouble()

        val avgRestingTime = if (numDays > 0) (homeDuration + tttDuration + residentalDuration) / numDays else 0.0

        val reason = mapOf(
            attrHomeDuration.attributeId to MPDENumeric(homeDuration),
            attrTttDuration.attributeId to MPDENumeric(tttDuration),
            attrResidentalDuration.attributeId to MPDENumeric(residentalDuration),
            "rest.duration.hours.average" to MPDENumeric(avgRestingTime / 60)
        )

        action.reason = ActionReason(context = ActionContext(attributes = reason))

        // A missing threshold compares as NaN, so the rule does not fire
        val isSleepDeprived = homeCount > 0 &&
                avgRestingTime < (threshold["rest.duration.minutes.daily.average.threshold"] ?: Double.NaN)

        isSleepDeprived
    },
    active = true
)
