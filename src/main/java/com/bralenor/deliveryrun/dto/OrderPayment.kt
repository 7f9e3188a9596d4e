/*
 * Binds capitalised JSON keys to an order's number, its final price as text and an optional
 * payment history.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderPayment(
    @JsonProperty("OrderPaymentHistory") val orderPaymentHistory: List<OrderPaymentHistoryItems>?,
    @JsonProperty("OrderFinalPriceString") val orderFinalPriceString: String,
    @JsonProperty("OrderNumber") val orderNumber: Int,
)
