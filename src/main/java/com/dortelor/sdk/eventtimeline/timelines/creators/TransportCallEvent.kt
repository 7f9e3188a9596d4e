/*
 * Holds one call window clipped to a transport, with the lowest and highest waypoint speeds inside
 * it, both null when no waypoint there has a speed.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators

data class TransportCallEvent(
    val start: Long,
    val end: Long,
    val minSpeedMps: Float?,
    val maxSpeedMps: Float?
)
