/*
 * Holds one app user's identity, event timeline, segments, device info and optional state store,
 * serializable with kotlinx. processingDateTime stays "" and lastKnownTimezoneId stays null until
 * ensureEndTime is called with a timestamp.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

@Serializable
data class User (
    val userId: String = "",
    val appId: String = "",
    val eventTimeline: Timeline = Timeline(arrayOf()),
    val daysSinceInstall: Int = eventTimeline.timelines.size,
    val segments: Set<SegmentId> = setOf(),
    val deviceInfo: DeviceInfo = DeviceInfo(),
    var stateStore: UserStateInterface? = null,
    val groupId: String = "default",
) {

    /**
     * Passing an empty timeline gives daysSinceInstall 0, matching the primary constructor's
     * defaults.
     */
    constructor(userId: String, appId: String): this(userId,appId,Timeline(arrayOf()), Timeline(arrayOf()).timelines.size, setOf(), DeviceInfo(), null, "default")

    constructor(userId: String, appId: String, groupId: String): this(userId,appId,Timeline(arrayOf()), Timeline(arrayOf()).timelines.size, setOf(), DeviceInfo(), null, groupId)

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore these fields.
     */
    var processingDateTime: String = ""
    var lastKnownTimezoneId: String? = null

    /**
     * Each call overwrites both fields, so the last call wins.
     */
    fun ensureEndTime(createdAt: String) {
        processingDateTime = createdAt
        eventTimeline.ensureEndTime(createdAt)
        lastKnownTimezoneId = eventTimeline.getLastKnownTimeZone()
    }
}
