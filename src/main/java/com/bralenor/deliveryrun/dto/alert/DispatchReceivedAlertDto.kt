/*
 * An alert whose payload is a device. The device is a required constructor argument and is bound
 * to the JSON key "device".
 */
package com.bralenor.deliveryrun.dto.alert

import com.bralenor.deliveryrun.dto.DeviceDto
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("DISPATCH_RECEIVED")
data class DispatchReceivedAlertDto(
    @JsonProperty("device")
    var device: DeviceDto,
) : AlertDto() {
    override val alertType: DeliveryAlertTypeDto = DeliveryAlertTypeDto.DISPATCH_RECEIVED
}
