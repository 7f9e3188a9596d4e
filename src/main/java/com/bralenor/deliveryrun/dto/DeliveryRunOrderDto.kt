/*
 * Extends DispatchDto with a list of delivery orders, an optional token and optional card types.
 */
package com.bralenor.deliveryrun.dto

import com.bralenor.driver.protocol.DispatchDto
import com.fasterxml.jackson.annotation.JsonProperty

data class DeliveryRunOrderDto(
    @JsonProperty("deliveryOrders") var deliveryOrders: List<DeliveryOrderDto> = mutableListOf(),
    @JsonProperty("twilioToken") var twilioToken: String? = null,
    @JsonProperty("activeCreditCardTypes") var activeCreditCardTypesDto: List<ActiveCreditCardTypesDto>? = null
) : DispatchDto() {
    /**
     * False when deliveryOrders is empty, which it is by default.
     */
    override val hasOrder: Boolean
        get() = deliveryOrders.isNotEmpty()
}
