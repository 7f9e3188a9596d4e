/*
 * Carries one card payment entry: currency, amount as text and type code, plus an optional card
 * id.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because of NON_NULL, the CreditCardID key is left out of serialized JSON whenever the id is
 * null, which is its default.
 */
data class CardOrderPaymentHistoryItem(
    @JsonProperty("CurrencyCode")
    val currencyCode: String,
    @JsonProperty("OrderPaymentAmountString")
    val orderPaymentAmountString: String,
    @JsonProperty("OrderPaymentTypeCode")
    val orderPaymentTypeCode: Int,
    @JsonProperty("CreditCardID")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val creditCardId: String? = null
): OrderPaymentHistoryItems()
