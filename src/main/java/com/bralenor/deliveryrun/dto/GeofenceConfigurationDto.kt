/*
 * Describes one geofence through an id, a centre location, a radius and a dwell time taken from
 * configuration. It also holds mutable tracking fields (fence state, enter time and dwell in
 * milliseconds) that start at NONE, null and 0.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class GeofenceConfigurationDto(
        @JsonProperty("id")
        var id: String,
        @JsonProperty("location")
        var location: LocationDto? = null,
        @JsonProperty("radiusMeters")
        var radiusMeters: Int = 0,
        @JsonProperty("dwellSeconds")
        var dwellSeconds: Int = 0,
        @JsonProperty("locationTrackingOptions")
        val locationTrackingOptions: LocationTrackingOptions? = null,
        @JsonProperty("fenceState")
        var fenceState: FenceTransitionState? = FenceTransitionState.NONE,
        @JsonProperty("fenceEnterTimeInMilliSec")
        var fenceEnterTimeInMilliSec: Long? = null,
        @JsonProperty("dwellInMilliSec")
        var dwellInMilliSec: Int= 0
) {
        /**
         * Takes only the static settings and fills the tracking fields with NONE, null and 0, the
         * same values the primary constructor defaults to.
         */
        constructor(
                id: String,
                location: LocationDto?,
                radiusMeters: Int,
                dwellSeconds: Int,
                locationTrackingOptions: LocationTrackingOptions?
        ) : this(id, location, radiusMeters, dwellSeconds, locationTrackingOptions, FenceTransitionState.NONE, null, 0)
}
