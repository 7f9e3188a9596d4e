/*
 * Holds the terms-of-use and privacy-policy date strings from the config; either may be absent.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DateDto(
    @JsonProperty("termsOfUse")
    val termsOfUse: String? = null,
    @JsonProperty("privacyPolicy")
    val privacyPolicy: String? = null
)
