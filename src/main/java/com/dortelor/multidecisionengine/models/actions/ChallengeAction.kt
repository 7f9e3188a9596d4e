/*
 * Records a challenge action's outcome in the user state store and derives the challenge id,
 * evaluation id and progress percentage that the action carries. onSuccess reads the trigger
 * context from the session cache and the user's stored keys. It then moves the active-challenge
 * keys through the accepted, in-progress and terminal states, and ends by writing the state name,
 * id and evaluation id to the previous keys. A feedback-adjusted action takes a separate path that
 * reads those previous keys back to restore the active keys and progress, so it relies on an
 * earlier regular onSuccess having written them. resetChallengeIds serves that restore path, and
 * toJson serializes the resulting fields.
 */
package com.dortelor.multidecisionengine.models.actions

import co.touchlab.kermit.Logger
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.models.Timeline
import app.engine.SessionCache
import java.util.UUID
import kotlin.math.round
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Keys for the challenge that is running now; all of them are removed, and the active flag set to
 * 0.0, once a challenge completes, fails or is abandoned.
 */
private const val ACTIVE_CHALLENGE_ID = "active_challenge_id"
private const val ACTIVE_CHALLENGE_EVALUATION_ID = "active_challenge_evaluation_id"
private const val ACTIVE_CHALLENGE_PROGRESS = "active_challenge_progress"
private const val ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE =
    "active_challenge_progress_percentage"
private const val ACTIVE_CHALLENGE = "active_challenge"

/**
 * Snapshots written after each regular onSuccess, so that a later feedback-adjusted action can
 * restore the active keys from them.
 */
private const val CHALLENGE_ID_PREVIOUS = "challenge_id_previous"
private const val CHALLENGE_ACTION_PREVIOUS = "challenge_action_previous"
private const val CHALLENGE_EVALUATION_ID_PREVIOUS = "challenge_evaluation_id_previous"
private const val ACTIVE_CHALLENGE_PROGRESS_PREVIOUS = "active_challenge_progress__previous"
private const val CHALLENGE_PROGRESS_PERCENTAGE_PREVIOUS = "challenge_progress_percentage_previous"
/**
 * Event id of the latest trip recorded for a challenge; it is removed when a new challenge is
 * accepted so an old id does not carry over.
 */
private const val CHALLENGE_LAST_TRIP_EVENT_ID = "challenge_last_trip_event_id"

/**
 * Only challengeState and target are constructor properties, so the generated equals, hashCode and
 * copy ignore the body fields, and a copy starts with empty ids and zero progress.
 */
@Serializable
data class ChallengeAction(
    var challengeState: ChallengeState,
    val target: Double = 1.0
) : Action(
    actionType = ActionType.CHALLENGE
) {
    /**
     * Left out of serialization; the initializer is required for a transient property and rebuilds
     * the logger on decoding.
     */
    @Transient
    private val logger: Logger = LoggerFactory.getLogger(ChallengeAction::class)
    /**
     * Filled by onSuccess from the state store; it stays at its earlier value when the key is
     * absent and is written to the previous snapshot either way.
     */
    var challengeEvaluationId: String = ""
    var challengeId: String = ""
    /**
     * Percentage of target rounded to two decimals; it is not clamped, so raw progress beyond
     * target gives more than 100.
     */
    var progress: Double = 0.0

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        // Feedback-adjusted path: rebuild the active challenge from the snapshot of the last
        // regular onSuccess and return without touching the previous keys.
        if (feedbackAdjusted) {
            val challengeActionPrevious =
                userAttr.getFromUserStateStore(
                    CHALLENGE_ACTION_PREVIOUS, StateDataType.STRING
                )
            // No stored previous state means there is nothing to restore.
            if (challengeActionPrevious !is StringAttributeValue) {
                return
            }

            val previousChallengeState = challengeActionPrevious.value
            val challengeIdKey: String
            val challengeEvaluationIdKey: String
            val updateState: Boolean
            // These strings match challengeState.name as written at the end of the regular path;
            // any other previous state restores no ids, but the progress restore below still runs.
            when (previousChallengeState) {
                "IN_PROGRESS" -> {
                    // An in-progress challenge still has its active keys, so the ids are only
                    // copied into the fields.
                    challengeIdKey = ACTIVE_CHALLENGE_ID
                    challengeEvaluationIdKey = ACTIVE_CHALLENGE_EVALUATION_ID
                    updateState = false
                    resetChallengeIds(userAttr, challengeIdKey, challengeEvaluationIdKey, updateState)
                }

                "COMPLETED", "FAILED" -> {
                    // Terminal states removed the active keys, so the ids are read from the
                    // snapshot and written back as active, which reactivates the challenge.
                    challengeIdKey = CHALLENGE_ID_PREVIOUS
                    challengeEvaluationIdKey = CHALLENGE_EVALUATION_ID_PREVIOUS
                    updateState = true
                    resetChallengeIds(userAttr, challengeIdKey, challengeEvaluationIdKey, updateState)
                }
            }

            // Only the FAILED branch below writes this snapshot; without it, raw progress restarts
            // at 0.0.
            val challengeProgressPrevious =
                userAttr.getFromUserStateStore(
                    ACTIVE_CHALLENGE_PROGRESS_PREVIOUS,
                    StateDataType.NUMERIC
                )
            if (challengeProgressPrevious !is MPDENumeric) {
                logger.d("Unable to extract previous challenge progress from state. reset to 0. reason=key(${ACTIVE_CHALLENGE_PROGRESS_PREVIOUS}) not found")
                userAttr.updateStateStore(ACTIVE_CHALLENGE_PROGRESS, 0.0)
            } else {
                userAttr.updateStateStore(ACTIVE_CHALLENGE_PROGRESS, challengeProgressPrevious.value)
            }
            val challengeProgressPercentagePrevious =
                userAttr.getFromUserStateStore(
                    CHALLENGE_PROGRESS_PERCENTAGE_PREVIOUS,
                    StateDataType.NUMERIC
                )
            if (challengeProgressPercentagePrevious !is MPDENumeric) {
                logger.w("Unable to extract previous challenge progress from state. reason=key(${CHALLENGE_PROGRESS_PERCENTAGE_PREVIOUS}) not found")
                // Returning here leaves challengeState and progress unchanged, although the raw
                // progress has already been restored.
                return
            }
            userAttr.updateStateStore(
                ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE,
                challengeProgressPercentagePrevious.value
            )
            // The stored percentage is taken as is, e.g. 33.33, and the action is reported as in
            // progress whatever its original state was.
            progress = challengeProgressPercentagePrevious.value
            challengeState = ChallengeState.IN_PROGRESS

            logger.i(
                "Feedback adjusted challenge action created. challengeId-$challengeId progress=$progress evaluationId=$challengeEvaluationId originalState= ${challengeActionPrevious.value} challengeState=$challengeState"
            )
            return
        }
        // Below handling are for the regular challenge actions
        if (ChallengeState.ACCEPTED == challengeState) {
            val value = sessionCache.getAttributeValue(
                "trigger.context.string.challenge_id"
            )
            // Without a challenge id nothing else is recorded, including the previous snapshot.
            if (value !is StringAttributeValue) {
                logger.w("Unable to extract challenge id from trigger context. reason=not available trigger.context.string.challenge_id")
                return
            }

            userAttr.updateStateStore(
                ACTIVE_CHALLENGE_ID,
                value.value
            )
            userAttr.updateStateStore(
                ACTIVE_CHALLENGE_PROGRESS,
                0.0
            )
            userAttr.updateStateStore(
                ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE,
                0.0
            )
            userAttr.updateStateStore(
                ACTIVE_CHALLENGE,
                1.0
            )
            logger.d(
                "New challenge id added to state store , challengeID=${value.value}"
            )
            val value1 = UUID.randomUUID().toString()
            userAttr.updateStateStore(
                ACTIVE_CHALLENGE_EVALUATION_ID,
                value1
            )

            userAttr.removeFromStateStore(
                CHALLENGE_LAST_TRIP_EVENT_ID,
                StateDataType.STRING
            )
            logger.d(
                "New evaluation id generated for the challenge , challengeID=${value.value} evaluationId=$value1"
            )
        }

        // Set the challenge trip metadata
        if (ChallengeState.ACCEPTED != challengeState && ChallengeState.ABANDONED != challengeState) {
            val value = sessionCache.getAttributeValue(
                "trigger.context.string.event_id"
            )
            if (value !is StringAttributeValue) {
                logger.w("Unable to extract event id from trigger context. reason=not available trigger.context.string.event_id")
                return
            }
            userAttr.updateStateStore(
                CHALLENGE_LAST_TRIP_EVENT_ID,
                value.value
            )
        }

        // Reading from the store works for every state, since the ACCEPTED branch has just written
        // this key.
        val challengeIDKey = ACTIVE_CHALLENGE_ID
        val challengeIDVal =
            userAttr.getFromUserStateStore(
                challengeIDKey,
                StateDataType.STRING
            )
        // On a miss the field keeps its earlier value, which is empty for a new action.
        if (challengeIDVal is StringAttributeValue) {
            challengeId = challengeIDVal.value
        } else {
            logger.e("Unable to fetch , challengeIDKey=$challengeIDKey from state")
        }

        val challengeEvaluationIdKey =
            ACTIVE_CHALLENGE_EVALUATION_ID
        val challengeEvaluationIdVal =
            userAttr.getFromUserStateStore(
                challengeEvaluationIdKey,
                StateDataType.STRING
            )
        if (challengeEvaluationIdVal is StringAttributeValue) {
            challengeEvaluationId = challengeEvaluationIdVal.value
        } else {
            logger.e("Unable to fetch , challengeEvaluationIdKey=$challengeEvaluationIdKey from state")
        }

        // keep the current progress percentage as the previous one
        val challengeProgressPercentage =
            userAttr.getFromUserStateStore(
                ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE,
                StateDataType.NUMERIC
            )
        // Copied before the percentage is overwritten below, so the snapshot holds the value from
        // before this action.
        if (challengeProgressPercentage is MPDENumeric) {
            userAttr.updateStateStore(
                CHALLENGE_PROGRESS_PERCENTAGE_PREVIOUS,
                challengeProgressPercentage.value
            )
        }

        // ACCEPTED matches no branch, so progress keeps its current value, which is 0.0 for a new
        // action.
        if (ChallengeState.COMPLETED == challengeState) {
            progress = 100.0
        } else if (ChallengeState.IN_PROGRESS == challengeState) {
            val progressValue =
                userAttr.getFromUserStateStore(
                    ACTIVE_CHALLENGE_PROGRESS,
                    StateDataType.NUMERIC
                )
            if (progressValue !is MPDENumeric) {
                logger.w("Unable to update the challenge action progress. reason=Unable to find the progress in state")
                return
            }
            // Ratio to target, scaled to percent and rounded to two decimals: raw 1.0 with target
            // 3.0 gives 0.3333, times 10000 is 3333.33, rounded to 3333, divided by 100 is 33.33.
            // A target of 0 yields an infinite or NaN result.
            val value = progressValue.value / target
            progress =
                round(
                    value
                        .times(100)
                        .times(100)
                ).div(100)
        } else if (ChallengeState.FAILED == challengeState) {
            val progressValue =
                userAttr.getFromUserStateStore(
                    ACTIVE_CHALLENGE_PROGRESS,
                    StateDataType.NUMERIC
                )
            if (progressValue !is MPDENumeric) {
                logger.w("Unable to update the challenge action progress. reason=Unable to find the progress in state")
                return
            }
            val value = progressValue.value / target
            progress =
                round(
                    value
                        .times(100)
                        .times(100)
                ).div(100)

            // The raw value just read is kept as the progress snapshot; only a failed challenge
            // stores one, and the feedback path restores it.
            val challengeProgressNumericState =
                userAttr.getFromUserStateStore(
                    ACTIVE_CHALLENGE_PROGRESS,
                    StateDataType.NUMERIC
                )
            if (challengeProgressNumericState is MPDENumeric) {
                userAttr.updateStateStore(
                    ACTIVE_CHALLENGE_PROGRESS_PREVIOUS,
                    challengeProgressNumericState.value
                )
            }
        } else if (ChallengeState.ABANDONED == challengeState) {
            val progressPercentageVal =
                userAttr.getFromUserStateStore(
                    ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE,
                    StateDataType.NUMERIC
                )
            if (progressPercentageVal !is MPDENumeric) {
                logger.w("Unable to update the challenge action progress. reason=key(${ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE}) not found")
                return
            }
            // An abandoned challenge keeps the last stored percentage instead of recomputing it
            // from raw progress.
            progress = progressPercentageVal.value
        }

        // store the computed progress percentage for this particular challenge
        userAttr.updateStateStore(ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE, progress)

        // Completed, failed, abandoned-> remove progress, wipe evaluation id
        if (ChallengeState.COMPLETED == challengeState || ChallengeState.FAILED == challengeState || ChallengeState.ABANDONED == challengeState
        ) {
            // This runs after the percentage write above, so for terminal states the final
            // percentage remains only in progress and the serialized action.
            userAttr.removeFromStateStore(ACTIVE_CHALLENGE_ID, StateDataType.STRING)
            userAttr.removeFromStateStore(
                ACTIVE_CHALLENGE_EVALUATION_ID,
                StateDataType.STRING
            )

            // reset progress
            userAttr.removeFromStateStore(
                ACTIVE_CHALLENGE_PROGRESS,
                StateDataType.NUMERIC
            )
            userAttr.removeFromStateStore(
                ACTIVE_CHALLENGE_PROGRESS_PERCENTAGE,
                StateDataType.NUMERIC
            )
            // The active flag is set to 0.0 rather than removed, unlike the other active keys.
            userAttr.updateStateStore(ACTIVE_CHALLENGE, 0.0)

            logger.d("Removed user state related to the challenges. reason=challenge is in state=$challengeState")
        }

        // update the previous state for the particular challenge
        userAttr.updateStateStore(
            CHALLENGE_ACTION_PREVIOUS,
            challengeState.name
        )
        // The fields still hold the values read earlier, so the snapshot keeps them even after the
        // active keys are removed.
        userAttr.updateStateStore(
            CHALLENGE_ID_PREVIOUS,
            challengeId
        )
        userAttr.updateStateStore(
            CHALLENGE_EVALUATION_ID_PREVIOUS,
            challengeEvaluationId
        )
    }

    override fun toJson(): String {
        // Uses the generated serializer, so body properties with backing fields are included and
        // the transient logger is not.
        return Timeline.jsonBuilder.encodeToString(serializer(), this)
    }

    /**
     * Copies the id and evaluation id stored under the given keys into the fields, but only when
     * both are present as strings. With updateState it also writes them to the active keys and
     * sets the active flag to 1.0. A missing id returns silently and a missing evaluation id logs
     * and returns; in both cases nothing is changed.
     */
    private fun resetChallengeIds(userAttr: UserAttributes, challengeIDKey: String, challengeEvaluationIdKey: String, updateState: Boolean = false) {
        val challengeIDVal =
            userAttr.getFromUserStateStore(
                challengeIDKey,
                StateDataType.STRING
            )
        if (challengeIDVal !is StringAttributeValue) {
            return
        }
        logger.i("Feedback Adjusting challenge action for challenge. challengeId-${challengeIDVal.value}")

        val challengeEvaluationIdVal =
            userAttr.getFromUserStateStore(
                challengeEvaluationIdKey,
                StateDataType.STRING
            )
        if (challengeEvaluationIdVal !is StringAttributeValue) {
            logger.w("Unable to extract challenge evaluation id from state. reason=key(${ACTIVE_CHALLENGE_EVALUATION_ID}) not found")
            return
        }
        challengeId = challengeIDVal.value
        challengeEvaluationId = challengeEvaluationIdVal.value
        if (updateState) {
            userAttr.updateStateStore(ACTIVE_CHALLENGE_ID, challengeIDVal.value)
            userAttr.updateStateStore(ACTIVE_CHALLENGE, 1.0)
            userAttr.updateStateStore(ACTIVE_CHALLENGE_EVALUATION_ID, challengeEvaluationIdVal.value)

        }
    }

    /**
     * Used for feedback-adjusted actions; target takes its default of 1.0, and feedbackAdjusted is
     * set after the primary constructor runs.
     */
    constructor(
        challengeState: ChallengeState,
        feedbackAdjusted: Boolean
    ) : this(challengeState) {
        this.feedbackAdjusted = feedbackAdjusted
    }
}
