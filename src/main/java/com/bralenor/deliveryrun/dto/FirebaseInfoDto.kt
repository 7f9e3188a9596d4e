/*
 * Carries an optional, read-only token under the JSON key firebaseToken, defaulting to null.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class FirebaseInfoDto(
        @JsonProperty("firebaseToken")
        val token : String?=null
)
