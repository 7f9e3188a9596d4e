package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction

/**
 * Goes to work, and spends at most an hour (60 minutes) there outside business hours.
 */
val workLifeBalanceRule = Rule(
    ruleId = "workLifeBalanceRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = "stationary.home.visits.*.*.count > home.count.threshold AND stationary.work.visits.*.*.count > work.count.threshold AND stationary.work.duration.nonbusinessday.*.sum <= work.nonbusinessday.duration.threshold",
    thresholds = mutableMapOf("home.count.threshold" to 0.0, "work.count.threshold" to 0.0, "work.nonbusinessday.duration.threshold" to 60.0),
    successAction = AddSegmentAction(Segment.WorkLifeBalance)
)
