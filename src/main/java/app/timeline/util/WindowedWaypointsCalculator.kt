/*
 * Returns the waypoints timestamped within startTime..endTime, inclusive and in time order, framed
 * by one pad waypoint at a TimeConstants.getTwoSecondsMillis() offset before the first and after
 * the last. Each pad is either an existing waypoint sitting exactly at that offset or one
 * interpolated toward the nearest waypoint beyond it. A pad is left out when no such waypoint
 * exists or the interpolator returns null.
 */
package app.timeline.util

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import kotlin.comparisons.compareValues

/**
 * Filters waypoints within a given time range. Additionally both edges are padded with a waypoint
 * at a fixed offset before the first and after the last waypoint in the range.
 */
class WindowedWaypointsCalculator(
    private val waypointInterpolator: WaypointInterpolator,
) : TransportEntryFilter {
    override fun filterEntries(
        startTime: Long,
        endTime: Long,
        waypointsDataset: List<LocationEntry>,
    ): List<LocationEntry> {
        val sortedWaypoints = waypointsDataset.sortedWith(WindowedWaypointsComparator())

        val waypointsInTransition =
            sortedWaypoints.filter {
                (it.timestamp in startTime..endTime)
            }

        // With zero or one waypoint in range no padding is attempted, and that list is returned as
        // is.
        if (waypointsInTransition.size < 2) {
            return waypointsInTransition
        }

        val firstWaypointInTransition = waypointsInTransition.first()

        val beforeTransitionWaypoint = firstWaypointInTransition.timestamp - TimeConstants.getTwoSecondsMillis()

        val prevTransitionWaypoint =
            sortedWaypoints.findLast {
                it.timestamp <= beforeTransitionWaypoint
            }

        val extendedBeginningWaypoint =
            prevTransitionWaypoint?.let {
                // E.g. with an offset of 2000, a first in-range waypoint at 10000 and the nearest
                // earlier one at 7000, the pad is interpolated at 8000, a third of the way from
                // 7000 to 10000.
                if (it.timestamp != beforeTransitionWaypoint) {
                    waypointInterpolator.getInterpolatedWaypoint(
                        beforeTransitionWaypoint,
                        it to firstWaypointInTransition,
                    )
                } else {
                    it
                }
            }

        val lastWaypointInTransition = waypointsInTransition.last()

        val afterTransitionWaypoint = TimeConstants.getTwoSecondsMillis() + lastWaypointInTransition.timestamp

        // The first waypoint at or past the offset, mirroring the search before the range.
        val nextTransitionWaypoint =
            sortedWaypoints.find {
                it.timestamp >= afterTransitionWaypoint
            }

        val extendedLastWaypoint =
            nextTransitionWaypoint?.let {
                if (it.timestamp != afterTransitionWaypoint) {
                    waypointInterpolator.getInterpolatedWaypoint(
                        afterTransitionWaypoint,
                        lastWaypointInTransition to it,
                    )
                } else {
                    it
                }
            }

        // Null pads are dropped, so n in-range waypoints give between n and n + 2 entries.
        return listOfNotNull(
            extendedBeginningWaypoint,
            *waypointsInTransition.toTypedArray(),
            extendedLastWaypoint,
        );
    }

    class WindowedWaypointsComparator : Comparator<LocationEntry> {
        override fun compare(
            o1: LocationEntry,
            o2: LocationEntry,
        ): Int = compareValues(o1.timestamp, o2.timestamp)
    }
}
