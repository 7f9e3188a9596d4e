/*
 * Enumerates five challenge states, keeping FAILED and ABANDONED as separate outcomes.
 */
package com.dortelor.multidecisionengine.models.actions

enum class ChallengeState {
    ACCEPTED,
    COMPLETED,
    IN_PROGRESS,
    FAILED,
    ABANDONED
}
