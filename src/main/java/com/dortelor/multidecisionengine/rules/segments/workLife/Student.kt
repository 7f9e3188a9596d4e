package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction

/**
 * Weekly visits to a university of at least two on average.
 */
val studentRule = Rule(
    ruleId = "studentRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = "stationary.home.visits.*.*.count > home.count.threshold AND stationary.university.visits.*.weekly.average >= university.weekly.count.average.threshold",
    thresholds = mutableMapOf("home.count.threshold" to 0.0, "university.weekly.count.average.threshold" to 2.0),
    successAction = AddSegmentAction(Segment.Student)
)
