/*
 * An alert that carries a new order of stops for orders in a delivery run.
 */
package com.bralenor.deliveryrun.dto.alert

import com.fasterxml.jackson.annotation.JsonTypeName
import java.util.UUID

/**
 * Maps each order UUID to its stop number and is null unless given; Jackson writes the UUID keys
 * as JSON strings.
 */
@JsonTypeName("DELIVERY_ORDER_REARRANGED")
data class DeliveryOrderRearrangedAlertDto(
    var orderIdToStopNumber: Map<UUID, Int>? = null
) : AlertDto() {
    override val alertType: DeliveryAlertTypeDto = DeliveryAlertTypeDto.DELIVERY_ORDER_REARRANGED
}
