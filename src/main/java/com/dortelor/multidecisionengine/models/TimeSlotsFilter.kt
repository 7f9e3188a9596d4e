/*
 * Measures how many minutes of a time span fall inside allowed time windows that are set
 * separately for each weekday. Each map value is a comma-separated list of start-end times. The
 * companion picks a preset map from an attribute id. The getDuration overloads turn an event
 * record, an event or a day span into local start and end values plus a zone, and all of them feed
 * calcDuration. Slots are built only on the start's date and weekday, so any part of a span past
 * that date is never matched.
 */
package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.util.parseTimeZone
import com.dortelor.multidecisionengine.util.parseTimestamp
import app.events.EventRecord
import java.time.DayOfWeek
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until
import kotlinx.serialization.Serializable

private val logger = TimeSlotPresets.logger

@Serializable
data class TimeSlotsFilter(var validTimeSlots: Map<DayOfWeek, String>) {
    companion object {
        /**
         * Any unrecognised id falls back to the everyday preset instead of failing.
         */
        fun fromAttributeId(attributeId:String) : TimeSlotsFilter {
            when(attributeId) {
                TimeSlot.WEEKDAY.id -> {
                    return TimeSlotsFilter(TimeSlotPresets.getWEEKDAY());
                }
                TimeSlot.WEEKEND.id -> {
                    return TimeSlotsFilter(TimeSlotPresets.getWEEKEND());
                }
                TimeSlot.BUSINESSDAY.id -> {
                    return TimeSlotsFilter(TimeSlotPresets.getBUSINESSDAY());
                }
                TimeSlot.NONBUSINESSDAY.id-> {
                    return TimeSlotsFilter(TimeSlotPresets.getNONBUSINESSDAY());
                }
                else -> {
                    return TimeSlotsFilter(TimeSlotPresets.getEVERYDAY());
                }
            }
        }
    }

    /**
     * Clamps each slot of dayStart's weekday to the span and adds up the overlaps that are not
     * empty. For example, slot 09:00-17:00 and span 08:00-12:30 are clamped to 09:00-12:30, which
     * gives 210 minutes. A weekday with no entry in the map yields 0.0.
     */
    private fun calcDuration(dayStart:LocalDateTime, dayEnd:LocalDateTime, startTZ:TimeZone):Double {

        val curdate = dayStart.date.toString()

        // clamp each slot to the start & end bounds
        // check valid slots within that
        // add up remaining minutes
        var minutes = 0.0
        validTimeSlots[dayStart.dayOfWeek]?.split(",")?.forEach { it ->
            val timeSlot = it.split("-")
            val slotStart = "${curdate}T${timeSlot.first()}".toLocalDateTime()
            val slotEnd = "${curdate}T${timeSlot.last()}".toLocalDateTime()
            var sStartDate = slotStart
            if (slotStart <= dayStart)
                sStartDate = dayStart
            var sEndDate = slotEnd
            if ( slotEnd >= dayEnd)
                sEndDate = dayEnd
            if (sStartDate < sEndDate) {
                // Converting both ends through the zone means a daylight-saving shift inside the
                // overlap is counted as real elapsed minutes.
                val deltaMinutes = sStartDate.toInstant(startTZ).until(sEndDate.toInstant(startTZ), DateTimeUnit.MINUTE, startTZ)
                minutes += deltaMinutes.toDouble()
            }
        }
        return minutes
    }

    fun getDuration(de: EventRecord):Double {
        val dayStart = de.start
        val dayEnd = de.end
        val startTZ = de.tz
        logger.d {"getDuration() dayStart ${dayStart}"}
        logger.d {"getDuration() dayEnd ${dayEnd}"}
        logger.d {"getDuration() startTZ ${startTZ}"}
        return calcDuration(dayStart, dayEnd, startTZ)
    }

    fun getDuration(e: Event):Double {
        // An event with no end counts as zero minutes.
        if (e.end == null) return 0.0
        // The zone is taken from the start's string form, and both ends are expressed in that
        // zone.
        val startTZ = parseTimeZone(e.start.toString())
        val dayStart = parseTimestamp(e.start.toString()).toLocalDateTime(startTZ)
        val dayEnd = parseTimestamp(e.end.toString()).toLocalDateTime(startTZ)
        return calcDuration(dayStart, dayEnd, startTZ)
    }

    fun getDuration(day:DaySpan):Double {
        val dayStart = day.start
        val dayEnd = day.end
        val startTZ = day.startTZ
        return calcDuration(dayStart, dayEnd, startTZ)
    }

    /**
     * Only the whole hour of the start is used, so 09:45 gives 9.0.
     */
    fun getFirstHour(day:DaySpan):Double {
        val dayStart = day.start
        return dayStart.hour.toDouble()
    }

    fun isGetValidMinutes(day:DaySpan):Double {
        return getDuration(day)
    }

    /**
     * Keeps each date whose weekday has any entry in the map, whatever its slots contain, and
     * returns it as an ISO date string.
     */
    fun applyFilterToDailyDateSet(groupKeys:Set<LocalDate>):Set<String> {
        val filteredSet = mutableSetOf<String>()
        groupKeys.forEach { it ->
            if ( validTimeSlots.keys.contains(it.dayOfWeek) == true )
                filteredSet.add(it.toString())
        }
        return filteredSet
    }
}
