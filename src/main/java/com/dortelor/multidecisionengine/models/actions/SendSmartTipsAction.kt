/*
 * Serializable smart-tips action of type SEND_SMART_TIPS carrying the same three fields as the
 * push action, with an empty onSuccess.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable

@Serializable
data class SendSmartTipsAction(
    var pushId: String,
    val defaultMessage: String,
    val messageBucketId: String
) : Action(ActionType.SEND_SMART_TIPS) {
    // Deliberately skips the base class update on success.
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
    }

    /**
     * Encodes with the class's generated serializer through Timeline's shared builder, so output
     * follows that builder's settings.
     */
    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(serializer(), this)
    }
}
