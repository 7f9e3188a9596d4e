/*
 * Serializable aggregation entity kinds, each declared with a numeric code.
 */
package com.dortelor.multidecisionengine.models.actions

import kotlinx.serialization.Serializable

@Serializable
enum class AggregationEntityType(
    idx: Int,
) {
    TRIP(1),
    OTHER(99),
}
