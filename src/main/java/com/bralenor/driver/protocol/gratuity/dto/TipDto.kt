/*
 * Carries a tip record between JSON and Kotlin: identifying strings, a list of electronic tips,
 * BigDecimal tip totals and a nested order info object, each bound by Jackson to its named key.
 */
package com.bralenor.driver.protocol.gratuity.dto

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Dates and timestamps stay plain strings that are not parsed here, and every field is nullable
 * and mutable.
 */
data class TipDto(
    @JsonProperty("pulseOrderGuid") var pulseOrderGuid: String?,
    @JsonProperty("employeeCode") var employeeCode: String?,
    @JsonProperty("userId") var userId: String?,
    @JsonProperty("storeNumber") var storeNumber: String?,
    @JsonProperty("businessDate") var businessDate: String?,
    @JsonProperty("electronicTips") var electronicTips: List<ElectronicTipDto>?,
    @JsonProperty("totalTipAmount") var totalTipAmount: BigDecimal?,
    @JsonProperty("totalElectronicTipAmount") var totalElectronicTipAmount: BigDecimal?,
    @JsonProperty("cashTipAmount") var cashTipAmount: BigDecimal?,
    @JsonProperty("createdAt") var createdAt: String?,
    @JsonProperty("updatedAt") var updatedAt: String?,
    @JsonProperty("updatedBy") var updatedBy: String?,
    @JsonProperty("orderInfo") var orderInfo: OrderInfoDto?,
)
