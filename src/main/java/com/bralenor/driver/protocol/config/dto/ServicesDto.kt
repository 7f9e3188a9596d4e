/*
 * Groups optional service entries from JSON config: five plain strings and one nested
 * AuthServiceDto, each null when its key is absent.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class ServicesDto(
    @JsonProperty("auth") val auth: String? = null,
    @JsonProperty("das") val das: String? = null,
    @JsonProperty("daps") val daps: String? = null,
    @JsonProperty("gratuity") val gratuity: String? = null,
    @JsonProperty("okta") val okta: String? = null,
    @JsonProperty("authService") val authService: AuthServiceDto? = null,
)
