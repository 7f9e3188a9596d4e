/*
 * Carries a price breakdown between JSON and Kotlin, with Jackson binding each property to the
 * JSON key named in its annotation.
 */
package com.bralenor.driver.protocol.gratuity.dto

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Every amount is a nullable, mutable BigDecimal, so callers must handle null.
 */
data class PricingDto(
    @JsonProperty("menuPrice") var menuPrice: BigDecimal?,
    @JsonProperty("tax1") var tax1: BigDecimal?,
    @JsonProperty("tax2") var tax2: BigDecimal?,
    @JsonProperty("net") var net: BigDecimal?,
    @JsonProperty("discount") var discount: BigDecimal?,
    @JsonProperty("paymentDue") var paymentDue: BigDecimal?,
    @JsonProperty("paymentTotal") var paymentTotal: BigDecimal?,
)
