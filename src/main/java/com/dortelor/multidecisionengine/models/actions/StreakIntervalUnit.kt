/*
 * Streak interval units, each paired with a fixed stateKeyPrefix string.
 */
package com.dortelor.multidecisionengine.models.actions

enum class StreakIntervalUnit(val stateKeyPrefix: String) {
    TRIP(""), DAY("_day"),
    WEEK("_week"),
    MONTH("_month")
}
