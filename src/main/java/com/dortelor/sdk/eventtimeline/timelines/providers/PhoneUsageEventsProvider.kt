/*
 * Reads from the timeline store the phone usage evaluations stored between two times, oldest
 * first, through the store's span query on the phone usage table.
 */
package com.dortelor.sdk.eventtimeline.timelines.providers

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.stores.TimelineStore
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.PhoneUsageEntry
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.PhoneUsageTable

/**
 * The stored phone usage evaluations of a time span.
 */
@InjectUsing(componentName = "PhoneUsageEventsProvider")
class PhoneUsageEventsProvider(private val timelineStore: TimelineStore) {
    /**
     * Only evaluations starting within startTime..endTime, both inclusive, come back; with
     * includeOngoing false, one that began earlier but runs into the span is not returned.
     */
    fun getEvents(startTime: Long, endTime: Long): List<PhoneUsageEntry> =
        timelineStore.getEntriesBetween(PhoneUsageTable.getInstance(), startTime, endTime, false)
}
