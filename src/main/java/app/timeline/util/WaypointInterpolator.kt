package app.timeline.util

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.logging.TaggedLogger

/**
 * Generates interpolated waypoints based on two given waypoints.
 */
@InjectUsing(componentName = "WaypointInterpolator")
class WaypointInterpolator(
    private val logger: TaggedLogger,
) {
    /**
     * Attempts to generate an interpolated waypoint (between two waypoints) that is occurring at a
     * certain timestamp.
     *
     * @param[timestamp] target timestamp for the interpolated waypoint.
     * @param[betweenWaypoints] two nearby waypoints that the interpolated waypoint will be based on.
     * @return the interpolated waypoint, or the reason why it could not be generated.
     */
    private fun computeInterpolation(
        timestamp: Long,
        betweenWaypoints: Pair<LocationEntry, LocationEntry>,
    ): InterpolationResult {
        // Expects first to be the earlier waypoint. getInterpolatedWaypoint orders the pair before
        // calling.
        val lowerWaypoint = betweenWaypoints.first

        val higherWaypoint = betweenWaypoints.second

        // Only distances strictly above 400 are rejected, so exactly 400 still interpolates.
        if (lowerWaypoint.distanceTo(
                higherWaypoint,
            ) > 400
        ) { // Never create interpolated waypoints between waypoints that are
            // too far apart
            return DistanceTooLargeResult
        }

        // The fraction of the time span from lower to higher. Example: lower at 1_000, higher at
        // 3_000 and a timestamp of 1_500 give 0.25.
        val linearInterpolation =
            (timestamp - lowerWaypoint.timestamp).toDouble() /
                (higherWaypoint.timestamp - lowerWaypoint.timestamp).toDouble()

        // A fraction outside [0, 1] would extrapolate. Both endpoints are allowed, so a timestamp
        // equal to either waypoint returns that waypoint's position.
        if (linearInterpolation < 0 || linearInterpolation > 1) {
            return OutOfBoundsResult
        }

        // Latitude and longitude are blended linearly in degrees. Example: 50.0 to 50.4 at 0.25
        // gives 50.1. The remaining fields are left null and the last flag is set to true.
        val waypoint =
            LocationEntry(
                timestamp,
                lowerWaypoint.latitude +
                    ((higherWaypoint.latitude - lowerWaypoint.latitude) * linearInterpolation),
                lowerWaypoint.longitude +
                    ((higherWaypoint.longitude - lowerWaypoint.longitude) * linearInterpolation),
                null,
                null,
                null,
                true,
            )

        return InterpolationResult.Result(waypoint)
    }

    /**
     * Attempts to generate an interpolated waypoint (between two waypoints) that is occurring at a
     * certain timestamp.
     *
     * @param[timestamp] target timestamp for the interpolated waypoint.
     * @param[betweenWaypoints] two nearby waypoints that the interpolated waypoint will be based on.
     * @return `null` if not able to generate an interpolated waypoint, otherwise the interpolated
     * waypoint.
     */
    fun getInterpolatedWaypoint(
        timestamp: Long,
        betweenWaypoints: Pair<LocationEntry, LocationEntry>,
    ): LocationEntry? {
        // Callers may pass the pair in either order. Swapping keeps the fraction measured from the
        // earlier waypoint.
        var wpts = betweenWaypoints
        // Ensure waypoints are in correct chronologic order
        if (wpts.first.timestamp > wpts.second.timestamp) {
            wpts = wpts.second to wpts.first
        }

        val result = computeInterpolation(timestamp, wpts)

        // Only Result returns a waypoint. The other cases log their reason and fall through to
        // null.
        when (result) {
            is InterpolationResult.Result ->
                return result.interpolatedWaypoint

            is DistanceTooLargeResult ->
                logger.writeLine(
                    "Cannot find interpolated waypoint: distance between input waypoints is too large.",
                )

            is OutOfBoundsResult ->
                logger.writeLine(
                    "Cannot find interpolated waypoint: target timestamp is out of interpolation bounds.",
                )
        }

        return null
    }
}
