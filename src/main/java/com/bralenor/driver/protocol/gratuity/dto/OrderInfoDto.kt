/*
 * Groups an order's number, pricing and address, each nullable and mapped to a same-named JSON
 * key.
 */
package com.bralenor.driver.protocol.gratuity.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderInfoDto(
    @JsonProperty("orderNumber")
    var orderNumber: Int?,

    @JsonProperty("pricing")
    var pricing: PricingDto?,

    @JsonProperty("address")
    var address: AddressDto?
)
