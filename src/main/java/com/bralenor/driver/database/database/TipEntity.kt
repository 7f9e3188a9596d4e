package com.bralenor.driver.database.database

import com.bralenor.driver.protocol.gratuity.dto.OrderInfoDto
import java.math.BigDecimal

/**
 * A tip saved on the device until it is sent; one row per order (pulseOrderGuid). The electronic
 * tips are kept as their JSON list.
 */
data class TipEntity(
    val electronicTips: String?,
    val cashTipAmount: BigDecimal,
    val createdAt: String?,
    val employeeCode: String?,
    val pulseOrderGuid: String,
    val storeId: String?,
    val totalTipAmount: BigDecimal,
    val updatedAt: String?,
    val updatedBy: String?,
    val userId: String?,
    val orderInfo: OrderInfoDto?,
    val totalElectronicTipAmount: BigDecimal,
    val businessDate: String?
)
