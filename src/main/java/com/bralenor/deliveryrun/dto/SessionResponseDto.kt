package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Store and driver info are required; Firebase and Dortelor info default to null.
 */
data class SessionResponseDto(
    @JsonProperty("storeInfo") var storeInfo: DeliveryRunStoreInfoDto,
    @JsonProperty("driverInfo") var driverInfo: DriverInfoDto,
    @JsonProperty("firebaseInfo") val firebaseInfo: FirebaseInfoDto? = null,
    @JsonProperty("dortelorInfo") val dortelorInfo: DortelorInfo? = null
)
