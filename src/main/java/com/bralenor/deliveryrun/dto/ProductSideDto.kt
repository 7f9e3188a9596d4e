/*
 * Describes one product side by a nullable description and a non-null integer quantity.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductSideDto(
    @JsonProperty("description") var description: String?,
    @JsonProperty("quantity") var quantity: Int,
)
