/*
 * Holds a coordinate pair whose fields stay mutable after decoding.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class LocationDto (
    @JsonProperty("latitude") var latitude: Double,
    @JsonProperty("longitude") var longitude: Double
)
