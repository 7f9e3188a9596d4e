package com.dortelor.sdk.eventtimeline.timelines.stores.entries

import android.content.ContentValues
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.PhoneUsageTable

/**
 * One phone usage evaluation over [startTime]..[endTime]: how many uses were seen and whether
 * the phone was used.
 */
data class PhoneUsageEntry(
    val uniqueId: String,
    val startTime: Long,
    val endTime: Long,
    val usageCount: Int,
    val phoneUsed: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
) : TableEntry() {
    /** An evaluation counts toward phone usage only when the phone was used. */
    val isValid: Boolean
        get() = phoneUsed

    val duration: Long
        get() = endTime - startTime

    override fun getTable(): PhoneUsageTable = PhoneUsageTable.getInstance()

    override fun toContentValues() = ContentValues().apply {
        put("unique_id", uniqueId)
        put("start_time", startTime)
        put("end_time", endTime)
        put("usage_count", usageCount)
        put("phone_used", phoneUsed)
        put("created_at", createdAt)
        put("updated_at", updatedAt)
    }
}
