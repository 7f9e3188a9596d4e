/*
 * Records the id, data type value and size of each timeline entry group added to one upload chunk,
 * and totals their bytes with an 8-byte overhead per record plus a fixed 8 bytes.
 */
package com.dortelor.sdk.ondevice.datasyncing.upload

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.TimelineEntryGroup

internal class ChunkPayload {
    private val subPayloads = mutableListOf<SubPayload>()

    /**
     * Example: records of 100 and 50 bytes give 150 + 2 * 8 = 166.
     */
    private fun computeSize() = subPayloads.sumOf { it.size } + overheadSize

    fun addEntry(timelineEntry: TimelineEntryGroup<*>) {
        val subPayload = SubPayload(timelineEntry.id, timelineEntry.dataType.value, timelineEntry.size)
        addSubPayload(subPayload)
    }

    /**
     * Hands out the live list rather than a copy.
     */
    fun getSubPayloads() = subPayloads

    fun getSubPayloadCount() = subPayloads.size
    // 8 bytes of overhead per sub payload
    private val overheadSize: Int
        get() = subPayloads.size * 8

    // The given size plus 8 bytes plus the size of all sub payloads
    fun getSizeWithOverhead(totalSize: Long) = totalSize + 8 + computeSize()

    private fun addSubPayload(payload: SubPayload) {
        subPayloads.add(payload)
    }

    internal class SubPayload(
        var id: String,
        var dataType: Int,
        var size: Long
    )
}
