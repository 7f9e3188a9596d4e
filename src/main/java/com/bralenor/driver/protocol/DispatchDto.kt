/*
 * Holds the dispatch settings for a run, read from JSON: run id, geofences, reporting intervals,
 * distance tracking, payment and delivery flags. Every field has a default, so an instance can be
 * built with no arguments and filled later, as FirebaseDataDto does when it extends this class.
 */
package com.bralenor.driver.protocol

import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * dispatchPayLaterProcessing is nullable even though it defaults to false, so readers must handle
 * null.
 */
open class DispatchDto(
    @JsonProperty("runId")
    var runId: String? = null,

    @JsonProperty("geofences")
    var geofences : MutableList<GeofenceConfigurationDto> = mutableListOf(),

    @JsonProperty("timeReportingInSeconds")
    var timeReportingInSeconds: Int? = null,

    @JsonProperty("distanceReportingInMeters")
    var distanceReportingInMeters: Int? = null,

    @JsonProperty("metersTravelledEnabled")
    var metersTravelledEnabled : Boolean = false,

    @JsonProperty("dispatchPayLaterProcessing")
    var dispatchPayLaterProcessing : Boolean? = false,

    @JsonProperty("currencyCode")
    var currencyCode: String? = null,

    open val hasOrder: Boolean = true,

    open var hasContactlessDelivery : Boolean = false,

    open var hasSurpriseFreeAwarded : Boolean = false
)
