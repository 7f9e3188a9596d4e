/*
 * Picks the waypoints around startTime from an unsorted dataset. AdjacentWaypointsProvider splits
 * them into the last earlier waypoint, the exact match and the first later waypoint, and
 * WaypointInterpolator synthesises a point at startTime. endTime does not affect the result.
 */
package app.timeline.util

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import kotlin.comparisons.compareValues

/**
 * Returns the waypoints around the start time, with an interpolated waypoint at the start time
 * when no waypoint matches it exactly.
 */
class SimpleWaypointsCalculator(
    private val adjacentWaypointsProvider: AdjacentWaypointsProvider,
    private val waypointInterpolator: WaypointInterpolator,
) : TransportEntryFilter {
    override fun filterEntries(
        startTime: Long,
        endTime: Long,
        waypointsDataset: List<LocationEntry>,
    ): List<LocationEntry> {
        val sortedWaypoints = waypointsDataset.sortedWith(SimpleWaypointsComparator())

        val adjacentWaypoints =
            adjacentWaypointsProvider.findAdjacentWaypoints(sortedWaypoints, startTime)
                ?: return emptyList()

        // An exact match needs no interpolation, so the result is that match plus whichever
        // neighbours exist: one to three entries.
        if (adjacentWaypoints.equal != null) {
            return adjacentWaypoints.asList().filterNotNull()
        }

        // Without a waypoint on both sides of startTime nothing can be interpolated, so the whole
        // result is empty, not just the missing side.
        val prevWaypoint =
            adjacentWaypoints.prev ?: return emptyList()

        val nextWaypoint =
            adjacentWaypoints.next ?: return emptyList()

        // Neighbours 400 or more apart by distanceTo give just prev and next. The interpolator may
        // also return null, and listOfNotNull drops that.
        return listOfNotNull(
            prevWaypoint,
            if (nextWaypoint.distanceTo(
                    prevWaypoint,
                ) < 400
            ) {
                waypointInterpolator.getInterpolatedWaypoint(
                    startTime,
                    prevWaypoint to nextWaypoint,
                )
            } else {
                null
            },
            nextWaypoint,
        )
    }

    class SimpleWaypointsComparator : Comparator<LocationEntry> {
        override fun compare(
            o1: LocationEntry,
            o2: LocationEntry,
        ): Int = compareValues(o1.timestamp, o2.timestamp)
    }
}
