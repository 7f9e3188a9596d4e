/*
 * An alert that pairs a required driver change kind with an optional order id, which defaults to
 * null; its alertType is fixed for JSON subtype dispatch.
 */
package com.bralenor.deliveryrun.dto.alert

import com.fasterxml.jackson.annotation.JsonTypeName
import java.util.UUID

@JsonTypeName("DRIVER_REQUESTED_CHANGE")
data class DriverRequestedChangeAlertDto(
    var driverChange: DriverChangeTypeDto,
    var orderId: UUID? = null,
) : AlertDto() {
    override val alertType: DeliveryAlertTypeDto = DeliveryAlertTypeDto.DRIVER_REQUESTED_CHANGE
}
