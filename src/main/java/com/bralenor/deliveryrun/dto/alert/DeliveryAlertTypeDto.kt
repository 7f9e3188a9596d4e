/*
 * Lists the alert kinds; each constant name is also the JSON subtype id that AlertDto uses.
 */
package com.bralenor.deliveryrun.dto.alert

enum class DeliveryAlertTypeDto {

    GEOFENCE_TRIPPED,
    DELIVERY_ORDER_REARRANGED,
    DISPATCH_RECEIVED,
    DRIVER_REQUESTED_CHANGE,
    DRIVER_EMERGENCY;
}
