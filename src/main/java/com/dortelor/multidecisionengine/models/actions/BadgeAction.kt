/*
 * Records badge results in per-user state, with every key prefixed by the badge category, and
 * works out the progress percentage to report. onSuccess first runs the parent handler and then
 * follows one of two paths. The feedback-adjusted path rolls progress back to the snapshot left by
 * the previous run. The normal path writes the badge id, trip event, percentage and state name for
 * an ACTIVE, IN_PROGRESS or COMPLETED result. toJson serializes the action through the shared
 * Timeline JSON builder.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlin.math.round

@Serializable
data class BadgeAction(
    var badgeCategory: String,
    var badgeState: BadgeState,
    val target: Double = 1.0
) : Action(ActionType.BADGE) {

    @Transient
    private val logger = LoggerFactory.getLogger(BadgeAction::class)

    /**
     * Kept out of the primary constructor, so the data-class copy and componentN functions ignore
     * it and equals below does not compare it; onSuccess overwrites it with the stored id.
     */
    var badgeId: String = ""
    /**
     * Percentage of target set by onSuccess; 0.0 for a fresh action and 100.0 once completed.
     */
    var progress = 0.0

    /**
     * Uses the default target of 1.0 and then sets badgeId, which only the ACTIVE branch of
     * onSuccess writes into state.
     */
    constructor(badgeCategory: String, badgeId: String, badgeState: BadgeState) : this(
        badgeCategory,
        badgeState
    ) {
        this.badgeId = badgeId
    }

    /**
     * Setting feedbackAdjusted makes onSuccess take the rollback path instead of the normal
     * updates.
     */
    constructor(
        badgeCategory: String,
        badgeState: BadgeState,
        feedbackAdjusted: Boolean
    ) : this(badgeCategory, badgeState) {
        this.feedbackAdjusted = feedbackAdjusted
    }

    /**
     * Equality covers only category, state and target, so actions that differ in badgeId, progress
     * or feedbackAdjusted compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is BadgeAction) {
            return false
        }
        if (badgeCategory != other.badgeCategory) {
            return false
        }
        if (badgeState != other.badgeState) {
            return false
        }
        // Double.compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the Double.hashCode used below.
        return target.compareTo(other.target) == 0
    }

    /**
     * Hashes the same three fields as equals, so equal actions share a hash.
     */
    override fun hashCode(): Int {
        var result = badgeCategory.hashCode()
        result = 31 * result + badgeState.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)

        // For example, category "distance" gives "distance_active_badge_id", so badges of
        // different categories keep separate state.
        val badgeIdKey = "${badgeCategory}_active_badge_id"
        val badgeLastTripEventIdKey = "${badgeCategory}_badge_last_trip_event_id"
        val badgeActionPrevious = "${badgeCategory}_badge_action_previous"
        val activeBadgeProgressKey = "${badgeCategory}_active_badge_progress"
        // Only read here, as the raw progress to restore during a feedback adjustment.
        val activeBadgeProgressPreviousKey = "${badgeCategory}_active_badge_progress__previous"
        val activeBadgeProgressPercentageKey = "${badgeCategory}_active_badge_progress_percentage"
        val activeBadgeProgressPercentagePrevious = "${badgeCategory}_active_badge_progress_percentage_previous"

        // Handle feedback adjusted badge
        if (feedbackAdjusted) {
            // The rollback applies only when the last normal run saved IN_PROGRESS and an active
            // badge id is still stored; otherwise nothing changes.
            val previousBadgeState =
                userAttr.getFromUserStateStore(badgeActionPrevious, StateDataType.STRING)
            if (previousBadgeState !is StringAttributeValue) {
                return
            }
            if ("IN_PROGRESS" != previousBadgeState.value) {
                return
            }
            val storedBadgeId =
                userAttr.getFromUserStateStore(badgeIdKey, StateDataType.STRING)
            if (storedBadgeId !is StringAttributeValue) {
                return
            }
            logger.i("Feedback Adjusting badge action for badge. badgeId-${storedBadgeId.value}")
            badgeId = storedBadgeId.value

            // fetch previous badge progress
            val storedPreviousBadgeProgress =
                userAttr.getFromUserStateStore(activeBadgeProgressPreviousKey, StateDataType.NUMERIC)
            if (storedPreviousBadgeProgress is MPDENumeric) {
                // Restores raw progress from its snapshot, or resets it to 0.0 when no snapshot
                // exists.
                userAttr.updateStateStore(activeBadgeProgressKey, storedPreviousBadgeProgress.value)
            } else {
                logger.d("Unable to extract previous challenge progress from state. reset to 0. reason=key(${activeBadgeProgressPreviousKey}) not found")
                userAttr.updateStateStore(activeBadgeProgressKey, 0.0)
            }

            // fetch previous badge progress percentage
            val storedInProgressBadgeProgress =
                userAttr.getFromUserStateStore(activeBadgeProgressPercentagePrevious, StateDataType.NUMERIC)
            // The action takes the restored percentage and switches to IN_PROGRESS only when the
            // percentage snapshot exists; the return below skips the percentage and state writes
            // at the end.
            if (storedInProgressBadgeProgress is MPDENumeric) {
                userAttr.updateStateStore(activeBadgeProgressPercentageKey, storedInProgressBadgeProgress.value)
                progress = storedInProgressBadgeProgress.value
                badgeState = BadgeState.IN_PROGRESS
                logger.i("Feedback adjusted badge action created. challengeId-$badgeId progress=$progress originalState= ${previousBadgeState.value} badgeState=$badgeState")
            } else {
                logger.w("Unable to extract previous badge progress from state. reason=key(${activeBadgeProgressPercentagePrevious}) not found")
            }
            return
        }

        // Case the badge is active
        if (BadgeState.ACTIVE == badgeState) {
            // A new badge starts at zero progress and forgets the last trip event; without an id
            // nothing is written here, but the code below still runs.
            if (badgeId.isNotEmpty()) {
                userAttr.updateStateStore(badgeIdKey, badgeId)
                userAttr.updateStateStore(activeBadgeProgressKey, 0.0)
                userAttr.updateStateStore(activeBadgeProgressPercentageKey, 0.0)
                userAttr.removeFromStateStore(
                    badgeLastTripEventIdKey,
                    StateDataType.STRING
                )
                logger.d("New badge id added to the state. action=Active id=$badgeIdKey")
            } else {
                logger.e("Unable to fetch badgeId, badgeId=$badgeId from action. state=$badgeState")
            }
        } else {
            /**
             * Store the last trip event id
             */
            val tripEventId = sessionCache.getAttributeValue("trigger.context.string.event_id")
            // A non-active result remembers the triggering event id when the session cache holds
            // it as a string.
            if (tripEventId is StringAttributeValue) {
                userAttr.updateStateStore(badgeLastTripEventIdKey, tripEventId.value)
            }
        }

        // Reloads badgeId from state, so later logs and the serialized action carry the stored id
        // even when the action was built without one.
        val previousStoredBadgeId = userAttr.getFromUserStateStore(badgeIdKey, StateDataType.STRING)
        if (previousStoredBadgeId is StringAttributeValue) {
            badgeId = previousStoredBadgeId.value
        } else {
            logger.e("Unable to fetch , badgeIDKey=$badgeIdKey from state")
        }

        /**
         * Store previous badge progress percentage
         */
        val previousBadgeProgressPercentage =
            userAttr.getFromUserStateStore(activeBadgeProgressPercentageKey, StateDataType.NUMERIC)
        // Saves the current percentage before it is overwritten, which gives the next
        // feedback-adjusted run a value to roll back to.
        if (previousBadgeProgressPercentage is MPDENumeric) {
            userAttr.updateStateStore(
                activeBadgeProgressPercentagePrevious,
                previousBadgeProgressPercentage.value
            )
        }

        // Case: badge completed
        if (BadgeState.COMPLETED == badgeState) {
            // Clearing the id, progress and percentage ends the badge, so a later ACTIVE action
            // starts fresh.
            progress = 100.0
            userAttr.removeFromStateStore(badgeIdKey, StateDataType.STRING)
            userAttr.removeFromStateStore(activeBadgeProgressKey, StateDataType.NUMERIC)
            userAttr.removeFromStateStore(activeBadgeProgressPercentageKey, StateDataType.NUMERIC)
            logger.d("Removed user state related to the badge id=${badgeId}. reason=Badge is in state=$badgeState")
        } else if (BadgeState.IN_PROGRESS == badgeState) {
            val storedBadgeProgress =
                userAttr.getFromUserStateStore(activeBadgeProgressKey, StateDataType.NUMERIC)
            // When progress is missing, the method stops here and leaves the percentage and saved
            // state from the previous run unchanged.
            if (storedBadgeProgress !is MPDENumeric) {
                logger.w("Unable to update the badge action progress. reason=Unable to find the progress in state")
                return
            }
            // Percentage of the target, rounded to two decimals
            val ratio = storedBadgeProgress.value / target
            // Example: stored 1.0 with target 3.0 gives a ratio of 0.3333…; times 10000 that is
            // 3333.33, which rounds to 3333 and divides back to 33.33.
            progress = round(ratio * 100 * 100) / 100
        }
        // In states other than COMPLETED and IN_PROGRESS, progress keeps its current value, which
        // is 0.0 for a fresh action.
        userAttr.updateStateStore(activeBadgeProgressPercentageKey, progress)
        // The next feedback-adjusted run compares the state name saved here with "IN_PROGRESS".
        userAttr.updateStateStore(
            badgeActionPrevious,
            badgeState.name
        )
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }
}
