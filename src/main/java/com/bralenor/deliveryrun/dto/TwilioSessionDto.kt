/*
 * Jackson-mapped pair of a session SID and a driver proxy number, both nullable.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class TwilioSessionDto(
        @JsonProperty("sessionSid")
        var sessionSid: String?,
        @JsonProperty("driverProxyNumber")
        var driverProxyNumber: String?
)
