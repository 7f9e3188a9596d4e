package app.timeline.util

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry

/**
 * @param[prev] waypoint that occurs before the requested timestamp, if exists, otherwise `null`
 * @param[equal] waypoint whose timestamp is exactly the requested timestamp, if exists, otherwise
 * `null`
 * @param[next] waypoint that occurs after the requested timestamp, if exists, otherwise `null`
 */
data class AdjacentWaypoints(
    val prev: LocationEntry?,
    val equal: LocationEntry?,
    val next: LocationEntry?,
) {
    /**
     * Nulls are kept so the positions stay fixed as prev, equal, next. Callers drop them with
     * filterNotNull.
     */
    fun asList(): List<LocationEntry?> = listOf(prev, equal, next)
}
