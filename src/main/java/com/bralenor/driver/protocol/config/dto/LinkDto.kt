/*
 * Carries optional link strings from JSON config, and any key that is absent leaves its property
 * null.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkDto(
    @JsonProperty("survey") val survey: String? = null,
    @JsonProperty("privacyPolicy") val privacyPolicy: String? = null,
    @JsonProperty("termsOfUse") val termsOfUse: String? = null,
)
