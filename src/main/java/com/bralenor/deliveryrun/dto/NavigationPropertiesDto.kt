/*
 * Groups navigation data read from JSON: address text, optional coordinates, a partial-match flag
 * and an accuracy level.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class NavigationPropertiesDto (
    @JsonProperty("address") var address: String?,
    @JsonProperty("location") var location: LocationDto?,
    @JsonProperty("partialMatch") var partialMatch: Boolean,
    @JsonProperty("accuracyLevel") var accuracyLevel: AccuracyLevelDto?
)
