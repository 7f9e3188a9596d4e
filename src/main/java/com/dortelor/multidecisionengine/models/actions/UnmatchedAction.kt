package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import app.engine.SessionCache
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Message has a default, so input without it still decodes, and the type is always NO_MATCH.
 */
@Serializable
data class UnmatchedAction(
    val message: String = "This rule was evaluated and the result was False."
) : Action(ActionType.NO_MATCH) {
    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        //Unmatched action is a place holder action and does not add to userAttributes or performs any work.
    }

    /**
     * Encodes with the shared builder, so that builder's settings shape the output.
     */
    override fun toJson(): String {
        return Timeline.Static.jsonBuilder.encodeToString(this)
    }
}
