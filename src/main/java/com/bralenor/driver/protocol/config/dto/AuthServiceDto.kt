/*
 * Holds a well-known endpoint URL and an issuer path read from JSON; both default to null when
 * absent.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class AuthServiceDto(
    @JsonProperty("wellKnownEndPointURL")
    val wellKnownEndPointURL: String? = null,

    @JsonProperty("issuerPath")
    val issuerPath: String? = null
){

}
