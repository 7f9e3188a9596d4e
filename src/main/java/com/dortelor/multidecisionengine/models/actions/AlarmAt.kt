package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.util.AlarmSelect
import com.dortelor.multidecisionengine.util.Time
import kotlinx.serialization.Serializable

/**
 * The AlarmAt action class
 */
@Serializable
data class AlarmAt(
    val time: Time,

    /**
     * The schedule of the alarm to be set.
     */
    val alarmSchedule: AlarmSelect,
)
