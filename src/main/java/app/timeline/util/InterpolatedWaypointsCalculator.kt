package app.timeline.util

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import kotlin.comparisons.compareValues

/**
 * Interpolates more waypoints from a given set of waypoints to fill the gaps at both ends of the
 * time range.
 */
open class InterpolatedWaypointsCalculator(
    private val adjacentWaypointsProvider: AdjacentWaypointsProvider,
    private val waypointInterpolator: WaypointInterpolator,
) : TransportEntryFilter {

    /**
     * Returns null when a waypoint already sits at the pivot, which avoids a duplicate. It also
     * returns null when the pivot lies before the first or after the last waypoint, so nothing is
     * extrapolated.
     */
    private fun findInterpolatedWaypoint(
        waypoints: List<LocationEntry>,
        pivotTimestamp: Long
    ): LocationEntry? {
        val waypointSet =
            adjacentWaypointsProvider.findAdjacentWaypoints(waypoints, pivotTimestamp) ?: return null

        if (waypointSet.equal != null) {
            return null
        }

        val lowerWptWrap =
            waypointSet.prev ?: return null

        val higherWptWrap =
            waypointSet.next ?: return null

        // This check excludes a distance of exactly 400. The interpolator itself only rejects
        // distances above 400.
        if (lowerWptWrap.distanceTo(higherWptWrap) < 400) { // Skip interpolation when the
            // adjacent waypoints are too far apart
            return waypointInterpolator.getInterpolatedWaypoint(
                pivotTimestamp,
                (lowerWptWrap to higherWptWrap),
            )
        }

        return null
    }

    override fun filterEntries(startTime: Long, endTime: Long, waypointsDataset: List<LocationEntry>): List<LocationEntry> {
        // LongRange is inclusive at both ends, so waypoints exactly at startTime or endTime are
        // kept. A startTime after endTime gives an empty range.
        val timeRange = LongRange(startTime, endTime)

        // Gets all waypoints in the given time range
        val filteredWaypoints = waypointsDataset.sortedWith(InterpolatedWaypointsComparator())
        val result =
            filteredWaypoints.filter {
                timeRange.contains(it.timestamp)
            }.toMutableList()

        // Interpolates waypoints at the exact beginning and end of the time range, where no
        // waypoint exists at that timestamp.
        val startEdge = findInterpolatedWaypoint(waypointsDataset, startTime)

        // The edges are searched in the full dataset, not result, because their neighbours lie
        // outside the range. An interpolated start time precedes every kept waypoint, so inserting
        // at index 0 keeps the list sorted.
        if (startEdge != null) {
            result.add(0, startEdge) // Insert at the beginning of the list
        }

        val endEdge = findInterpolatedWaypoint(waypointsDataset, endTime)

        if (endEdge != null) {
            result.add(endEdge) // Insert at the end of the list
        }

        return result
    }

    class InterpolatedWaypointsComparator : Comparator<LocationEntry> {
        override fun compare(
            o1: LocationEntry,
            o2: LocationEntry,
        ): Int = compareValues(o1.timestamp, o2.timestamp)
    }
}
