package com.dortelor.sdk.eventtimeline.timelines.creators

import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.CallEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.CallsTable
import holders.TimeRange

class TransportEventBuilder(val timelineStore: TimelineStore) {

    /**
     * Returns the call that was still ongoing at the transport start, if any, followed by the
     * calls within the transport.
     */
    private fun collectTransportEntries(
        transportStartTime: Long,
        transportEndTime: Long
    ): List<CallEntry> {
        // The call still active at the transport start is placed ahead of the calls found within
        // the window.
        return mutableListOf<CallEntry>().also { callEntries ->
            findCallActiveAt(transportStartTime)?.let { callEntries.add(it) }
            callEntries.addAll(
                timelineStore.getEntriesBetween(
                    CallsTable.instance(),
                    transportStartTime,
                    transportEndTime,
                    false,
                )
            )
        }
    }

    /**
     * Collect all call windows relevant to the transport window. Each call is clipped to the
     * transport bounds.
     */
    private fun collectCallWindows(
        transportStartTime: Long,
        transportEndTime: Long
    ): List<TimeRange> = collectTransportEntries(transportStartTime, transportEndTime).map { call ->
        val callStart = maxOf(call.startTime, transportStartTime)
        // A call without an end time is treated as lasting until the transport end. A call from
        // 100 to 500 within a transport from 200 to 400 becomes 200 to 400.
        val callEnd = minOf(call.endTime ?: transportEndTime, transportEndTime)
        TimeRange(callStart, callEnd)
    }

    fun buildTransportEvents(
        transportStartTime: Long,
        transportEndTime: Long,
        waypoints: List<LocationEntry>
    ): List<TransportCallEvent> {
        val callEvents = collectCallWindows(transportStartTime, transportEndTime)
        return matchWaypoints(callEvents, waypoints)
    }

    /**
     * Returns the call found at the transport start if it is still active after that moment.
     */
    private fun findCallActiveAt(transportStartTime: Long): CallEntry? {
        val call = timelineStore.getEntryAt(CallsTable.instance(), transportStartTime) ?: return null
        val activeUntil = call.activeUntil
        // A call with no `activeUntil`, or one ending exactly at the start, is dropped.
        return if (activeUntil != null && activeUntil > transportStartTime) call else null
    }

    /**
     * For each call overlapping or nested within the transport, find the min/max location speeds
     * from waypoints that fall within the call window. Waypoints with null speeds are ignored.
     */
    private fun matchWaypoints(
        callEvents: List<TimeRange>,
        waypoints: List<LocationEntry>
    ): List<TransportCallEvent> = callEvents.map { call ->
        val windowStart = call.first
        val windowEnd = call.last
        // Both window ends are inclusive. Null speeds are removed before sorting, so the first
        // entry holds the minimum and the last the maximum, and an empty window yields nulls for
        // both.
        val windowWaypoints = waypoints
            .filter { it.timestamp in windowStart..windowEnd && it.speed != null }
            .sortedWith(SpeedComparator())
       TransportCallEvent(
           start = call.first,
           end = call.last,
           minSpeedMps = windowWaypoints.firstOrNull()?.speed,
           maxSpeedMps = windowWaypoints.lastOrNull()?.speed
        )
    }

    /**
     * `compareValues` orders a null before any value.
     */
    private class SpeedComparator : Comparator<LocationEntry> {
        override fun compare(
            a: LocationEntry,
            b: LocationEntry
        ): Int = compareValues(a.speed, b.speed)
    }
}
