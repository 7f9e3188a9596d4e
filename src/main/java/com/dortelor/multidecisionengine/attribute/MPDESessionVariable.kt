/*
 * Names a session variable whose value is looked up, when getValue is called, in the SessionCache
 * passed in rather than stored here.
 */
package com.dortelor.multidecisionengine.attribute

import app.engine.SessionCache
import kotlinx.serialization.Serializable

@Serializable
class MPDESessionVariable (val variableName: String, override val attrType: AttributeValueType = AttributeValueType.UNKNOWN): AttributeValue() {
    fun getValue(sessionCache: SessionCache) : AttributeValue {
            return sessionCache.getAttributeValue(variableName)
    }
}
