/*
 * Lists device status values: two on-states, high and low, then off, accepted and declined.
 */
package com.bralenor.deliveryrun.dto.alert

enum class DeviceStatusAlertTypeDto {
    ON_HIGH,
    ON_LOW,
    OFF,
    ACCEPTED,
    DECLINED;
}
