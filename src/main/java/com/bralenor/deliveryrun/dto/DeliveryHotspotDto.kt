/*
 * Carries a delivery hotspot's name and description as JSON fields, either of which may be null.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DeliveryHotspotDto(
    @JsonProperty("hotspotName") var hotspotName: String?,
    @JsonProperty("hotspotDescription") var hotspotDescription: String?
)
