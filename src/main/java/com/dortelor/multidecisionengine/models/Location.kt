/*
 * Serializable location record; omitted fields default to Significance.none and a place with an
 * empty category hierarchy.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val significance: Significance? = Significance.none,
    val place: Place? = Place(category_hierarchy = listOf())
)
