package com.dortelor.multidecisionengine.attribute

import app.events.DailyTimeline
import app.events.EventRecord
import com.dortelor.multidecisionengine.models.Event
import com.dortelor.multidecisionengine.models.TimeSlotsFilter

abstract class AttributeDefinition(
    @Suppress("MemberVisibilityCanBePrivate") val id: String, // identify this resource
    val select: SelectAttributes, // required select attribute
    val selectBy: SelectBy, // select by attribute
    val conditions: List<Condition>,
    val groupBy: GroupBy = GroupBy.ALL,
    val timeSlotsFilter: TimeSlotsFilter
) {

    /**
     * Filled by mapFunc with plain ids for EVENT, or "eventId.dayId" entries for DAY.
     */
    val mappedList = mutableListOf<String>()
    val extraAttributes = mutableMapOf<String, String>()

    /**
     * Get daily events
     *
     * @param dailyEventMap Daily event map
     * @param eventIdList Filtered daily event id list
     */
    fun getDailyEvents(dailyEventMap: Map<String, Map<String, EventRecord>>, eventIdList: List<String>): List<EventRecord> {
        // The part before the first "." keys the outer map and the part after the last "." keys
        // the inner one. A missing entry throws through !!.
        return List(eventIdList.size) { i ->
            dailyEventMap[eventIdList[i].split(".").first()]!![eventIdList[i].split(".").last()]!!
        }
    }

    /**
     * Get events
     *
     * @param eventMap Event map
     * @param eventIdList Filtered event id list
     */
    fun getEvents(eventMap: Map<String, Event>, eventIdList: List<String>): List<Event> {
        // Throws if any id is absent from eventMap.
        return List(eventIdList.size) { i ->
            eventMap[eventIdList[i]]!!
        }.toList()
    }

    /**
     * Map function on daily events
     *
     * @param e Event
     */
    fun mapFunc(e: EventRecord) {
        val cond = conditions.map { c ->
            c.eval(e)
        }

        // An empty condition list accepts every event. Otherwise all conditions must hold.
        if (cond.isNotEmpty() && !cond.all { it }) {
            return
        }

        // Keeps EVENT ids unique. DAY entries below are added without this check and may repeat.
        if (selectBy == SelectBy.EVENT && !this.mappedList.contains(e.eventId)) {
            this.mappedList.add(e.eventId)
        }

        if (selectBy == SelectBy.DAY) {
            this.mappedList.add("${e.eventId}.${e.dayId}")
        }
    }

    abstract fun reduceFunc(dailyTimeline: DailyTimeline): Map<String, *>
}
