/*
 * Jackson-mapped fence: JSON "id" becomes fenceId, and "vertices" holds a nullable list of
 * locations.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class StoreFenceDto(
        @JsonProperty("id")
        val fenceId: String?,
        @JsonProperty("vertices")
        val vertices: List<LocationDto>?
)
