/*
 * Enumerates three badge states; declaration order fixes each constant's ordinal.
 */
package com.dortelor.multidecisionengine.models.actions

enum class BadgeState {
    ACTIVE,
    IN_PROGRESS,
    COMPLETED
}
