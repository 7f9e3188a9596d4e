/*
 * Holds a serializable ranking action that, on success, copies trigger details from the session
 * cache into its own fields and can then serialize itself to JSON. The trigger type decides which
 * context keys are read: group events fill the user, group and operation fields, while score
 * triggers fill the attribute name and value. After that, the context mapping is resolved against
 * the same cache into context. onSuccess must run before toJson, or the output holds only default
 * values.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDESessionVariable
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString

@Serializable
class UpdateRankingAction constructor(
    var rankingTriggerType: RankingTriggerType = RankingTriggerType.GROUP_EVENT,
    var contextMapping: Map<String, AttributeValue> = LinkedHashMap()
) :
    Action(ActionType.UPDATE_RANKING) {
    /**
     * Marked transient so the logger is left out of the JSON that toJson produces.
     */
    @Transient
    private val logger = LoggerFactory.getLogger(UpdateRankingAction::class)
    /**
     * These fields keep their defaults until onSuccess fills them, and toJson writes them out.
     */
    var attributeName: String = ""
    var attributeValue: Double = 0.0
    var userId: String = ""
    var groupId: String = ""
    var groupOperation: String = ""
    var context: Map<String, AttributeValue> = LinkedHashMap()

    /**
     * Always uses CUSTOM_SCORE and an empty context mapping, then sets feedbackAdjusted, which is
     * not declared in this class.
     */
    constructor(feedbackAdjusted: Boolean) : this(RankingTriggerType.CUSTOM_SCORE) {
        this.feedbackAdjusted = feedbackAdjusted
    }


    override fun onSuccess(
        userAttr: UserAttributes,
        sessionCache: SessionCache
    ) {
        // Base handling runs first, before any field here changes.
        super.onSuccess(userAttr, sessionCache)
        logger.d("Updating UpdateRankingAction on success, type=$rankingTriggerType")

        when (rankingTriggerType) {
            RankingTriggerType.GROUP_EVENT -> {
                val userId = sessionCache.getAttributeValue("trigger.context.string.user_id")
                val groupId = sessionCache.getAttributeValue("trigger.context.string.group_id")
                val groupOperation =
                    sessionCache.getAttributeValue("trigger.context.string.operation")
                // If any of the three is missing or not a string, the fields keep their earlier
                // values and the method returns before context is resolved.
                if (userId is StringAttributeValue && groupId is StringAttributeValue && groupOperation is StringAttributeValue) {
                    this.userId = userId.value
                    this.groupId = groupId.value
                    this.groupOperation = groupOperation.value
                } else {
                    logger.w("Unable to update the ranking action details. reason=Unable to find the attributes in context")
                    return
                }

            }

            RankingTriggerType.CUSTOM_SCORE, RankingTriggerType.SCORE -> {
                val attributeName =
                    sessionCache.getAttributeValue("trigger.context.string.score_type")
                val value =
                    sessionCache.getAttributeValue("trigger.context.numeric.current_score_value")
                // The name must be a string and the score numeric; otherwise the method returns
                // early and context stays unresolved.
                if (attributeName is StringAttributeValue && value is MPDENumeric) {
                    this.attributeName = attributeName.value
                    this.attributeValue = value.value
                } else {
                    logger.w("Unable to update the ranking action details. reason=Unable to find the attributes in context")
                    return
                }

            }

            else -> {

            }
        }

        // resolve the session variables if provided in the context mapping
        this.context = contextMapping.mapValues {
            val value = it.value
            // Session variables become their current cache value and other values pass through, so
            // the keys keep their order.
            if (value is MPDESessionVariable) {
                value.getValue(sessionCache)
            } else {
                value
            }
        }
    }

    override fun toJson(): String {
        // Encodes with the shared Timeline JSON configuration.
        val json = Timeline.jsonBuilder
        return json.encodeToString(this)
    }

}
