/*
 * Describes one order line read from JSON; every field is nullable and mutable.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Quantity and line number are text, so any numeric use needs parsing first.
 */
data class OrderLineDto(
    @JsonProperty("itemCode") var itemCode : String?,
    @JsonProperty("productType") var productType : String?,
    @JsonProperty("description") var description : String?,
    @JsonProperty("quantity") var quantity : String?,
    @JsonProperty("orderLineNumber") var orderLineNumber : String?,
    @JsonProperty("defaultSides") var defaultSides : List<ProductSideDto>?
)
