/*
 * Carries issuer, well-known URI and client ID from JSON under matching camelCase keys; each is
 * optional and defaults to null.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class AuthConfigDto(
    @JsonProperty("issuer")
    val issuer: String? = null,

    @JsonProperty("wellKnownURI")
    val wellKnownURI: String? = null,

    @JsonProperty("clientID")
    val clientID: String? = null
){

}
