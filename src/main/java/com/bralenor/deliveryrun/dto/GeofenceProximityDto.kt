/*
 * Pairs a geofence id with a nullable integer distance from that geofence.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class GeofenceProximityDto(
        @JsonProperty("id")
        var id: String,

        @JsonProperty("distanceFrom")
        var distanceFrom: Int?
) {
}
