/*
 * Builds call-while-moving entries for one transport from its time bounds, its stored location
 * entries and the call events built from them. getCallWhileMovingEvents gets the bounds from
 * transportEventUtil and the locations through getTransportEntries. It then asks
 * transportCallEventProvider for events within those bounds and attaches to each event the
 * waypoints that waypointsProvider filters from the same location list. A transport with missing
 * bounds or a missing end time yields an empty list.
 */
package com.dortelor.sdk.eventtimeline.timelines.providers

import callevents.CallWhileMovingEntry
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.TransportEventUtil
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportEventBuilder
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.SegmentEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.TimelineEntriesTable
import com.dortelor.sdk.logging.TaggedLogger
import app.timeline.util.InterpolatedWaypointsCalculatorV1

/**
 * Component responsible for generating call-while-moving events for a given transport,
 * each with the waypoints that fall within the event.
 */
@InjectUsing(
    componentName = "CallWhileMovingEventsProvider"
)
internal class CallWhileMovingEventsProvider(
    val logger: TaggedLogger,
    val timelineStore: TimelineStore,
    val transportEventUtil: TransportEventUtil,
    val transportCallEventProvider: TransportEventBuilder,
    val waypointsProvider: InterpolatedWaypointsCalculatorV1) {

    /**
     * Uses only the first entry the store returns for this ID, cast to SegmentEntry, and gives an
     * empty list when there is none.
     */
    private fun getTransportEntries(uniqueId: String): List<LocationEntry> {
        return (timelineStore
            .a(TimelineEntriesTable.o(), uniqueId)
            .firstOrNull() as SegmentEntry?)
            ?.k() ?: emptyList()
    }

    fun getCallWhileMovingEvents(transportId: String): List<CallWhileMovingEntry> {
        logger.info("Retrieving call while moving events for transport with ID: %s", transportId)
        val transportTimeBounds = transportEventUtil.d(transportId)
        // The locations are loaded before the bounds are checked. One list feeds both event
        // building and waypoint filtering.
        val locations = getTransportEntries(transportId)
        // When the bounds are null, the let block is skipped and the trailing elvis gives an empty
        // list.
        return transportTimeBounds?.let { bounds ->
            val startTime = bounds.first
            // Without an end time this returns from the whole function rather than only from the
            // let block, because let is inline.
            val endTime = bounds.second ?: return emptyList()

            transportCallEventProvider.buildTransportEvents(startTime, endTime, locations).map { callEvent ->
                val startTime = callEvent.start
                val endTime = callEvent.end
                val waypoints = waypointsProvider.filterEntries(startTime, endTime, locations)
                CallWhileMovingEntry(
                    startTime,
                    endTime,
                    callEvent.maxSpeedMps,
                    callEvent.minSpeedMps,
                    waypoints
                )
            }
        } ?: emptyList()
    }

}
