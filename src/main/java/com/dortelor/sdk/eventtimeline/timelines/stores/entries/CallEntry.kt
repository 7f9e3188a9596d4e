package com.dortelor.sdk.eventtimeline.timelines.stores.entries

import android.content.ContentValues
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.CallsTable

/**
 * A phone call from [startTime]; [endTime] is null while it goes on, and [activeUntil] is the
 * last time it was seen active.
 */
data class CallEntry(
    val startTime: Long,
    val endTime: Long?,
    val activeUntil: Long?,
) : TableEntry() {
    override fun getTable(): CallsTable = CallsTable.instance()

    override fun toContentValues() = ContentValues().apply {
        put("start_time", startTime)
        put("end_time", endTime)
        put("active_until", activeUntil)
    }
}
