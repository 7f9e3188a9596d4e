package com.dortelor.multidecisionengine.util

import app.engine.SessionCache
import com.dortelor.multidecisionengine.attribute.StringAttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributes

object CommonUtils {
    /**
     * Replaces the first "{{name}}" in [attributeName] with the string value of name, taken from
     * the session cache or else from the state store, e.g. "score.{{type}}" with type = "walk"
     * gives "score.walk". Without a string value the name is returned unchanged.
     */
    fun toPlainAttributeName(attributeName: String, sessionCache: SessionCache, userAttr: UserAttributes): String {
        if (!attributeName.matches(Regex(".*\\{\\{.*\\}\\}.*"))) {
            return attributeName
        }
        val splitStr = attributeName.split(Regex("\\{\\{|\\}\\}"), 3)
        val value = sessionCache.getAttributeValue(splitStr[1]).takeIf { it is StringAttributeValue }
            ?: userAttr.getFromStateStore(splitStr[1])
        return if (value is StringAttributeValue) splitStr[0] + value.value + splitStr[2] else attributeName
    }
}
