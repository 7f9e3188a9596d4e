/*
 * Holds one mapping record decoded by kotlinx.serialization, linking an internal type and order
 * number to business types and two model names.
 */
package com.dortelor.visitessentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the snake_case key, so renaming a property keeps the serialized format.
 */
@Serializable
data class OSMTypeMapping(
    @SerialName("order_id")
    val orderID: Int,
    @SerialName("internal_type")
    val internalType: String,
    @SerialName("business_type")
    val businessType: List<String>,
    @SerialName("tod_model")
    val todModel: String,
    @SerialName("dur_model")
    val durationModel: String
)
