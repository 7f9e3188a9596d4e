/*
 * Serializable action for adding a moment, holding its id, text, display name, an expiration that
 * defaults to empty, and string parameters, with nothing done on success.
 */
package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.UserAttributes
import app.engine.SessionCache
import kotlinx.serialization.Serializable

@Serializable
data class AddMomentAction(
    var momentId: String,
    val description: String,
    var displayName: String,
    var expiration: String = "",
    var parameters: MutableMap<String, String> = mutableMapOf()
) : Action(ActionType.ADD_MOMENT) {

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        // no-op
    }

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore eventIds.
     */
    val eventIds: MutableList<String> = mutableListOf()
}
