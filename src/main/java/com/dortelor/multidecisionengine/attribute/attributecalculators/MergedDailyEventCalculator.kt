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
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * MergedDailyEventCalculator processes a list of events in a DailyTimeline.
 * It merges the events that share a dayId into one single record.
 *
 * The merging logic works as follows:
 *      It groups the events by their dayId. Then, for each group of events,
 *      it sorts them by their start time. It then takes the first event in the sorted list and the last event in the sorted list.
 *      The function then creates a new event that spans from the start time of the first event to the end time of the last event.
 *      The duration of this new event is then calculated using the time slot filter.
 */
class MergedDailyEventCalculator(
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

    /**
     * Only the methods shown here log through this logger; each logs the attribute id at the start
     * of a reduce.
     */
    val logger: Logger = LoggerFactory.getLogger(MergedDailyEventCalculator::class)

    val allowedAttributes = listOf(
        SelectAttributes.DISTANCE,
        SelectAttributes.DURATION,
        SelectAttributes.STARTHOUR,
        SelectAttributes.ENDHOUR
    )

    /**
     * Returns, for each group key, the selected values of one merged record per day, with every
     * expected key present even when empty.
     */
    override fun reduceFunc(dailyTimeline: DailyTimeline): Map<String, List<*>> {
        logger.d { "Attribute ID: $id" }
        val dailyEventList: List<EventRecord> = getDailyEvents(
            dailyTimeline.dailyEventMap,
            mappedList,
        )

        // Overwrites the stored duration on each record with the time-slot duration, so the zero
        // filter below drops events outside the slots.
        dailyEventList.forEach { eventRecord ->
            eventRecord.duration = timeSlotsFilter.getDuration(eventRecord)
        }

        // filter all the zero duration events
        val filterZeroDuration: List<EventRecord> = dailyEventList.filter { it.duration > 0 }

        // group the events by their dayId
        val groupByDay: Map<String, List<EventRecord>> = filterZeroDuration.groupBy { it.dayId }

        // Time comparator
        class StartTimeComparator : Comparator<EventRecord> {
            override fun compare(
                event1: EventRecord,
                event2: EventRecord
            ): Int {
                // Compare start times of events
                val time1: Instant = event1.start.toInstant(TimeZone.UTC)
                // Both starts go through the same fixed zone, so the result is their plain local
                // order.
                val time2: Instant = event2.start.toInstant(TimeZone.UTC)
                return time1.compareTo(time2)
            }
        }

        // sort the events acc to their startTime
        val groupByDaySorted: List<List<EventRecord>> = groupByDay.values.map {
            // Kotlin groupBy never yields an empty list, so first() and last() below always find
            // an element.
            it.sortedWith(
                StartTimeComparator()
            )
        }

        // Merge the events acc to their start and end points in the day
        // ex: Still 16:40-16:50, InVehicle 17:00-21:50 --> Still 16:40 - InVehicle 21:50
        val mergedEventRecords: List<EventRecord> = groupByDaySorted.map {
            // The last event is the one that starts last, and its end becomes the merged end.
            val firstEvent = it.first()
            val lastEvent = it.last()

            // update the end point in the firstEvent
            val mergedEvent = firstEvent.copy()
            // The copy leaves the source record's end unchanged; the merged record keeps every
            // other field of the first event.
            mergedEvent.end = lastEvent.end
            // The duration spans the gaps between events: Still 16:40-16:50 and InVehicle
            // 17:00-21:50 merge to 310 minutes before slot filtering, not 10 + 290 = 300.
            mergedEvent.duration = timeSlotsFilter.getDuration(mergedEvent)
            mergedEvent
        }

        // Each pair holds the group key and the selected value for one merged record.
        val selectedList: List<Pair<String?, Any?>> = mergedEventRecords.map { select.get(it, groupBy) }

        // now again filter to remove the events having null values in them
        val selectedListFiltered : List<Pair<String?, Any?>> = selectedList.filter { it.second != null }

        // Null values were removed above, so every grouped list holds only non-null values.
        val groupedSelection: MutableMap<String, List<Any>> = groupBy.group(selectedListFiltered)
        logger.d { "groupedSelection1: $groupedSelection" }

        // For String values, replace each list with the number of its distinct values.
        val selectedList2: MutableMap<String, List<Any>> = if (groupedSelection.isNotEmpty() && groupedSelection.values.first()
                .first() is String
        ) {
            // Only the first value of the first group is checked; ["Home", "Work", "Home"] becomes
            // [2], an Int.
            groupedSelection.mapValuesTo(mutableMapOf<String, List<Any>>()) { mapEntry ->
                listOf(mapEntry.value.toSet().toList().size)
            }
        } else {
            // Values that are not String keep one entry per merged record.
            groupedSelection
        }

        // Fill with empty lists for missing group keys.
        for (missingKey in groupBy.getGroupKeys(dailyTimeline, timeSlotsFilter) - selectedList2.keys
            .toSet()) {
            // Keys with no surviving record get an empty list, so callers see every key from
            // getGroupKeys.
            selectedList2[missingKey] = emptyList()
        }
        logger.d { "groupedSelection2: $selectedList2" }

        return selectedList2
    }
}
