/*
 * Pairs one order payment with a list of order numbers, neither of them nullable.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class PayLaterCompleteOrderDto(
    @JsonProperty("orderPayment") val orderPayment: OrderPayment,
    @JsonProperty("orderNumbers") val orderNumberList: List<Int>,
)
