/*
 * Describes one integration read from JSON; name is non-nullable, while type, args and tags may be
 * null.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class IntegrationDto(
    @JsonProperty("name") val name: String,
    @JsonProperty("type") val type: String?,
    @JsonProperty("args") val args: IntegrationArgDro?,
    @JsonProperty("tags") val tags: Map<String, Any>?
)
