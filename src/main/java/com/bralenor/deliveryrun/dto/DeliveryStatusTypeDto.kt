/*
 * Enumerates delivery status values, with UNKNOWN declared first so its ordinal is 0.
 */
package com.bralenor.deliveryrun.dto

enum class DeliveryStatusTypeDto {
    UNKNOWN,
    ASSIGNED,
    DISPATCHED,
    LEFT_STORE,
    IN_NEIGHBORHOOD,
    ARRIVED,
    COMPLETE,
    STORE_ENTER,
    DRIVER_IN,
    CANCEL_RUN;
}
