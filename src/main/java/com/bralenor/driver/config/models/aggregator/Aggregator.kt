/*
 * Holds one aggregator entry; both image properties read JSON keys spelled "URL".
 */
package com.bralenor.driver.config.models.aggregator

import com.fasterxml.jackson.annotation.JsonProperty

data class Aggregator(
    val name: String,
    val sourceOrganizationUri: String,
    @JsonProperty("imgDarkURL")
    val imgDarkUrl: String,
    @JsonProperty("imgLightURL")
    val imgLightUrl: String
)
