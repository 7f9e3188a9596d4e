/*
 * Enumerates ten notification categories, from TRIP through SCHEDULED.
 */
package com.dortelor.multidecisionengine.models.actions

enum class NotificationType {
    TRIP, SCORE, CHALLENGE, STREAK, BADGE, RANKING, OTHER, MESSAGE, REPORT, SCHEDULED
}
