package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction

/**
 * Work days of more than ten hours (600 minutes) on average.
 */
val workaholicRule = Rule(
    ruleId = "workaholicRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = "stationary.home.visits.*.*.count > home.count.threshold AND stationary.work.duration_daily.*.daily.average > work.daily.duration.average.threshold",
    thresholds = mutableMapOf("home.count.threshold" to 0.0, "work.daily.duration.average.threshold" to 600.0),
    successAction = AddSegmentAction(Segment.Workaholic)
)
