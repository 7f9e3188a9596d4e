/*
 * Carries an optional nickname and mobile phone number under same-named JSON keys via Jackson.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

class DriverProfileDto(
        @JsonProperty("nickname")
        var nickname: String? = null,
        @JsonProperty("mobilePhoneNumber")
        var mobilePhoneNumber: String? = null)
