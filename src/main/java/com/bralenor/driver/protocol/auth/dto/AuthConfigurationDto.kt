/*
 * Holds authorization server metadata read by Jackson, mapping snake_case JSON keys such as
 * token_endpoint and scopes_supported onto camelCase properties; every value is optional.
 */
package com.bralenor.driver.protocol.auth.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only state is mutable, starting as LOADING unless the JSON supplies a state value.
 */
data class AuthConfigurationDto(
    @JsonProperty("issuer")
    val issuer: String? = null,

    @JsonProperty("grant_types_supported")
    val grantTypes: List<String>? = null,


    @JsonProperty("authorization_endpoint")
    val authURL: String? = null,

    @JsonProperty("token_endpoint")
    val tokenEndPoint: String? = null,

    @JsonProperty("scopes_supported")
    val scopesSupported: List<String>? = null,

    @JsonProperty("state")
    var state : AuthConfigurationState = AuthConfigurationState.LOADING
){
}
