/*
 * Builds a context map from session-cache numeric and string entries whose key contains "user__".
 * Each entry is keyed by the text after the last dot, so "a.user__b.count" becomes "count".
 */
package com.dortelor.multidecisionengine.models.actions

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.attribute.StringAttributeValue

fun getTriggerContext(sessionCache: SessionCache): MutableMap<String, AttributeValue> {
    val triggerContext = mutableMapOf<String, AttributeValue>()

    sessionCache.getNumericMap().filter { it.key.contains("user__") }
        .forEach { triggerContext[it.key.split(".").last()] = MPDENumeric(it.value) }

    // String entries are added after numeric ones, so on a clash of last segments the string value
    // wins.
    sessionCache.getStringMap().filter { it.key.contains("user__") }
        .forEach { triggerContext[it.key.split(".").last()] = StringAttributeValue(it.value) }

    return triggerContext
}
