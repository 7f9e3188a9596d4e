/*
 * Carries the additionalFields string list from JSON, declared non-null with no default value.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalFieldsDto(
    @JsonProperty("additionalFields")
    val additionalFields: List<String>
) {}
