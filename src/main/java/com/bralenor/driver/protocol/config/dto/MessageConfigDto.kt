/*
 * Reads the JSON driver object into driverMessages, with one AdditionalFieldsDto per string key.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class MessageConfigDto(
    @JsonProperty("driver") val driverMessages: Map<String, AdditionalFieldsDto>
)
