/*
 * Action that, on success, records the session cache's numeric and string values in its debug map,
 * so a later toJson call includes them.
 */
package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.Timeline
import app.engine.SessionCache
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DebugAction(
    val message: String,
    val debugMap: MutableMap<String, String>,
) : Action(ActionType.DEBUG) {

    override fun toJson(): String {
        return Timeline.jsonBuilder.encodeToString(this)
    }

    override fun onSuccess(userAttr: UserAttributes, sessionCache: SessionCache) {
        // String entries go in last, so they win on a shared key; both replace existing debugMap
        // entries.
        sessionCache.getNumericMap().forEach { attr ->
            debugMap[attr.key] = attr.value.toString()
        }
        debugMap.putAll(sessionCache.getStringMap())
    }

}
