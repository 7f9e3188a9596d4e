/*
 * Reads from the timeline store the harsh driving evaluations whose time column lies within a
 * span, oldest first, using the harsh driving table.
 */
package com.dortelor.sdk.eventtimeline.timelines.providers

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.HarshDrivingTable
import drivinginsights.HarshDrivingEntry

/**
 * The stored harsh driving evaluations of a time span.
 */
@InjectUsing(componentName = "HarshDrivingEvaluationEventsProvider")
class HarshDrivingEvaluationEventsProvider(private val timelineStore: TimelineStore) {
    /**
     * Passing false for includeOngoing leaves out an evaluation that began before startTime, even
     * if it runs into the span; both bounds are inclusive.
     */
    fun getEvaluations(startTime: Long, endTime: Long): List<HarshDrivingEntry> =
        timelineStore.getEntriesBetween(HarshDrivingTable.getInstance(), startTime, endTime, false)
}
