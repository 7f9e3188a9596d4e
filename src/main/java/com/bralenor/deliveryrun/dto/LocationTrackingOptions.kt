/*
 * Wraps the string-to-string map read from the locationTrackingState key.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class LocationTrackingOptions(
    @JsonProperty("locationTrackingState") val locationTrackingState: Map<String, String>
)
