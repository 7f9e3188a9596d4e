/*
 * Marks an interpolation refused because the target timestamp lies outside both waypoints.
 */
package app.timeline.util

object OutOfBoundsResult : InterpolationResult
