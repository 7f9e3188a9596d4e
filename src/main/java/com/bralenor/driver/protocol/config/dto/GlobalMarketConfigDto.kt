/*
 * Binds one market's JSON config to typed fields: the key name fills marketName, and every other
 * key keeps its own name.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalMarketConfigDto(
    @JsonProperty("name") val marketName: String,
    @JsonProperty("cdnURL") val cdnURL: String,
    @JsonProperty("cdnFile") val cdnFile: String,
    @JsonProperty("regionCode") val regionCode: String,
    @JsonProperty("primaryLanguage") val primaryLanguage: String,
)
