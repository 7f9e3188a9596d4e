/*
 * Groups child actions under one action. onSuccess runs the base Action handling first, then each
 * child in list order with the same attributes and cache. Because actions is @Transient, the
 * children are left out of the JSON, and a decoded instance has an empty list.
 */
package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.UserAttributes

@Serializable
data class MultiAction(
    @Transient
    val actions: List<Action> = emptyList()
) : Action(ActionType.MULTI_ACTION) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiAction) return false
        if (actions != other.actions) return false
        return true
    }

    override fun hashCode(): Int {
        return actions.hashCode()
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        super.onSuccess(userAttr, sessionCache)
        actions.forEach { it.onSuccess(userAttr, sessionCache) }
    }

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }

    /**
     * Call this before the children run if each child should carry this action's reason.
     */
    fun updateReason() {
        actions.forEach { it.reason = reason }
    }
}
