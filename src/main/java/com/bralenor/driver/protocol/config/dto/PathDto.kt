/*
 * Holds optional path strings from JSON config, and any missing key leaves its property null.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class PathDto(
    @JsonProperty("tutorial") val tutorial: String? = null,
    @JsonProperty("FAQ") val FAQ: String? = null,
    @JsonProperty("message") val message: String? = null,
)
