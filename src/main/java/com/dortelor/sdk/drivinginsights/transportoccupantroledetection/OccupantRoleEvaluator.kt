/*
 * Pairs each phone-usage event in a transport window with a speed taken from nearby location
 * waypoints. Events come from the provider. For each event, the code keeps the lower speed of the
 * last waypoint before it and the first waypoint after it. Events with neither waypoint are
 * dropped.
 */
package com.dortelor.sdk.drivinginsights.transportoccupantroledetection

import com.dortelor.sdk.eventtimeline.timelines.providers.PhoneUsageEventsProvider
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import phoneusage.PhoneUsageEntry

internal class OccupantRoleEvaluator(private val phoneUsageProvider: PhoneUsageEventsProvider) {
    /**
     * Copies the wrapped event's start time, end time and usage type into the inherited fields, so
     * it can stand in for a plain PhoneUsageEntry.
     */
    data class OccupantRolePhoneUsageEvaluation(
        val speedInKmph: Float,
        val event: PhoneUsageEntry
    ) : PhoneUsageEntry(event.startTime(), event.endTime(), event.usageType())

    fun evaluateOccupantRoles(
        transportStartTime: Long,
        transportEndTime: Long,
        waypoints: List<LocationEntry>
    ): List<OccupantRolePhoneUsageEvaluation> {
        return evaluateEvents(phoneUsageProvider.getEventsBetween(transportStartTime, transportEndTime), waypoints)
    }

    private fun createEvaluation(
        event: PhoneUsageEntry,
        speedInKmph: Float
    ): OccupantRolePhoneUsageEvaluation {
        return OccupantRolePhoneUsageEvaluation(speedInKmph, event)
    }

    private fun evaluateEvents(
        phoneUsageEvents: List<PhoneUsageEntry>,
        waypoints: List<LocationEntry>
    ): List<OccupantRolePhoneUsageEvaluation> {
        val evaluations = mutableListOf<OccupantRolePhoneUsageEvaluation>()

        // The waypoint searches assume the list is in ascending time order. The strict comparisons
        // skip any waypoint stamped exactly at the event's start or end.
        for (event in phoneUsageEvents) {
            // Last waypoint with a speed recorded before the event started
            val startWaypoint =
                waypoints.reversed()
                    .firstOrNull { it.speed() != null && it.time() < event.startTime() }
            // First waypoint with a speed recorded after the event ended
            val endWaypoint =
                waypoints
                    .firstOrNull { it.speed() != null && it.time() > event.endTime() }

            // Keeps the slower of the two speeds: 40 before and 25 after gives 25. If only one
            // side exists, its speed is used alone.
            val minSpeed =
                listOfNotNull(startWaypoint?.speed(), endWaypoint?.speed())
                    .minOrNull()

            if (minSpeed != null) {
                evaluations.add(createEvaluation(event = event, speedInKmph = minSpeed))
            }
        }
        return evaluations
    }
}
