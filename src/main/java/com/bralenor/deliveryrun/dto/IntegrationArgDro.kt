/*
 * Holds the settings nested under an integration's args key.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class IntegrationArgDro(
    @JsonProperty("sdkKey") val sdkKey: String?,
    @JsonProperty("groupId") val groupId: String?
)
