/*
 * Serializable push action of type SEND_PUSH holding a push id, default message and bucket id;
 * onSuccess just defers to Action, and toJson encodes through Timeline's shared JSON builder.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable

@Deprecated(
    "This action is deprecated after version 0.5.6", ReplaceWith("NotificationAction")
)
@Serializable
data class SendPushAction(
    var pushId: String,
    val defaultMessage: String,
    val messageBucketId: String
) : Action(ActionType.SEND_PUSH) {
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
    }

    override fun toJson(): String {
        // The generated serializer writes the current pushId, which, being var, may differ from
        // construction.
        return Timeline.jsonBuilder.encodeToString(serializer(), this)
    }
}
