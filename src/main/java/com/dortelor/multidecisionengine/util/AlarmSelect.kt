package com.dortelor.multidecisionengine.util

import kotlinx.serialization.Serializable

/**
 * When an alarm repeats. The weekdays come first, in the order of DayOfWeek, because
 * ZonedInstant.getNext compares their ordinals with the current weekday's.
 */
@Serializable
enum class AlarmSelect {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    DAILY
}
