/*
 * Serializable action carrying only a message; succeeding changes neither user attributes nor
 * session cache, and toJson serializes it with the shared Timeline encoder.
 */
package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import app.engine.SessionCache
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DoNothingAction(
    val message: String
) : Action(ActionType.DO_NOTHING) {

    override fun toJson(): String {
        // Uses the util Timeline.jsonBuilder, unlike DebugAction, which uses Timeline.jsonBuilder.
        return Timeline.jsonBuilder.encodeToString(this)
    }

    /**
     * Left empty, so this action's success hook has no effect on any state.
     */
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        //Do Nothing
    }

}
