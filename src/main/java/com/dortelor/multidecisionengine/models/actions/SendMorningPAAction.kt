/*
 * Fills four string fields from a user's attributes for later JSON output. onSuccess first resets
 * them to defaults and then, only if the user passes an install-age threshold, sets them: the
 * activity with the highest timeline count, a random matching segment, a random matching home
 * type, and whether the last timeline entry is a weekend.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.Attribute
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.SegmentId
import com.dortelor.multidecisionengine.models.Timeline

@kotlinx.serialization.Serializable
data class SendMorningPAAction(
    val targetModes: List<String> = listOf("biking", "running", "walking"),
    val targetStationary: List<String> = listOf("sport"),
    val targetSegments: List<SegmentId> = listOf(
        SegmentId.workaholic,
        SegmentId.nature_lover,
        SegmentId.uber_parent,
        SegmentId.resto_lover
    ),
    val targetCityTypes: List<SegmentId> = listOf(
        SegmentId.city_home,
        SegmentId.town_home,
        SegmentId.rural_home
    ),
    val thresholds: Map<String, Double>
) : Action(ActionType.DO_NOTHING) {

    lateinit var targetBehavior: String
    lateinit var userProfile: String
    lateinit var homeLocationType: String
    lateinit var dayOfweek: String

    // Picks one of the user's segments that is also a target city type
    private fun selectHomeLocation(user: UserAttributes): String {
        val segments = user.segments.intersect(targetCityTypes.toSet()).toList()
        // When the user has no matching segment, it falls back to the current field, which
        // onSuccess has just reset to "none".
        return if (segments.isNotEmpty()) segments.shuffled().take(1)[0].toString() else homeLocationType
    }

    // Returns the transport mode or stationary activity with the highest count
    private fun selectTargetBehavior(userAttr: UserAttributes): String {
        val res: MutableMap<String, Double> = mutableMapOf()
        for (mode in targetModes) {
            val att = Attribute("transport.$mode.trips.*.*.count")
            res[mode] = att.mapAndReduce(userAttr.userTimeline)
        }
        for (act in targetStationary) {
            val att = Attribute("stationary.$act.visits.*.*.count")
            res[act] = att.mapAndReduce(userAttr.userTimeline)
        }

        // On equal counts, the first entry wins in insertion order, so modes beat stationary
        // activities: biking 3, running 5, sport 5 gives "running". With both target lists empty,
        // the result is "none".
        val max = res.maxByOrNull { e -> e.value }
        return if (max != null) max.key else "none"
    }

    // Picks one of the user's segments that is also a target segment
    private fun selectUserProfile(user: UserAttributes): String {
        val segments = user.segments.intersect(targetSegments.toSet()).toList()
        return if (segments.isNotEmpty()) segments.shuffled().take(1)[0].toString() else userProfile
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {

        // The reset runs before the threshold check, so a reused instance carries no old values,
        // and the selectors' fallbacks read "none".
        targetBehavior = "none"
        userProfile = "none"
        homeLocationType = "none"
        dayOfweek = "weekday"

        // `?:` binds tighter than `>=`, so a missing threshold becomes 0.0 and any user with zero
        // or more days since install passes.
        if (userAttr.user.daysSinceInstall >= thresholds["sdk.threshold.days.count"] ?: 0.toDouble()) {
            targetBehavior = selectTargetBehavior(userAttr)
            userProfile = selectUserProfile(userAttr)
            homeLocationType = selectHomeLocation(userAttr)
            // `last()` throws if the timeline is empty.
            dayOfweek = if (userAttr.userTimeline.getTimeline().last().isWeekend) "weekend" else "weekday"
        }
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(serializer(), this)
    }
}
