/*
 * Jackson-mapped telemetry holding a humidity and a temperature reading, each nullable.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class TelemetryDto(
        @JsonProperty("humidity")
        val humidity: Double?,
        @JsonProperty("temperature")
        val temperature: Double?
)
