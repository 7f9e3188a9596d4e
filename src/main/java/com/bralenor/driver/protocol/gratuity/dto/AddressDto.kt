/*
 * Holds a postal address as nine nullable text fields, each bound by Jackson to a JSON key of the
 * same name; OrderInfoDto carries it.
 */
package com.bralenor.driver.protocol.gratuity.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No field has a default, so Kotlin callers must pass all nine arguments, null included.
 */
data class AddressDto(
    @JsonProperty("streetNumber")
    var streetNumber: String?,

    @JsonProperty("streetName")
    var streetName: String?,

    @JsonProperty("city")
    var city: String?,

    @JsonProperty("region")
    var region: String?,

    @JsonProperty("postalCode")
    var postalCode: String?,

    @JsonProperty("suite")
    var suite: String?,

    @JsonProperty("addressLine2")
    var addressLine2: String?,

    @JsonProperty("addressLine3")
    var addressLine3: String?,

    @JsonProperty("addressLine4")
    var addressLine4: String?
)
