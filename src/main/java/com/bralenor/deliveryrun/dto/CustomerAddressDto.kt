/*
 * Holds a mutable customer address bound to camel-case JSON keys and builds a one-line address
 * string from its parts.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomerAddressDto(
    @JsonProperty("street")
    var street: String?,
    @JsonProperty("addressLine2")
    var addressLine2: String?,
    @JsonProperty("addressLine3")
    var addressLine3: String?,
    @JsonProperty("addressLine4")
    var addressLine4: String?,
    @JsonProperty("city")
    var city: String?,
    @JsonProperty("country")
    var country: String?,
    @JsonProperty("postalCode")
    var postalCode: String?,
    @JsonProperty("postalCodePlusFour")
    var postalCodePlusFour: String?,
    @JsonProperty("region")
    var region: String?,
    @JsonProperty("suite")
    var suite: String?
) {
    /**
     * Rebuilt on each read from the non-null parts joined by single spaces, leaving out country
     * and postalCodePlusFour; e.g. street "1 Main St", city "Springfield", postalCode "12345",
     * rest null gives "1 Main St Springfield 12345".
     */
    val fullAddress: String
        get() =
            listOfNotNull(
                street, addressLine2, addressLine3,
                addressLine4, suite, city, region, postalCode
            )
                .joinToString(separator = " ")
}
