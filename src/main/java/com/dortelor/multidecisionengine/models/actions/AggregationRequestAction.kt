package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.serialization.Serializable

/**
 * Aggregation Request Action
 * A request to aggregate over a target trigger for a given entity type
 */
@Serializable
data class AggregationRequestAction(
    val entityType: AggregationEntityType,
    val aggregationType: String,
    val targetTriggerId: String, // id for signal to request aggregation over
    val aggregationTimeUnit: AggregationTimeUnit,
    val aggregationTimeLength: Int,
    val usePopulation: Boolean,
    val originRuleId: String // id of rule that did this request
) : Action(ActionType.AGGREGATION_REQUEST) {
    /**
     * These stay empty until onSuccess fills them from the processing time.
     */
    var createAtDateTime: String = ""
    var aggregationStartDate: String = ""
    var aggregationEndDate: String = ""

    /**
     * Get the start date and end date for the aggregation period
     * We computed from local start of day to local end of day
     */
    fun getStartEndDate(now: ZonedInstant): Pair<String, String> {
        // Windows end yesterday, so the current, still incomplete day is never aggregated.
        val yesterday: ZonedInstant = ZonedInstant(now.minusDays(1), now.timeZone)
        val d1: ZonedInstant
        val d2: ZonedInstant
        when(aggregationTimeUnit) {
            AggregationTimeUnit.DAY -> {
                // Minus one because yesterday already counts as a day: length 7 run on the 10th
                // gives the 3rd to the 9th. A length below 1 puts the start after the end.
                d1 = ZonedInstant(yesterday.minusDays(aggregationTimeLength - 1), now.timeZone)
                d1.toLocalStartOfDay()
                // Bounds are adjusted in place, so each gets its own copy.
                d2 = ZonedInstant(yesterday.instant, yesterday.timeZone)
                d2.toLocalEndOfDay()
            }
            AggregationTimeUnit.WEEK -> {
                d1 = ZonedInstant(yesterday.instant, yesterday.timeZone)
                d1.toLocalStartOfNPreviousWeeks(aggregationTimeLength)
                d2 = ZonedInstant(yesterday.instant, yesterday.timeZone)
                d2.toLocalEndOfDay()
            }
            AggregationTimeUnit.MONTH -> {
                // Month windows end at the end of last month, so the current month is left out.
                d1 = ZonedInstant(now.instant, now.timeZone)
                d1.toLocalStartOfNPreviousMonth(aggregationTimeLength)
                d2 = ZonedInstant(now.instant, now.timeZone)
                d2.toLocalStartOfNPreviousMonth(1)
                d2.toLocalEndOfMonth()
            }
            // Default unit is day
            else -> {
                d1 = ZonedInstant(yesterday.minusDays(aggregationTimeLength - 1), now.timeZone)
                d1.toLocalStartOfDay()
                d2 = ZonedInstant(yesterday.instant, yesterday.timeZone)
                d2.toLocalEndOfDay()
            }
        }

        // Only the local date is kept.
        return Pair(d1.localDate.toString(), d2.localDate.toString())
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        // The window follows the user's processing time, so the same input gives the same dates.
        createAtDateTime = userAttr.user.processingDateTime
        val pair = getStartEndDate(ZonedInstant(createAtDateTime))
        aggregationStartDate = pair.first
        aggregationEndDate = pair.second
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(
            Action.serializer(), this
        )
    }
}
