/*
 * Serializable UPDATE_STATE action holding a mutable list of StateCallback objects; on success it
 * first runs the base Action handling, then passes the user attributes and session cache to each
 * callback's update.
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class UpdateStateAction(val callBacks: MutableList<StateCallback>) :
    Action(
        ActionType.UPDATE_STATE
    ) {

    private fun executeCallback(userAttr: UserAttributes, sessionCache: SessionCache) {
        // Callbacks run in list order; an empty list does nothing.
        for (callback in callBacks) {
            callback.update(userAttr, sessionCache)
        }
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        executeCallback(userAttr, sessionCache)
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }

}
