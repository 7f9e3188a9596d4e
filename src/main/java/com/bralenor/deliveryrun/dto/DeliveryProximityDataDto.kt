/*
 * Holds one location report as JSON: latitude, longitude and the two network flags are required,
 * while every other reading may be null.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DeliveryProximityDataDto(
    @JsonProperty("latitude") var latitude: Double,
    @JsonProperty("longitude") var longitude: Double,
    @JsonProperty("geofences") var geofences: List<GeofenceProximityDto>?,
    @JsonProperty("bearing") var bearing: Double?,
    @JsonProperty("batteryLevel") var batteryLevel: Int?,
    @JsonProperty("cellNetwork") var cellNetwork: String?,
    @JsonProperty("isOnCellNetwork") var isOnCellNetwork: Boolean,
    @JsonProperty("isOnWifi") var isOnWifi: Boolean,
    @JsonProperty("cellSignalBars") var cellSignalBars: Int?,
    @JsonProperty("detectedActivity") var detectedActivity: String?,
    @JsonProperty("horizontalAccuracy") var horizontalAccuracy: Double?,
    @JsonProperty("metersTravelled") var metersTravelled: Int?
)
