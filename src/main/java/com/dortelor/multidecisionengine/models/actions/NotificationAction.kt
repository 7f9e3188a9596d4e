/*
 * Runs a notification action when it succeeds and records the data sent with it. onSuccess can
 * take the notification id from the session cache's trigger context, then makes a new evaluation
 * id. It then rebuilds the context map, first from getTriggerContext when
 * includeAggregationTriggerContext is set, then from each contextMapping entry resolved through
 * MPDESessionVariable. toJson serializes the whole action with Timeline.jsonBuilder.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDESessionVariable
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.util.LoggerFactory
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import java.util.UUID

@kotlinx.serialization.Serializable
data class NotificationAction(
    var notificationId: String,
    val notificationType: NotificationType,
    var contextMapping: MutableMap<String, String> = mutableMapOf(),
    val includeAggregationTriggerContext: Boolean = false,
    val getNotificationIdFromTrigger: Boolean = false
) : Action(ActionType.NOTIFICATION) {

    // evaluationId will be generated and assigned by onSuccess.
    var evaluationId = ""

    // attribute values gathered in onSuccess from the trigger context and the context mapping
    val context = mutableMapOf<String, AttributeValue>()

    @Transient
    private val logger = LoggerFactory.getLogger(NotificationAction::class)

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)

        // Clearing first means a repeated onSuccess never keeps entries from an earlier run.
        context.clear()

        if (getNotificationIdFromTrigger) {
            val fullKey = "trigger.context.string.notificationId"

            val idAttribute = sessionCache.getAttributeValue(fullKey)

            // A missing value or a non-string value lands here. The early return leaves context
            // empty and evaluationId unchanged from any earlier run.
            if (idAttribute !is StringAttributeValue) {
                logger.w("Unable to extract notification id from trigger context. reason=Not found - $fullKey")
                return
            }
            notificationId = idAttribute.value
        }

        // Each call that gets past the id lookup receives a fresh random id.
        evaluationId = UUID.randomUUID().toString()
        logger.d("New evaluation id generated for the notification , notificationId=$notificationId evaluationId=$evaluationId")

        val triggerContext =
            if (includeAggregationTriggerContext) getTriggerContext(sessionCache) else mutableMapOf()

        context.putAll(triggerContext)

        // Mapped entries go in after the trigger context, so a shared key takes the mapped value.
        // For example, mapping "count" replaces trigger "count".
        context.putAll(this.contextMapping
            .mapValues { MPDESessionVariable(it.value).getValue(sessionCache) }
        )
    }

    public override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }
}
