/*
 * Whether a geofence was tripped by entering it or by exiting it.
 */
package com.bralenor.deliveryrun.dto.alert

enum class GeofenceModeTypeDto {
    ENTER,
    EXIT
}
