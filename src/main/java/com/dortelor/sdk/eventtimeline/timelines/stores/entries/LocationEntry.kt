package com.dortelor.sdk.eventtimeline.timelines.stores.entries

import android.content.ContentValues
import android.location.Location
import com.dortelor.sdk.eventtimeline.timelines.stores.tables.LocationTable

/**
 * A waypoint: position at [timestamp], speed (m/s), horizontal accuracy (m) and the speed limit
 * (m/s) where known, infinite where the road has none; [isSynthetic] marks a point computed
 * between two recorded ones.
 */
data class LocationEntry(
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val speed: Float?,
    val accuracy: Float?,
    val speedLimit: Float?,
    val isSynthetic: Boolean,
) : TableEntry() {
    fun hasSpeed() = speed != null

    fun hasUnlimitedSpeedLimit() = speedLimit == Float.POSITIVE_INFINITY

    fun hasSpeedLimit() = speedLimit != null && !hasUnlimitedSpeedLimit()

    /** The distance to the other waypoint in metres. */
    fun distanceTo(other: LocationEntry): Float {
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return result[0]
    }

    override fun getTable(): LocationTable = LocationTable.getInstance()

    override fun toContentValues() = ContentValues().apply {
        put("timestamp", timestamp)
        put("latitude", latitude)
        put("longitude", longitude)
        put("speed", speed)
        put("accuracy", accuracy)
        put("speed_limit", speedLimit)
        put("synthetic", isSynthetic)
    }
}
