/*
 * Holds a nullable card id and description under capitalized Jackson JSON keys.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class ActiveCreditCardTypesDto(
    @JsonProperty("CreditCardId")
    val creditCardId: Int?,
    @JsonProperty("Description")
    val description: String?
)
