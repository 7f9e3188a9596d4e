package com.dortelor.multidecisionengine.attribute

import com.dortelor.multidecisionengine.util.ZonedInstant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/**
 * Parse into the singular [AttributeValue] representation of the [JsonElement].
 */
fun jsonElementToAttributeValue(
    key: String,
    element: JsonElement
): Map<String, AttributeValue> {
    return if (element is JsonPrimitive) {
        // doubleOrNull parses the content text, so a quoted "12" also becomes numeric 12.0.
        val numberValue = element.doubleOrNull
        val stringValue = element.content

        // Precedence is number, then zoned date-time, then plain string. JsonNull and booleans end
        // up as strings such as "null" and "true".
        val attribute = if (numberValue != null) {
            MPDENumeric(value = numberValue)
        } else {
            // A failing date-time parse is not an error; it only means the value is kept as a
            // string.
            try {
                ZoneDateTimeAttributeValue(value = ZonedInstant(stringValue))
            } catch (e: Exception) {
                null
            }
        } ?: StringAttributeValue(
            value = stringValue
        )

        mutableMapOf(key to attribute)
    } else if (element is JsonArray) {
        // Array elements become one MPDEList under the original key; each child is converted alone
        // and all of its values are kept.
        mutableMapOf(
            key to MPDEList(
                value = element.withIndex().flatMap { (i, child) ->
                    jsonElementToAttributeValue(
                        key = "${key}__$i",
                        element = child
                    ).values
                }
            )
        )
    } else if (element is JsonObject) {
        jsonObjectToAttributeValues(jsonObject = element)
    } else {
        mutableMapOf()
    }
}

/**
 * Parses into the map of attribute name -> value for [jsonObject] recursively.
 * Keys of nested objects are joined to their parent key with `__`, so no `JsonObject`s
 * are present in the output map.
 */
fun jsonObjectToAttributeValues(
    jsonObject: JsonObject,
): Map<String, AttributeValue> {
    // Nested keys are flattened, e.g. {"a":{"b":1,"c":{"d":"x"}}} gives a__b=1 and a__c__d="x". If
    // two paths produce the same key, associate keeps the later one.
    return jsonObject.entries.map { (key, value) ->
        if (value is JsonObject) {
            jsonObjectToAttributeValues(
                jsonObject = value
            ).mapKeys { (childKey, _) ->
                "${key}__${childKey}"
            }.toMutableMap()
        } else {
            jsonElementToAttributeValue(
                key = key,
                element = value
            ).toMutableMap()
        }
    }.flatMap { it.entries }.associate { (key, value) -> key to value }.toMutableMap()
}
