/*
 * Enumerates seven service methods, with TBD first as the ordinal-zero value.
 */
package com.bralenor.deliveryrun.dto

enum class ServiceMethodTypeDto {
    TBD,
    CARRYOUT,
    DELIVERY,
    HOTSPOT,
    DINE_IN,
    PICK_UP,
    DRIVE_THROUGH
}
