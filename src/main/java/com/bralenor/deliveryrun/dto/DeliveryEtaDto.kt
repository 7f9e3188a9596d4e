/*
 * Pairs an id with optional ETA seconds and meters, under same-named JSON keys.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DeliveryEtaDto(
    @JsonProperty("id")
    var id: String,
    @JsonProperty("etaSecondsTo")
    var etaSecondsTo: Int?,
    @JsonProperty("distanceInMeters")
    var distanceInMeters: Int?
)
