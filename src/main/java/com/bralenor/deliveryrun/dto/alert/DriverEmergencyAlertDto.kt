/*
 * An alert that carries a required emergency type; its alertType is fixed to DRIVER_EMERGENCY for
 * JSON subtype dispatch.
 */
package com.bralenor.deliveryrun.dto.alert

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("DRIVER_EMERGENCY")
data class DriverEmergencyAlertDto(
    var emergencyType: DriverEmergencyTypeDto
) : AlertDto() {
    override val alertType: DeliveryAlertTypeDto = DeliveryAlertTypeDto.DRIVER_EMERGENCY
}
