/*
 * Links a bag id to a device id; both are read-only and nullable.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class HeatwaveBagDto(
        @JsonProperty("bagId")
        val bagId : String?,
        @JsonProperty("deviceId")
        val deviceId : String?
)
