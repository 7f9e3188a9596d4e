/*
 * Wraps the JSON "markets" array as a non-null list of per-market configs.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalConfigDto(
    @JsonProperty("markets")
    val markets: List<GlobalMarketConfigDto>
)
