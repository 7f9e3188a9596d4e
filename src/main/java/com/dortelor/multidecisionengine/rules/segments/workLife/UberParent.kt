/*
 * Adds the UberParent segment when the home visit count is above zero and the weekly average of
 * filtered school visits exceeds 2.75. On each evaluation the lambda builds a new attribute, sets
 * its venue-tag and duration conditions, and rebuilds its calculator before mapAndReduce runs over
 * the data. The average is stored as uber_parent_score in the reason on the shared file-level
 * action.
 */
package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.Condition
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.Operation
import com.dortelor.multidecisionengine.attribute.SelectAttributes
import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.ActionContext
import com.dortelor.multidecisionengine.models.actions.ActionReason
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction

private const val condition = "stationary.home.visits.*.*.count > home.count.threshold"
private val threshold = mutableMapOf<String, Double>(
    "home.count.threshold" to 0.0
)

private val action: AddSegmentAction = AddSegmentAction(Segment.UberParent)
/**
 * A weekly average of 3.0 fires the rule; exactly 2.75 does not, because the comparison is strict.
 */
val uberParentRule = Rule(
    ruleId = "uberParentRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = condition,
    thresholds = threshold,
    successAction = action,
    internal_rule = true,
    internal_condition = { data, engineCache ->
        val homeCount = engineCache.getAttributeValue("stationary.home.visits.*.*.count").numericValueOrZero
        val attrHomeVisits = Attribute("stationary.school.visits.*.weekly.average").apply {
            // Counts only visits to venues tagged "school" whose duration is at most 15.0.
            setAttributeCondition(listOf(
                Condition(
                    selectType = SelectAttributes.VENUETAGS,
                    opt = Operation.HAS,
                    targetValue = "school"
                ),
                Condition(
                    selectType = SelectAttributes.DURATION,
                    opt = Operation.LTE,
                    targetValue = 15.0
                )
            ))
            // Runs after the conditions are set and before mapAndReduce reads the data.
            rebuildCalculator()
        }

        val attrHomeVisitsMap = attrHomeVisits.mapAndReduce(data)

        val reason = mapOf<String, MPDENumeric>(
            "uber_parent_score" to MPDENumeric(attrHomeVisitsMap, true, true)
        )
        action.reason = ActionReason(context = ActionContext(attributes = reason))

        homeCount > 0 && attrHomeVisitsMap > 2.75
    },
    active = true
)
