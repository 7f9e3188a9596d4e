package app.timeline.util

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import kotlin.comparisons.compareValues

/**
 * Find the location waypoints that are adjacent to a certain timestamp. The input list
 * does not need to be sorted in any particular order.
 */
class AdjacentWaypointsProvider {
    /**
     * Find the location waypoints (if any) that are adjacent to a certain timestamp.
     *
     * @param[waypoints] dataset for finding the adjacent waypoints.
     * @param[pivotTimestamp] timestamp used as the dividing point.
     * @return `null` if [waypoints] is empty, otherwise a set containing the waypoints that are
     * adjacent to the pivot timestamp.
     */
    fun findAdjacentWaypoints(
        waypoints: List<LocationEntry>,
        pivotTimestamp: Long,
    ): AdjacentWaypoints? {
        // An empty input yields null rather than three null neighbours.
        if (waypoints.isEmpty()) {
            return null
        }

        // Sorting makes findLast return the latest waypoint before the pivot, and find return the
        // earliest after it.
        val sortedWaypoints = waypoints.sortedWith(AdjacentWaypointsComparator())

        val prev =
            sortedWaypoints.findLast {
                it.timestamp < pivotTimestamp
            }

        // firstOrNull gives null when no waypoint is at the pivot, and the first in input order when
        // two or more share its timestamp.
        val equal =
            sortedWaypoints.filter {
                it.timestamp == pivotTimestamp
            }.firstOrNull()

        val next =
            sortedWaypoints.find {
                it.timestamp > pivotTimestamp
            }

        return AdjacentWaypoints(
            prev,
            equal,
            next,
        )
    }

    /**
     * Compares by timestamp only. sortedWith is stable, so ties keep their input order.
     */
    class AdjacentWaypointsComparator : Comparator<LocationEntry> {
        override fun compare(
            o1: LocationEntry,
            o2: LocationEntry,
        ): Int = compareValues(o1.timestamp, o2.timestamp)
    }
}
