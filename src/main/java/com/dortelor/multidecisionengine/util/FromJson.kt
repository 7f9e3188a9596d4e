package com.dortelor.multidecisionengine.util

import com.dortelor.multidecisionengine.models.Timeline
import kotlinx.serialization.DeserializationStrategy

/** Decodes [json] with the engine's shared Json settings (Timeline.jsonBuilder). */
fun <T> FromJson(deserializer: DeserializationStrategy<T>, json: String): T =
    Timeline.jsonBuilder.decodeFromString(deserializer, json)
