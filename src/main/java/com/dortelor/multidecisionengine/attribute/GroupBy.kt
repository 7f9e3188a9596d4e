/*
 * Buckets daily event records by period. getGroupKeys lists the buckets a timeline could fill,
 * getKey places one EventRecord, and group collects key/value pairs into per-key lists.
 */
package com.dortelor.multidecisionengine.attribute

import app.events.DailyTimeline
import app.events.EventRecord
import com.dortelor.multidecisionengine.models.TimeSlotsFilter
import java.time.DayOfWeek

enum class GroupBy {
    ALL,
    DAILY,
    WEEKLY,
    MONTHLY,
    DAYOFWEEK;

    fun getGroupKeys(dailyTimeline: DailyTimeline, timeSlotsFilter: TimeSlotsFilter) : Set<String> {
        return when(this) {
            ALL -> setOf<String>("all")
            // Only DAILY runs its keys through the time-slot filter, while the other modes return
            // the timeline sets unfiltered.
            DAILY -> timeSlotsFilter.applyFilterToDailyDateSet(dailyTimeline.daySet)
            WEEKLY -> dailyTimeline.weekSet
            MONTHLY -> dailyTimeline.monthSet
            // All seven day names, whether or not the timeline covers them, in the same form
            // getKey produces via dayOfWeek.toString().
            DAYOFWEEK -> DayOfWeek.values().map { it.toString() }.toSet()
        }
    }

    fun getKey(dailyEvent: EventRecord) : String {
        return when(this) {
            ALL -> "all"
            DAILY -> dailyEvent.dayId
            WEEKLY -> dailyEvent.weekId
            MONTHLY -> dailyEvent.monthId
            DAYOFWEEK -> dailyEvent.start.dayOfWeek.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun group(listSelection: List<Pair<String?, Any?>>): MutableMap<String, List<Any>> {
        val grouped = mutableMapOf<String, MutableList<Any?>>()
        for ((key, value) in listSelection) {
            // A null key becomes the string "null", so all null-keyed values share one group, and
            // keys keep first-seen order.
            grouped.getOrPut(key.toString()) { mutableListOf() }.add(value)
        }
        return grouped.toMutableMap() as MutableMap<String, List<Any>>
    }

    companion object {
        fun fromAttributeId(attributeId: String): GroupBy {
            // Exact, case-sensitive match, so any unrecognized id, including "Daily", yields ALL.
            return when(attributeId) {
                "daily" -> DAILY
                "weekly" -> WEEKLY
                "monthly" -> MONTHLY
                "dayofweek" -> DAYOFWEEK
                else -> ALL
            }
        }
    }

}
