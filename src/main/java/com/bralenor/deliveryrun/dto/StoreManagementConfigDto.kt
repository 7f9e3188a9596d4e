/*
 * Jackson-mapped store settings with an optional safe mode, three Boolean flags, and an optional
 * custom phone number and extension.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is a var, so values can be reassigned after construction.
 */
data class StoreManagementConfigDto(
        @JsonProperty("safeMode")
        var safeMode: SafeModeTypeDto?,
        @JsonProperty("allowRearrange")
        var allowRearrange: Boolean,
        @JsonProperty("customStorePhoneNumber")
        var customStorePhoneNumber: String?,
        @JsonProperty("customStorePhoneNumberExt")
        var customStorePhoneNumberExt: String?,
        @JsonProperty("messagingEnabled")
        var messagingEnabled: Boolean,
        @JsonProperty("cysatoEnabled")
        var cysatoEnabled: Boolean
)
