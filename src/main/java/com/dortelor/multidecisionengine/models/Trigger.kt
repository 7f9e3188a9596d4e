package com.dortelor.multidecisionengine.models

import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.jsonObjectToAttributeValues
import com.dortelor.multidecisionengine.attribute.MPDENumeric
import com.dortelor.multidecisionengine.util.ZonedInstant
import app.attribute.ReservedVariables
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * A Trigger is an object that signals an event.
 * @property id An id to uniquely identify the trigger
 * @property type The type of this trigger
 * @property createdAt Timestamp on which this object was created
 * @property createdBy The creator of this trigger
 * @property [context] The context of the trigger. Includes data about the trigger and the creation time in epoch seconds
 */
@Serializable
data class Trigger(
    val id: String,
    val type: String,
    val createdAt: String,
    val createdBy: String,
    var context: MutableMap<String, AttributeValue> = mutableMapOf(),
){
    init {
        try {
            val zonedInstant = ZonedInstant(createdAt)
            // Overwrites any existing entry under the reserved key. If createdAt fails to parse,
            // the key is simply absent.
            context[ReservedVariables.createAtEpochInSeconds.key] = MPDENumeric(zonedInstant.instant.epochSeconds.toDouble())
        } catch (e: Exception) {
            TriggerLog.logger.e("createdAt with value `$createdAt` is not a valid ZonedDateTime format!")
        }
    }

    companion object Static {
        fun fromJson(jsonString: String): Trigger {
            // Decoding runs the init block, so the reserved key is added afterwards.
            return Timeline.jsonBuilder.decodeFromString(serializer(), jsonString)
        }
    }

    constructor(
        id: String,
        type: String,
        createdAt: String,
        createdBy: String,
        context: MutableMap<String, AttributeValue>,
        jsonString: String
    ): this(
        id,
        type,
        createdAt,
        createdBy,
        mutableMapOf(),
    ) {
        try {
            // A JSON root that is not an object, such as "[1]", throws here.
            val jsonRoot = Json.parseToJsonElement(jsonString).jsonObject
            context.putAll(jsonObjectToAttributeValues(jsonRoot))
            // The caller's map replaces the one the init block filled, so only keys in that map or
            // in the JSON are kept; JSON keys overwrite caller keys of the same name.
            this.context = context
        } catch (e: Exception) {
            println("Unable to deserialize JSON string. Check if JSON String has the correct format. Passing Empty Context.")
            println(e)
        }
    }

}
