/*
 * Wraps one nullable payment type code, read from the JSON key paymentType.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentTypeDto(
    @JsonProperty("paymentType")
    var paymentTypeCode: String?,
)
