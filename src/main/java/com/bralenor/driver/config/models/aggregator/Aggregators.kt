/*
 * Wraps the JSON object whose one field lists the aggregators.
 */
package com.bralenor.driver.config.models.aggregator

data class Aggregators(
    val aggregators: List<Aggregator>
)
