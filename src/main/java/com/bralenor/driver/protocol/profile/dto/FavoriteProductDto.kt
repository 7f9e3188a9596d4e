/*
 * Describes a favorite product by its description and code, both optional and fixed once
 * constructed.
 */
package com.bralenor.driver.protocol.profile.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class FavoriteProductDto(
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("code")
    val code: String? = null
)
