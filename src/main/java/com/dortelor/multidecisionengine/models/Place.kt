/*
 * Serializable place with an optional name; category_hierarchy has no default, so every
 * constructor call must pass it.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

@Serializable
data class Place(
    val name: String? = null,
    val category_hierarchy: List<String>?
)
