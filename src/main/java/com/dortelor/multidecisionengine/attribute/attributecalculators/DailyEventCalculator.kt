package com.dortelor.multidecisionengine.attribute.attributecalculators

import app.events.DailyTimeline
import app.events.EventRecord
import co.touchlab.kermit.Logger
import com.dortelor.multidecisionengine.attribute.AttributeDefinition
import com.dortelor.multidecisionengine.attribute.Condition
import com.dortelor.multidecisionengine.attribute.GroupBy
import com.dortelor.multidecisionengine.attribute.SelectAttributes
import com.dortelor.multidecisionengine.attribute.SelectBy
import com.dortelor.multidecisionengine.models.TimeSlotsFilter
import com.dortelor.multidecisionengine.util.LoggerFactory

/**
 * DailyEventCalculator processes each event in a list of events within a DailyTimeline.
 * It does not merge events from the same day, preserving each event's individual details.
 */
class DailyEventCalculator(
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

    val logger: Logger = LoggerFactory.getLogger(DailyEventCalculator::class)

    val allowedAttributes = listOf(
        SelectAttributes.DISTANCE,
        SelectAttributes.DURATION,
        SelectAttributes.STARTHOUR,
        SelectAttributes.ENDHOUR
    )

    /**
     * Unlike the merged calculator, this keeps one selected value per event with non-zero
     * duration, grouped by the group key.
     */
    override fun reduceFunc(dailyTimeline: DailyTimeline): Map<String, List<*>> {
        logger.d { "Attribute ID: $id" }
        val dailyEventList: List<EventRecord> = getDailyEvents(
            dailyTimeline.dailyEventMap,
            mappedList,
        )

        // Overwrites each record's duration with its time-slot duration; events outside the slots
        // end up at zero and are dropped below.
        dailyEventList.forEach { eventRecord ->
            eventRecord.duration = timeSlotsFilter.getDuration(eventRecord)
        }

        logger.d { "dailyEventList $dailyEventList" }

        // filter all the zero duration events
        val filterZeroDuration: List<EventRecord> = dailyEventList.filter { it.duration > 0 }

        // Don't filter out null values.
        val selectedList2: List<Pair<String?, Any?>> = filterZeroDuration.map { select.get(it, groupBy) }

        logger.d { "selectedList $selectedList2" }

        // groupedSelection.values is List<List<Any>>, since there are multiple selected values for a dimension list in day/slot.
        val groupedSelection: MutableMap<String, List<Any>> = groupBy.group(selectedList2)
        logger.d { "groupedSelection1 $groupedSelection" }

        // If the output is String type (ex: venueNames), then replace each list with its number of distinct values.
        val selectedList: MutableMap<String, List<Any>> = if (groupedSelection.isNotEmpty() && groupedSelection.values.first().first() is String) {
            // The count is stored as a Double: ["Home", "Work", "Home"] becomes [2.0].
            groupedSelection.mapValuesTo(mutableMapOf<String, List<Any>>()) { mapEntry ->
                listOf(mapEntry.value.toSet().toList().size.toDouble())
            }
        } else {
            groupedSelection
        }

        // Give an empty list to days/slots having no value.
        for (missingKey in groupBy.getGroupKeys(dailyTimeline, timeSlotsFilter) - selectedList.keys.toSet()) {
            // A key from getGroupKeys with no value still appears, mapped to an empty list.
            selectedList[missingKey] = emptyList()
        }
        logger.d { "groupedSelection2 $selectedList" }

        return selectedList
    }

}
