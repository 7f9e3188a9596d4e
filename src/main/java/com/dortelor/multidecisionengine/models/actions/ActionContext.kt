/*
 * Groups a trigger string, several keyed maps and per-key boolean results into one mutable,
 * serializable record.
 */
package com.dortelor.multidecisionengine.models.actions

import com.dortelor.multidecisionengine.attribute.AttributeValue
import kotlinx.serialization.Serializable

/**
 * Every property defaults to empty, so decoding can omit any field and callers may fill values in
 * later.
 */
@Serializable
data class ActionContext(
    var trigger: String = "",
    var declarations: Map<String, String> = emptyMap(),
    var thresholds: Map<String, Double> = emptyMap(),
    var attributes: Map<String, AttributeValue> = emptyMap(),
    var attributesExtra: Map<String, Map<String, String>> = emptyMap(),
    var debug: String = "",
    var conditionEvaluationResult: Map<String, Boolean> = emptyMap()
)
