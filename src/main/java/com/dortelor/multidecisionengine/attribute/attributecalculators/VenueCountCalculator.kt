/*
 * Counts how often each selected value appears among a day's events whose duration is positive.
 * Events come from getDailyEvents over the inherited mappedList, and timeSlotsFilter overwrites
 * their durations in place. Each surviving event yields a selected value, and the values are
 * grouped by groupBy. The groups are then flattened, so group keys are dropped and a value found
 * in two groups counts twice.
 */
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
 * Counts how often each selected value occurs among the day's events.
 */
class VenueCountCalculator(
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

    override fun reduceFunc(dailyTimeline: DailyTimeline): Map<String, Any> {
        val dailyEventList: List<EventRecord> = getDailyEvents(
            dailyTimeline.dailyEventMap,
            mappedList,
        )

        // The records themselves are changed here, and the zero-duration check below reads the
        // duration set here.
        dailyEventList.forEach { eventRecord ->
            eventRecord.duration = timeSlotsFilter.getDuration(eventRecord)
        }

        // filter all the zero duration events.
        val filterZeroDuration: List<EventRecord> = dailyEventList.filter { it.duration > 0 }

        val selectedList: List<Pair<String?, Any?>> = filterZeroDuration.map {
            // COMMUTE is read through MODE's selector, so commute counts are counts of mode
            // values.
            if (select == SelectAttributes.COMMUTE) {
                SelectAttributes.MODE.get(it, groupBy)
            } else {
                select.get(it, groupBy)
            }
        }

        // List<Any> because there are multiple selected values for a dimension list.
        val grouped: Map<String, List<Any>> =
            groupBy.group(selectedList)

        val uniqueItems: Map<String, List<Any>> =
            grouped.mapValues { it.value.toSet().toList()}

        val allValues : List<Any> = grouped.flatMap { it.value } // Combine all lists into one list
        // Example: groups {a: [Cafe, Gym], b: [Cafe]} give {Cafe: 2, Gym: 1}.
        val groupedValues : Map<String, Int>  =
            allValues.groupingBy { it as String }.eachCount() // Count occurrences of each value

        return groupedValues
    }
}
