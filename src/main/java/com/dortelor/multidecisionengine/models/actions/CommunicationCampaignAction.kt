/*
 * Records or clears per-user campaign state when the action succeeds, then stamps an expiration
 * and a resolved context onto the instance for JSON output. In onSuccess, a feedback-adjusted
 * action only reads a correlation id from the trigger context. Otherwise the campaign state picks
 * the work: NEW stores a fresh evaluation id with an active flag, the two closed states remove
 * that pair, and EXPIRED does nothing. After that, the expiration is set from the current time
 * plus lifeTimeHours, and session-variable entries of contextMapping are resolved into context.
 * toJson encodes whatever these fields hold at the time of the call.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDESessionVariable
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.StateDataType
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.util.ZonedInstant
import com.dortelor.multidecisionengine.models.Timeline
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString

/**
 * lifeTimeHours feeds only the expiration computed in onSuccess; with the default of 24, the
 * expiration is 24 hours after the success.
 */
@Serializable
data class CommunicationCampaignAction(
    var communicationId: String,
    val category: String,
    val state: CommunicationCampaignState,
    var contextMapping: Map<String, AttributeValue> = LinkedHashMap(),
    val lifeTimeHours: Int = 24,
    val communicationType: String = "IN_APP_MESSAGE",
    var correlationId: String = "",
    val getCommIdFromTrigger: Boolean = false
) : Action(ActionType.COMMUNICATION_CAMPAIGN) {

    /**
     * Leaves communicationId and category empty and takes every other parameter at its default, so
     * only the state and communicationType are chosen by the caller.
     */
    constructor(
        state: CommunicationCampaignState,
        communicationType: String
    ) : this(
        "", "", state,
        communicationType = communicationType
    )

    /**
     * With feedbackAdjusted set, onSuccess takes the correlation-id branch, so the
     * AUTOMATICALLY_CLOSED state given here is never acted on.
     */
    constructor(feedbackAdjusted: Boolean) : this(
        "", "", CommunicationCampaignState.AUTOMATICALLY_CLOSED
    ) {
        this.feedbackAdjusted = feedbackAdjusted
    }

    /**
     * Kept out of serialization, so toJson never tries to encode the logger.
     */
    @Transient
    private val logger = LoggerFactory.getLogger(CommunicationCampaignAction::class)

    /**
     * Starts empty and is filled by onSuccess.
     */
    var expiration: String = ""
    var evaluationId: String = ""
    var context: Map<String, AttributeValue> = LinkedHashMap()

    /**
     * Runs the base Action behaviour before any campaign-specific state changes.
     */
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)

        if (feedbackAdjusted) {
            // populate correlationId
            when (val contextCorrelationId =
                sessionCache.getAttributeValue("trigger.context.string.correlation_id")
            ) {
                is StringAttributeValue -> {
                    correlationId = contextCorrelationId.value
                    logger.i("Feedback adjust action - CommunicationCampaignAction correlationId-${this@CommunicationCampaignAction.correlationId}")
                }
                else -> {
                    logger.w("Unable to extract correlation id from trigger context. reason=Not found - trigger.context.string.correlation_id")
                    // Returning here skips the expiration and context steps, so both keep their
                    // previous values.
                    return
                }
            }
        } else {
            when (state) {
                CommunicationCampaignState.AUTOMATICALLY_CLOSED -> {
                    // For a communicationId of "abc", the key is "abc_evaluation_id"; NEW writes
                    // the same key.
                    val evaluationKey = "${communicationId}_evaluation_id"
                    val valueFromUserStateStore =
                        userAttr.getFromUserStateStore(evaluationKey, StateDataType.STRING)
                    when (valueFromUserStateStore) {
                        is StringAttributeValue -> {
                            evaluationId = valueFromUserStateStore.value
                            val evaluationIdActiveKey =
                                "${evaluationId}_active"
                            // Removes the stored evaluation id (string) and its
                            // "<evaluationId>_active" flag (numeric), the pair that NEW stores.
                            userAttr.removeFromStateStore(evaluationKey, StateDataType.STRING)
                            userAttr.removeFromStateStore(
                                evaluationIdActiveKey,
                                StateDataType.NUMERIC
                            )
                            logger.d("Removed user state related to the communication. reason=communication is in state=$state")
                        }
                        else -> {
                            // Nothing is removed, but execution still falls through to set the
                            // expiration and context.
                            logger.w("Unable to fetch , evaluationIdKey=$evaluationKey from state. Skipping")
                        }
                    }
                }
                // Both ids come from the trigger context, not the user state store; missing either
                // one returns before the expiration is set.
                CommunicationCampaignState.MANUALLY_CLOSED -> {
                    when (val contextCommId =
                        sessionCache.getAttributeValue("trigger.context.string.communication_id")
                    ) {
                        is StringAttributeValue -> {
                            // Overwrites the constructor value, so the key removed below and the
                            // logged expiration use the trigger's communication id.
                            communicationId = contextCommId.value
                        }
                        else -> {
                            logger.w("Unable to extract communication id from trigger context. reason=trigger.context.string.communication_id")
                            return
                        }
                    }

                    when (val contextEvaluationId =
                        sessionCache.getAttributeValue("trigger.context.string.evaluation_id")
                    ) {
                        is StringAttributeValue -> {
                            evaluationId = contextEvaluationId.value
                            val evaluationIdActiveKey =
                                "${evaluationId}_active"
                            userAttr.removeFromStateStore(
                                "${communicationId}_evaluation_id",
                                StateDataType.STRING
                            )
                            userAttr.removeFromStateStore(
                                evaluationIdActiveKey,
                                StateDataType.NUMERIC
                            )
                            logger.d("Removed user state related to the communication. reason=communication is in state=$state")
                        }
                        else -> {
                            logger.w("Unable to extract evaluation id from trigger context. reason=trigger.context.string.evaluation_id")
                            return
                        }
                    }
                }
                // The trigger override applies only when getCommIdFromTrigger is set; otherwise
                // the constructor's communicationId forms the key.
                CommunicationCampaignState.NEW -> {
                    if (getCommIdFromTrigger) {
                        when (val contextCommId =
                            sessionCache.getAttributeValue("trigger.context.string.communicationId")
                        ) {
                            is StringAttributeValue -> {
                                communicationId = contextCommId.value
                            }
                            else -> {
                                logger.w("Unable to extract communication id from trigger context. reason=trigger.context.string.communicationId")
                                return
                            }
                        }
                    }
                    val evaluationKey = "${communicationId}_evaluation_id"
                    // A new UUID on every success, so a repeated NEW success replaces the value
                    // stored under the same evaluation key.
                    evaluationId = UUID.randomUUID().toString()
                    val evaluationIdActiveKey =
                        "${evaluationId}_active"
                    userAttr.updateStateStore(evaluationKey, evaluationId)
                    // Stored as the number 1.0, which matches the NUMERIC type the closed branches
                    // use to remove it.
                    userAttr.updateStateStore(evaluationIdActiveKey, 1.0)
                }
                // No state changes, but the expiration and context are still set below.
                CommunicationCampaignState.EXPIRED -> {}
            }
        }

        // Counts from the current system time in the default time zone; for example, with
        // lifeTimeHours 24, a success at noon expires at noon the next day.
        expiration = ZonedInstant(
            Clock.System.now().plus(lifeTimeHours.toDuration(DurationUnit.HOURS)),
            TimeZone.currentSystemDefault()
        ).toString()
        logger.d("Expiration of the communication-${communicationId} set to-${expiration}")

        // mapValues keeps the keys in their order; each MPDESessionVariable is replaced by its
        // value read from the session cache, and every other value is copied as it is.
        context = contextMapping.mapValues {
            if (it.value is MPDESessionVariable)
                (it.value as MPDESessionVariable).getValue(sessionCache)
            else it.value
        }
    }

    override fun toJson(): String {
        // Encodes with the generated serializer of this class through the shared Timeline json
        // builder, so the values written are those left by the last onSuccess call.
        return Timeline.jsonBuilder.encodeToString(this)
    }
}
