/*
 * Carries a driver's names, vehicle type, store ID and driver ID as JSON, and every field is
 * nullable.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Not a data class, so there is no generated value-based equals or toString. vehicleCodeType is
 * serialized under the key vehicleType.
 */
class DriverInfoDto(
    @JsonProperty("driverFirstName")
    var driverFirstName: String?,

    @JsonProperty("driverLastName")
    var driverLastName: String?,

    @JsonProperty("vehicleType")
    var vehicleCodeType: VehicleCodeTypeDto?,

    @JsonProperty("storeId")
    var storeId: String?,

    @JsonProperty("driverId")
    var driverId: String?
)
