/*
 * Computes attribute values for one user from their event timeline and keeps them in maps keyed by
 * attribute id. calculate rebuilds the Attribute objects and fills scopeCache with the datetime
 * scope keys their windows need. It then passes each timeline event to every attribute whose
 * window contains it, and finally reduces or directly calculates each attribute.
 * calculateBasicInformation and calculateCustomAttributes fill the remaining fields through
 * separate calls.
 */
package com.dortelor.multidecisionengine.models

import app.engine.computeHealthScore
import app.events.DailyTimeline
import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.AttributeType
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.util.ZonedInstant
import com.dortelor.multidecisionengine.variable.TimeWindowUnit

data class AttributeCalculator(
    val attributeId: List<String>,
) {
    var timelineLength = 0
    /**
     * Holds numeric results only, as doubles; entries persist across calculate calls and are
     * overwritten per id.
     */
    var attributes = mutableMapOf<String, Double>()
    val attributeValues = mutableMapOf<String, AttributeValue>()
    /**
     * Extra context strings per attribute id, filled only for numeric MAP_AND_REDUCE results.
     */
    var attributesExtra = mutableMapOf<String, MutableMap<String, String>>()
    var attributeObjects: List<Attribute> = mutableListOf()
    var timelineStartDate: String = ""
    var timelineEndDate: String = ""
    /**
     * Maps a scope key to an instant; it is merged with putAll on each calculation, so keys from
     * earlier calls stay.
     */
    var scopeCache = mutableMapOf<String, ZonedInstant>()


    private fun initCalculation(userAttribute: UserAttributes) {
        attributeObjects = attributeId.map {
            Attribute(it)
        }.toMutableList()

        val scopeRequests = attributeObjects
            .map { it.getTimeWindow() }
            .filter { it.isWindowed && it.timeWindowUnit == TimeWindowUnit.datetime }
            .map { it.timeWindowToDt to it.timeWindowFromDt }

        // Flatten the scopeRequests into a single set of scope keys and update the scopeCache
        val allScopeKeys = scopeRequests.flatMap { sequenceOf(it.first, it.second) }.toSet()
        // Collecting the keys into a set means a key shared by several windows is requested once;
        // for example, two attributes with the same from key yield one entry.
        userAttribute.updateScopeCacheFromState(allScopeKeys)
        scopeCache.putAll(userAttribute.userScopeAttributes);
    }

    fun calculate(userAttribute: UserAttributes, vararg args: Any) {
        val userTimeline = userAttribute.userTimeline

        // Must run before mapping, because isWithinWindow reads scopeCache, which is filled here.
        initCalculation(userAttribute)

        // Map every timeline event onto the attributes whose time window contains it.
        val endOfTimelineDate = userTimeline.endOfTimeline
        // Without an end of timeline no events are mapped, but the reduction below still runs on
        // every attribute.
        if (endOfTimelineDate != null) {
            val upto = ZonedInstant(endOfTimelineDate)
            userTimeline.getTimeline().forEach { timelineEvent ->
                attributeObjects.forEach {
                    if (it.getTimeWindow().isWithinWindow(timelineEvent, scopeCache)) {
                        it.mapDailyEvent(timelineEvent, upto)
                    }
                }
            }
        }

        // Reduce the mapped events or calculate the value directly, depending on the attribute type.
        attributeObjects.forEach {
            // Only MAP_AND_REDUCE and SIMPLE_CALCULATION produce values; any other type gets
            // nothing in either map.
            when (it.getAttributeType()) {
                AttributeType.MAP_AND_REDUCE -> {
                      val result =
                          it.reduceDailyEvent(userTimeline)
                    attributeValues[it.attributeId] = result

                    if (result is MPDENumeric) {
                        attributes[it.attributeId] = result.value
                        attributesExtra[it.attributeId] = it.getExtraContext().toMutableMap()
                    }
                }

                AttributeType.SIMPLE_CALCULATION -> {
                    val result = it.calculateValue(userAttribute)

                    attributeValues[it.attributeId] = result

                    if (result is MPDENumeric) {
                        attributes[it.attributeId] = result.value
                    }
                }

                else -> {

                }
            }
        }
    }

    fun calculateBasicInformation(tl: Timeline) {
        // first() and last() throw on an empty timeline list; the end date is the start of the
        // last entry, not its end.
        timelineStartDate = tl.timelines.first().start.toString()
        timelineEndDate = tl.timelines.last().start.toString()

        timelineLength = tl.getTimelineLengthInDays()
    }

    fun calculateCustomAttributes(dailyTimeline: DailyTimeline) {
        // The score is computed from this calculator itself and stored under a fixed key.
        val healthActivityScore = computeHealthScore(this)
        attributes["health.activity.score.value"] = healthActivityScore
    }

    fun getCustomAttributeDependency(): List<String> {
        return listOf(
            "stationary.sport.duration.*.daily.average",
            "transport.biking.distance.*.daily.average",
            "transport.walking.distance.*.daily.average",
        )

    }

    /**
     * Prints only the ids and leaves out all computed state.
     */
    override fun toString(): String = "Attribute(attributeId=$attributeId)"
}
