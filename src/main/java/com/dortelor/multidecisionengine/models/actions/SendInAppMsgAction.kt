package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import app.engine.SessionCache
import kotlinx.serialization.Serializable

/**
 * A class used to represent actions to be taken of type [ActionType.SEND_IN_APP].
 *
 * @property pushId identifier of the push the message belongs to
 * @property defaultMessage the in-app message content
 * @property messageBucketId the unique identifier of the message bucket to which the message belongs to.
 * @property context is a key-value mapping with additional data for the message
 */
@Serializable
public data class SendInAppMsgAction(
    public var pushId: String,
    public val defaultMessage: String,
    public val messageBucketId: String,
    public val context: MutableMap<String, String> = mutableMapOf()
) : Action(ActionType.SEND_IN_APP) {

    /**
     * Success changes neither the user attributes nor the session cache for this action.
     */
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
    }

    /**
     * Encodes with this class's own generated serializer rather than a polymorphic one, so the
     * JSON holds this action's fields without a class discriminator.
     */
    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(serializer(), this)
    }
}
