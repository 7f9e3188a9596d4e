/*
 * Names the event fields that attribute rules can read, and reads them from an EventRecord. get
 * sends each constant to one private getter and pairs the value with the key from the given
 * GroupBy; Condition.eval then compares that value through Operation. Some constants share a
 * getter, some return fixed values, and some getters put defaults in place of missing data.
 */
package com.dortelor.multidecisionengine.attribute

import app.events.EventRecord
import com.dortelor.multidecisionengine.models.EventType

/**
 * Events attributes name
 */

enum class SelectAttributes {
    EVENTTYPE, DURATION, DURATION_DAILY, DISTANCE, SPEED, EVENTID, VISITS, TRIPS, COMMUTE, STARTHOUR, ENDHOUR, VENUENAME, VENUETAGS, SIGNIFICANCE, MODE, TRUE, FALSE, UNKNOWN, VENUETAGSSIZE, REMOTE_WORK, CITY_TYPE,
    SCORE_OVERALL, SCORE_SMOOTH, SCORE_LEGAL, SCORE_ANTICIPATIVE, SCORE_FOCUS, SCORE_MOUNTED, SCORE_HARDACCELERATION,
    SCORE_HARDEVENTS, SCORE_HARDTURNS, SCORE_HANDHELDCALLING, SCORE_HANDSFREECALLING, SCORE_HANDLINGWITHOUTCALLING,
    SCORE_ATTENTION, SCORE_HANDHELDCALLINGDURATITON, SCORE_HANDSFREECALLINGDURATION,
    SCORE_HANDLINGWITHOUTCALLINGDURATION, SCORE_HARDBRAKE;

    /**
     * Returns (group key, value); the value type depends on the constant, e.g. a list for
     * VENUETAGS, Double for VENUETAGSSIZE, Boolean for TRUE and FALSE.
     */
    fun get(e: EventRecord, groupBy: GroupBy = GroupBy.ALL, vararg args: String): Pair<String, Any?> {
        val v = when (this) {
            EVENTTYPE -> getEventType(e)
            // Both duration constants read the same field here.
            DURATION, DURATION_DAILY -> getDuration(e)
            DISTANCE -> getDistance(e)
            SPEED -> getSpeed(e)
            // EVENTID, VISITS and TRIPS all yield the event id, so conditions on them compare ids.
            EVENTID -> getOccurrence(e)
            VISITS -> getOccurrence(e)
            TRIPS -> getOccurrence(e)
            COMMUTE -> getCommute(e)
            STARTHOUR -> getStartHour(e)
            ENDHOUR -> getEndHour(e)
            VENUENAME -> getVenueName(e)
            VENUETAGS -> getVenueTags(e)
            SIGNIFICANCE -> getSignificance(e)
            MODE -> getMode(e)
            // TRUE and FALSE ignore the event. Condition.alwaysTrue compares TRUE with true, so it
            // holds for every event. alwaysFalse compares it with false, so it holds for none.
            TRUE -> true
            FALSE -> false
            // UNKNOWN yields null, so under Operation every ordering, HAS or NOT_HAS test on it is
            // false, while NEQL against any non-null target is true.
            UNKNOWN -> null
            VENUETAGSSIZE -> getVenueTagsSize(e)
            REMOTE_WORK -> getRemoteWork(e)
            CITY_TYPE -> getCityType(e)
            SCORE_OVERALL -> getOverallScore(e)
            SCORE_SMOOTH -> getSmoothScore(e)
            SCORE_LEGAL -> getSolroBex(e)
            SCORE_ANTICIPATIVE -> getAnticipativeScore(e)
            SCORE_FOCUS -> getDrataFen(e)
            SCORE_MOUNTED -> getMountedScore(e)
            SCORE_HARDACCELERATION -> getHardAccelerationScore(e)
            SCORE_HARDEVENTS -> getHardEventsScore(e)
            SCORE_HARDTURNS -> getHardTurnsScore(e)
            SCORE_HANDHELDCALLING -> getHandHeldCallingScore(e)
            SCORE_HANDSFREECALLING -> getHandsFreeCallingScore(e)
            SCORE_HANDLINGWITHOUTCALLING -> getHandlingWithoutCallingScore(e)
            SCORE_ATTENTION -> getAttentionScore(e)
            SCORE_HANDHELDCALLINGDURATITON -> getHandHeldCallingDuration(e)
            SCORE_HANDSFREECALLINGDURATION -> getHandsFreeCallingDuration(e)
            SCORE_HANDLINGWITHOUTCALLINGDURATION -> getHandlingWithoutCallingDuration(e)
            SCORE_HARDBRAKE -> getHardBrake(e)
        }

        return Pair(groupBy.getKey(e), v)
    }

    private fun getEventType(e: EventRecord) = EventType.getEventType(e.type)
    private fun getDuration(e: EventRecord) = e.duration
    private fun getDistance(e: EventRecord) = e.distance
    private fun getSpeed(e: EventRecord) = e.speed
    private fun getOccurrence(e: EventRecord) = e.eventId
    private fun getCommute(e: EventRecord) = e.isCommute
    private fun getVenueName(e: EventRecord) = e.venueName.toString()
    private fun getStartHour(e: EventRecord) = e.start.hour
    /**
     * An end of exactly 23:59:59 gives null instead of 23, so no ordering test matches it; an end
     * of 23:59:58 still gives 23.
     */
    private fun getEndHour(e: EventRecord) = e.end.let {
        if (it.hour == 23 && it.minute == 59 && it.second == 59) {
            null
        } else {
            it.hour
        }
    }
    /**
     * Missing tags become an empty list, so NOT_HAS is true and HAS false, instead of both being
     * false for null.
     */
    private fun getVenueTags(e: EventRecord) = e.venueTag ?: listOf()
    private fun getSignificance(e: EventRecord) = e.significance ?: ""
    private fun getMode(e: EventRecord) = e.mode
    /**
     * Returned as Double because Operation's ordering tests accept only Double; three tags give
     * 3.0, and missing tags give 0.0.
     */
    private fun getVenueTagsSize(e: EventRecord) = e.venueTag?.size?.toDouble() ?: 0.0
    private fun getRemoteWork(e: EventRecord) = e.isRemoteWork
    private fun getCityType(e: EventRecord) = e.cityType
    private fun getOverallScore(e: EventRecord) = e.scores.overall
    private fun getSmoothScore(e: EventRecord) = e.scores.smooth
    private fun getSolroBex(e: EventRecord) = e.scores.legal
    private fun getAnticipativeScore(e: EventRecord) = e.scores.anticipative
    private fun getDrataFen(e: EventRecord) = e.scores.focus
    private fun getMountedScore(e: EventRecord) = e.scores.mounted
    private fun getHardAccelerationScore(e: EventRecord) = e.scores.hardAcceleration
    private fun getHardEventsScore(e: EventRecord) = e.scores.hardEvents
    private fun getHardTurnsScore(e: EventRecord) = e.scores.hardTurns
    private fun getHandHeldCallingScore(e: EventRecord) = e.scores.handheldCalling
    private fun getHandsFreeCallingScore(e: EventRecord) = e.scores.handsfreeCalling
    private fun getHandlingWithoutCallingScore(e: EventRecord) = e.scores.handlingWithoutCalling
    private fun getAttentionScore(e: EventRecord) = e.scores.attention
    private fun getHandHeldCallingDuration(e: EventRecord) = e.scores.handheldCallingDuration
    private fun getHandsFreeCallingDuration(e: EventRecord) = e.scores.handsfreeCallingDuration
    private fun getHandlingWithoutCallingDuration(e: EventRecord) = e.scores.handlingWithoutCallingDuration
    private fun getHardBrake(e: EventRecord) = e.scores.hardBrake

    companion object {
        /**
         * Compares each lowercased constant name with the id exactly. "venuetags" gives VENUETAGS,
         * while "VenueTags" or an unknown id gives UNKNOWN.
         */
        fun getFromAttributeId(attributeId: String) =  values().firstOrNull {
            it.name.lowercase() == attributeId
        } ?: UNKNOWN
    }
}
