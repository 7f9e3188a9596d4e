/*
 * Holds one bag telemetry event read from JSON, linking order, bag and device ids to a reading.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class HeatwaveBagRequestDto(
    @JsonProperty("orderId") val orderId : String?,
    @JsonProperty("bagId") val bagId : String?,
    @JsonProperty("deviceId") val deviceId : String?,
    @JsonProperty("telemetry") val telemetry : TelemetryDto?,
    @JsonProperty("eventAt") val eventAt : String?
)
