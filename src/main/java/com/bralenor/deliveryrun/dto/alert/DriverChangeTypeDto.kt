/*
 * Kinds of change a driver can request: completing an order, or turning stealth mode on or off.
 */
package com.bralenor.deliveryrun.dto.alert

enum class DriverChangeTypeDto {
    COMPLETED_ORDER,
    STEALTH_MODE_ENABLED,
    STEALTH_MODE_DISABLED;
}
