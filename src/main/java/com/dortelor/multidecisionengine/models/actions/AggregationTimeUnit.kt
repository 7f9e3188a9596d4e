/*
 * Serializable aggregation time units, each declared with a numeric code.
 */
package com.dortelor.multidecisionengine.models.actions

import kotlinx.serialization.Serializable

@Serializable
enum class AggregationTimeUnit(
    idx: Int,
) {
    DAY(1),
    WEEK(2),
    MONTH(3),
    OTHER(99),
}
