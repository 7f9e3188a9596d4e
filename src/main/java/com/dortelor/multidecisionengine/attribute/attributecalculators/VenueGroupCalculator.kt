package com.dortelor.multidecisionengine.attribute.attributecalculators

import app.events.DailyTimeline
import app.events.EventRecord
import com.dortelor.multidecisionengine.attribute.AttributeDefinition
import com.dortelor.multidecisionengine.attribute.Condition
import com.dortelor.multidecisionengine.attribute.GroupBy
import com.dortelor.multidecisionengine.attribute.SelectAttributes
import com.dortelor.multidecisionengine.attribute.SelectBy
import com.dortelor.multidecisionengine.models.TimeSlotsFilter

/**
 * VenueGroupCalculator groups the selected values of the day's events when selecting by day;
 * otherwise it returns the mapped list under "all".
 */
class VenueGroupCalculator(
    id: String,
    select: SelectAttributes,
    selectBy: SelectBy,
    conditions: List<Condition>,
    groupBy: GroupBy = GroupBy.ALL,
    timeSlotsFilter: TimeSlotsFilter
) : AttributeDefinition(
    id,
    select,
    selectBy,
    conditions,
    groupBy,
    timeSlotsFilter
) {

    val allowedAttributes = listOf(
        SelectAttributes.VENUENAME,
    )

    /**
     * With DAY selection this returns the selected values grouped by key; otherwise the whole
     * mapped list under the single key "all".
     */
    override fun reduceFunc(dailyTimeline: DailyTimeline): Map<String, List<*>> {
        if (selectBy == SelectBy.DAY) {
            val dailyEventList: List<EventRecord> = getDailyEvents(
                dailyTimeline.dailyEventMap,
                mappedList,
            )

            // Overwrites each record's duration with its time-slot duration before the zero
            // filter.
            dailyEventList.forEach { eventRecord ->
                eventRecord.duration = timeSlotsFilter.getDuration(eventRecord)
            }

            // filter all the zero duration events
            val filterZeroDuration: List<EventRecord> = dailyEventList.filter { it.duration > 0 }

            // Null values are not removed before grouping.
            val selectedList: List<Pair<String?, Any?>> = filterZeroDuration.map { select.get(it, groupBy) }

            // List<Any> because there are multiple selected values for a dimension list.
            val grouped = groupBy.group(selectedList)

            val uniqueItems = grouped.mapValues { it.value.toSet().toList()}


            return grouped
        } else {
            // This branch skips the per-day events, the duration filter and grouping.
            return mutableMapOf("all" to mappedList)
        }
    }

}
