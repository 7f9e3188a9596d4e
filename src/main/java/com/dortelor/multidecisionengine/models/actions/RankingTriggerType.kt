/*
 * Four ranking trigger kinds: group events, custom scores, streaks and scores.
 */
package com.dortelor.multidecisionengine.models.actions

enum class RankingTriggerType {
    GROUP_EVENT, CUSTOM_SCORE, STREAKS, SCORE
}
