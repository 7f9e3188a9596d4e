/*
 * Adds nothing to InterpolatedWaypointsCalculator: it filters and interpolates range edges exactly
 * like it.
 */
package app.timeline.util

class InterpolatedWaypointsCalculatorV2(
    adjacentWaypointsProvider: AdjacentWaypointsProvider,
    waypointInterpolator: WaypointInterpolator,
) : InterpolatedWaypointsCalculator(adjacentWaypointsProvider, waypointInterpolator)
