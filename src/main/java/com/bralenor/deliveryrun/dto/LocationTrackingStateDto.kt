/*
 * Two tracking states; by default JSON text must match these constant names exactly.
 */
package com.bralenor.deliveryrun.dto

enum class LocationTrackingStateDto {
    ENABLED, DISABLED
}
