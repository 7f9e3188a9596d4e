/*
 * Fills in a group feed message action's runtime fields when the action succeeds, and encodes the
 * action as JSON. A feedback-adjusted instance only captures a correlation id from the session
 * cache. Any other instance captures the group id and resolves each message parameter key to a
 * string value, using either the user attributes or the session cache.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GroupFeedMessageAction(
    val feedType: String,
    val messageId: String,
    val messageParamKeys: List<String> = emptyList(),
    var correlationId: String = ""
) :
    Action(ActionType.GROUP_FEED_MESSAGE) {

    /**
     * Transient keeps the logger out of the serialized form.
     */
    @Transient
    private val logger = LoggerFactory.getLogger(GroupFeedMessageAction::class)

    /**
     * Stays empty until onSuccess finds a string group id in the session cache, and is left
     * unchanged if none is found.
     */
    var groupId: String = ""

    /**
     * Holds the resolved values in key order with unresolved keys dropped, so positions can shift
     * relative to messageParamKeys.
     */
    var messageParams: List<String> = emptyList()

    /**
     * Sets the inherited feedbackAdjusted flag on an instance whose feed type and message id are
     * empty.
     */
    constructor(feedbackAdjusted: Boolean) : this("", "") {
        this.feedbackAdjusted = feedbackAdjusted
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        // Feedback-adjusted actions skip group id and parameter resolution entirely. A missing or
        // non-string correlation id leaves correlationId at its previous value.
        if (feedbackAdjusted) {
            val correlationIdAttr =
                sessionCache.getAttributeValue("trigger.context.string.correlation_id")
            if (correlationIdAttr !is StringAttributeValue) {
                logger.w("Unable to extract correlation id from trigger context. reason=Not found - trigger.context.string.correlation_id")
                return
            }
            correlationId = correlationIdAttr.value
            logger.i("Feedback adjust action - GroupFeedMessageAction correlationId-$correlationId")
            return
        }

        logger.d("Updating GroupFeedMessageAction on success")

        sessionCache.getAttributeValue("trigger.context.string.group_id")
            .let { attr ->
                if (attr is StringAttributeValue) {
                    groupId = attr.value
                } else {
                    logger.w("Unable to update the GroupFeedMessageAction details. attribute-trigger.context.string.group_id reason-Unable to find the attributes in context")
                }
            }

        // Keys with the "user." prefix are read from userInformation and all other keys from the
        // session cache, with missing or non-string values filtered out. For keys ["user.a", "b"]
        // where b is absent, the result holds only the user.a value.
        val messageParams = messageParamKeys
            .map { key ->
                if (key.startsWith("user.")) {
                    userAttr.userInformation[key]?.let { value ->
                        StringAttributeValue(value)
                    }
                } else {
                    sessionCache.getAttributeValue(key)
                }
            }.filterIsInstance<StringAttributeValue>()
            .map { it.value }

        this.messageParams = messageParams

        // A size mismatch is the only sign that a key failed to resolve, and the shorter list is
        // still kept.
        if (messageParamKeys.size != messageParams.size) {
            logger.w("Unable to map all message parameters. keys=$messageParamKeys values=$messageParams ")
        }
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(serializer(), this)
    }
}
