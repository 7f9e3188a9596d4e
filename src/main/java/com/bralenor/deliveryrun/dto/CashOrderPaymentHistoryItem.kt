/*
 * Carries one cash payment entry with currency, amount as text and type code.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the card item, it has no card id field.
 */
data class CashOrderPaymentHistoryItem(
    @JsonProperty("CurrencyCode")
    val currencyCode: String,
    @JsonProperty("OrderPaymentAmountString")
    val orderPaymentAmountString: String,
    @JsonProperty("OrderPaymentTypeCode")
    val orderPaymentTypeCode: Int
): OrderPaymentHistoryItems()
