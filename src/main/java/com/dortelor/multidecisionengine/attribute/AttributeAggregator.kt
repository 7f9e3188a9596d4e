/*
 * Abstract base whose subclasses turn a map of named values into one Double through aggregate,
 * identified by id and carrying groupBy.
 */
package com.dortelor.multidecisionengine.attribute

import com.dortelor.multidecisionengine.util.LoggerFactory

/**
 * Define an attribute computed from a function mapped on daily events
 */

abstract class AttributeAggregator(
    val groupBy: GroupBy
) {
    val logger = LoggerFactory.getLogger(this::class)

    var extraAttribute = mutableMapOf<String, String>()

    abstract val id: String

    @Suppress("UNCHECKED_CAST")
    inline fun <reified A, reified B> Map<*, *>.asMapOf(): Map<A, B>? {
        return when {
            // Only the first key and value are type-checked, and an empty map gives null.
            isNotEmpty() && keys.first() is A && values.first() is B -> this as Map<A, B>
            else -> null
        }
    }

    abstract fun aggregate(reduceFunc: Map<String, *>): Double
}
