/*
 * Emergency kinds, where NONE is an explicit value separate from CALL_911.
 */
package com.bralenor.deliveryrun.dto.alert

enum class DriverEmergencyTypeDto {
    NONE,
    CALL_911;
}
