/*
 * Carries a store's number, phone, coordinates and management settings as JSON fields, plus an
 * optional geofence and integration list.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only geofence and integrations are read-only, and they are the only fields with a constructor
 * default, which is null.
 */
data class DeliveryRunStoreInfoDto(
    @JsonProperty("storeNumber")
    var storeNumber: String?,

    @JsonProperty("storePhoneNumber")
    var storePhoneNumber: String?,

    @JsonProperty("latitude")
    var latitude: Double?,

    @JsonProperty("longitude")
    var longitude: Double?,

    @JsonProperty("storeManagementConfig")
    var storeManagementConfig: StoreManagementConfigDto?,

    @JsonProperty("geofence")
    val geofence: StoreFenceDto? = null,

    @JsonProperty("integrations")
    val integrations: List<IntegrationDto>? = null
)
