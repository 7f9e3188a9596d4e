/*
 * Jackson-mapped vehicle record carrying an access token with its type and timestamps as strings.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON "expirationTimestamp" maps to expirationTime; only vehicleName has a default, so Kotlin
 * callers may omit it.
 */
data class VehicleDto(
        @JsonProperty("vehicleId")
        val vehicleId: String,
        @JsonProperty("tokenType")
        val tokenType: String,
        @JsonProperty("creationTimestamp")
        val creationTimestamp: String,
        @JsonProperty("expirationTimestamp")
        val expirationTime: String,
        @JsonProperty("accessToken")
        val accessToken: String,
        @JsonProperty("vehicleName")
        val vehicleName: String = ""
)
