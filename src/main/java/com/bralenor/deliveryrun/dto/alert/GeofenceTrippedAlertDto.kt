/*
 * An alert that names the tripped geofence by a string id and says whether it was entered or
 * exited; both fields are required.
 */
package com.bralenor.deliveryrun.dto.alert

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("GEOFENCE_TRIPPED")
data class GeofenceTrippedAlertDto(
    var mode: GeofenceModeTypeDto,
    var id: String
) : AlertDto() {
    override val alertType: DeliveryAlertTypeDto = DeliveryAlertTypeDto.GEOFENCE_TRIPPED
}
