/*
 * Reads the JSON key travelDuration into durationInSecond and skips any unknown keys in the
 * payload.
 */
package com.bralenor.driver.protocol

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TravelDuration(

    @JsonProperty("travelDuration")
    var durationInSecond: Int

)
