/*
 * Serializable trigger ID with its alarm setting and a local-time flag.
 */
package com.dortelor.multidecisionengine.models.actions

import kotlinx.serialization.Serializable

@Serializable
data class TimedTrigger(
    val triggerId: String,
    val setAlarmAt: AlarmAt,
    val useLocalTime: Boolean,
)
