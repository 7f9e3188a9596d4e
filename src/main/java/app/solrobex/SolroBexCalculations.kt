/*
 * Scores a transport's waypoints against speed limits, using tuning values that VenueMetrics
 * supplies. filterWaypoints keeps waypoints that pass the accuracy and speed checks. It returns
 * nothing if too small a share survives, and otherwise drops the slow ones. calculateSolroBex
 * narrows the result to speeding waypoints, squares each speed-to-threshold ratio and returns the
 * sum together with the filtered count. Both the ratio and the doubled upper bound rest on
 * computeSpeedThreshold.
 */
@file:JvmName("SolroBexCalculations")

package app.solrobex

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import kotlin.math.pow

fun VenueMetrics.calculateSolroBex(
    transportId: String,
    transportWaypoints: List<LocationEntry>,
): SolroBexVariables? {
    // An empty result covers three cases: empty input, too few passing waypoints, and none fast
    // enough. All three end in null.
    val filteredTransportWaypoints = filterWaypoints(transportWaypoints)

    if (filteredTransportWaypoints.isEmpty()) {
        logger.writeLine(
            "Skipping the legal score calculation for the transport %s: no suitable waypoints found.".format(
                transportId,
            )
        )
        return null
    }

    val eligibleWaypoints =
        filteredTransportWaypoints.filter { isEligibleWaypoint(it) }

    // With speed 5.08, limit 2 and density 5.0, the threshold is about 3.39, the ratio about 1.5
    // and the squared term 2.25.
    val weightedSpeeding = eligibleWaypoints
        .let { computeSpeedRatios(it) }
        .let { squareRatios(it) }

    // The count is of filtered waypoints, not eligible ones, so filtered waypoints that are not
    // speeding dilute the sum.
    return SolroBexVariables(
        sumOfWeightedSpeeding = weightedSpeeding.sum(),
        filteredWaypointsCount = filteredTransportWaypoints.size
    )
}

private fun VenueMetrics.passesSpeedFilters(entry: LocationEntry): Boolean =
    isSpeedBelowThreshold(entry) && isWithinSpeedBounds(entry)

fun VenueMetrics.isEligibleWaypoint(waypoint: LocationEntry): Boolean =
    passesSpeedFilters(waypoint) &&
            isBelowDoubleLimit(waypoint) &&
            isSpeedingWaypoint(waypoint)

/**
 * With a distanceMeters of 0.5, 5 passing out of 10 gives exactly 0.5 and fails, while 6 out of 10
 * passes. An empty input gives 0/0.0 = NaN, which compares false.
 */
private fun VenueMetrics.hasEnoughWaypoints(
    waypoints: List<LocationEntry>,
    allWaypoints: List<LocationEntry>
): Boolean = waypoints.size / allWaypoints.size.toDouble() > distanceMeters

private fun VenueMetrics.filterSpeedCandidates(waypoints: List<LocationEntry>): List<LocationEntry> =
    waypoints.filter { passesSpeedFilters(it) }

/**
 * accuracy is only read after the null check; the !! throws if it is still null.
 */
private fun VenueMetrics.isSpeedBelowThreshold(waypoint: LocationEntry) =
    waypoint.accuracy != null && waypoint.accuracy!! < sampleCount

private fun VenueMetrics.isValidWaypoint(waypoint: LocationEntry) =
    waypoint.hasSpeed() && waypoint.hasSpeedLimit()

private fun VenueMetrics.isWithinSpeedBounds(waypoint: LocationEntry): Boolean {
    if (!isValidWaypoint(waypoint)) return false
    val waypointSpeed = waypoint.speed!!
    val waypointSpeedAccuracy = waypoint.speedLimit!!
    return waypointSpeed >= speed && waypointSpeedAccuracy > accuracy
}

private fun VenueMetrics.isBelowDoubleLimit(waypoint: LocationEntry): Boolean {
    if (!isValidWaypoint(waypoint)) return false
    // Eligibility stops strictly below twice the threshold, so a ratio of exactly 2 is excluded.
    return waypoint.speed!! < computeSpeedThreshold(waypoint) * 2
}

/**
 * The !! here only sees entries that already passed hasSpeed() in isWithinSpeedBounds.
 */
private fun VenueMetrics.filterByMinSpeed(waypoints: List<LocationEntry>): List<LocationEntry> =
    waypoints.filter { it.speed!! >= minConfidence }

fun VenueMetrics.filterWaypoints(transportWaypoints: List<LocationEntry>): List<LocationEntry> {
    val filtersSpeedWaypoint = filterSpeedCandidates(transportWaypoints)
    if (!hasEnoughWaypoints(filtersSpeedWaypoint, transportWaypoints)) return emptyList()

    val filteredTransportWaypoints = filterByMinSpeed(filtersSpeedWaypoint)

    return if (filteredTransportWaypoints.isEmpty()) emptyList() else filteredTransportWaypoints
}

fun VenueMetrics.hasWaypointsAfterFilter(waypoints: List<LocationEntry>): Boolean =
    filterWaypoints(waypoints).isNotEmpty()

private fun VenueMetrics.isSpeedingWaypoint(waypoint: LocationEntry): Boolean {
    // A waypoint whose limit is unlimited never counts as speeding, however fast it is.
    return isValidWaypoint(waypoint) &&
            !waypoint.hasUnlimitedSpeedLimit() &&
            waypoint.speed!! >= computeSpeedThreshold(waypoint)
}

/**
 * Eligible waypoints satisfy threshold <= speed < 2 * threshold, so each ratio lies in [1, 2) and
 * its square in [1, 4).
 */
fun VenueMetrics.computeSpeedRatios(waypoints: List<LocationEntry>): List<Double> =
    waypoints.map { it.speed!! / computeSpeedThreshold(it) }

fun VenueMetrics.squareRatios(ratios: List<Double>): List<Double> =
    ratios.map { it.pow(2) }

/**
 * With density 5.0 and a speed limit of 2, the threshold is 5.0 / 3.6 + 2 ≈ 3.39.
 */
fun VenueMetrics.computeSpeedThreshold(waypoint: LocationEntry): Double =
    (density / 3.6) + waypoint.speedLimit!!
