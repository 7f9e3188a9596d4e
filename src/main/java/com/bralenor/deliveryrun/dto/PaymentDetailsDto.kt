/*
 * Holds a payment's type, currency and value as mutable nullable strings, with the value kept as
 * text.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentDetailsDto(
    @JsonProperty("paymentType") var paymentType: String?,
    @JsonProperty("currency") var currency: String?,
    @JsonProperty("value") var value: String?,
)
