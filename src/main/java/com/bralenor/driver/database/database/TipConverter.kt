package com.bralenor.driver.database.database

import com.bralenor.driver.protocol.gratuity.dto.OrderInfoDto
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.math.BigDecimal

/**
 * How the tip columns that are not plain text are stored: amounts as decimal strings, the order
 * info as JSON.
 */
object TipConverter {
    @JvmField
    val OBJECT_MAPPER = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun fromAmount(value: BigDecimal?): String? = value?.toPlainString()

    fun toAmount(value: String?): BigDecimal = value?.let { BigDecimal(it) } ?: BigDecimal.ZERO

    fun fromOrderInfo(value: OrderInfoDto?): String? = value?.let { OBJECT_MAPPER.writeValueAsString(it) }

    fun toOrderInfo(value: String?): OrderInfoDto? = value?.let { OBJECT_MAPPER.readValue(it, OrderInfoDto::class.java) }
}
