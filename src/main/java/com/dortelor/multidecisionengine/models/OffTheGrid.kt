/*
 * Serializable Event subtype tagged "OffTheGrid" for polymorphic decoding; end and duration stay
 * mutable, and duration starts as NaN until assigned.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("OffTheGrid")
data class OffTheGrid(
    override val start: String?,
    override var end: String? = null,
    override val event_id: String,
    override var duration: Double? = Double.NaN
): Event()
