package com.dortelor.multidecisionengine.rules.segments.workLife

import com.dortelor.multidecisionengine.models.Rule
import com.dortelor.multidecisionengine.models.Segment
import com.dortelor.multidecisionengine.models.actions.AddSegmentAction

/**
 * Goes to work and takes at least two flights on weekdays.
 */
val workTravellerRule = Rule(
    ruleId = "workTravellerRule",
    triggerTypes = listOf("TIME_TRIGGER_CHECK_SEGMENTS"),
    condition = "stationary.home.visits.*.*.count > home.count.threshold AND stationary.work.visits.*.*.count > work.count.threshold AND transport.flight.trips.weekday.*.count >= weekday.flight.count.threshold",
    thresholds = mutableMapOf("home.count.threshold" to 0.0, "work.count.threshold" to 0.0, "weekday.flight.count.threshold" to 2.0),
    successAction = AddSegmentAction(Segment.WorkTraveller)
)
