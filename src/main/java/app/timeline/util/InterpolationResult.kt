/*
 * Outcome of an interpolation: Result carrying the new waypoint, or a refusal marker.
 */
package app.timeline.util

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry

sealed interface InterpolationResult {
    data class Result(
        val interpolatedWaypoint: LocationEntry,
    ) : InterpolationResult
}
