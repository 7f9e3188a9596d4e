/*
 * Maps the JSON authenticationCode and expiresAt fields, both nullable, onto shorter property
 * names.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class DortelorInfo(
    @JsonProperty("authenticationCode") val authCode: String?,
    @JsonProperty("expiresAt") val expiration: String?
)
