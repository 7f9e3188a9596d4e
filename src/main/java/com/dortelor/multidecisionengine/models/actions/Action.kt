/*
 * Base type for serializable engine actions, each tagged with an ActionType and stamped with the
 * time it was created. A successful run restamps the action. Actions convert to and from JSON
 * through the sealed class serializer, so a decoded action comes back as its concrete subclass.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.util.FromJson
import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
sealed class Action(
    val actionType: ActionType,
    var timestamp: String = ZonedInstant(Clock.System.now(), TimeZone.currentSystemDefault()).toString(),
    var feedbackAdjusted: Boolean = false,
) {
    var reason: ActionReason? = null

    open fun onSuccess(
        userAttr: UserAttributes,
        sessionCache: SessionCache,
    ) {
        // Replaces the creation time with the success time; a subclass that overrides onSuccess
        // keeps this only by calling super.
        timestamp = ZonedInstant(Clock.System.now(), TimeZone.currentSystemDefault()).toString()
    }

    open fun prettyPrint(): String {
        return ""
    }

    /**
     * Encoding as the sealed base type writes the subclass discriminator that fromJson needs.
     */
    open fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }

    companion object Static {
        fun fromJson(jsonString: String): Action {
            return FromJson(serializer(), jsonString)
        }
    }
}
