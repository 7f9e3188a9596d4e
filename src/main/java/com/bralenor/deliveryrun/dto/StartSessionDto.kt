/*
 * Carries optional device and location data for starting a session, both defaulting to null.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class StartSessionDto(
    @JsonProperty("device") var device: DeviceDto? = null,
    @JsonProperty("location") var location: DeviceLocationDto? = null,
)
