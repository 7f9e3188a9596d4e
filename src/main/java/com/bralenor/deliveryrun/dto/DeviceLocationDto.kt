/*
 * Holds a device's reported position as JSON.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Latitude and longitude are required, while bearing and horizontal accuracy are nullable.
 */
data class DeviceLocationDto(
    @JsonProperty("deviceLatitude")
    var deviceLatitude: Double,

    @JsonProperty("deviceLongitude")
    var deviceLongitude: Double,

    @JsonProperty("bearing")
    var bearing: Double?,

    @JsonProperty("horizontalAccuracy")
    var horizontalAccuracy: Double?
)
