/*
 * Three levels of location setting: full, partial or none.
 */
package com.bralenor.deliveryrun.dto.alert

enum class LocationSettingTypeDto {
    FULL,
    PARTIAL,
    NONE;
}
