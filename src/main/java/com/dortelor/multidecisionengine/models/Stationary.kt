/*
 * Defines a serializable event type that adds an optional location and address to the inherited
 * event fields.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

/**
 * The end and duration fields are vars that default to null and NaN, so they can be set after
 * construction.
 */
@Serializable
data class Stationary(
    override val start: String?,
    override var end: String?=null,
    override val event_id: String,
    val location: Location? = null,
    val address: Address? = null,
    override var duration: Double? = Double.NaN
) : Event()
