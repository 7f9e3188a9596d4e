/*
 * Maps a JSON config object onto Kotlin properties by the names given in Jackson's @JsonProperty,
 * pairing the nested dates, links, paths, services and auth sections with feature flags and texts.
 * Only dates, links and paths have no default, so they must be supplied whenever the object is
 * built.
 */
package com.bralenor.driver.protocol.config.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * market is the only var, so it alone can change after construction. Some flags are Boolean? and
 * could still be null, while the plain Boolean flags never are.
 */
data class ConfigDto(
    @JsonProperty("market")
    var market: String? = null,
    @JsonProperty("dates")
    val dates: DateDto,
    @JsonProperty("links")
    val links: LinkDto,
    @JsonProperty("paths")
    val paths: PathDto,
    @JsonProperty("services")
    val services: ServicesDto? = null,
    @JsonProperty("showEmergencyButton")
    val showEmergencyButton: Boolean? = false,
    @JsonProperty("showTips")
    val showTips: Boolean? = false,
    @JsonProperty("showMessaging")
    val showMessaging: Boolean? = false,
    @JsonProperty("needsConsent")
    val needsConsent: Boolean? = false,
    @JsonProperty("is24HourFormat")
    val is24HourFormat: Boolean = false,
    @JsonProperty("cysatoEnabled")
    val cysatoEnabled: Boolean = false,
    @JsonProperty("showDriverProfile")
    val showDriverProfile: Boolean? = false,
    @JsonProperty("defaultCallingToNativeDialer")
    val defaultCallingToNativeDialer: Boolean = false,
    @JsonProperty("surveyEnabled")
    val surveyEnabled: Boolean = false,
    @JsonProperty("feedbackEnabled")
    val feedbackEnabled: Boolean = false,
    @JsonProperty("consentText")
    val consentText: Map<String,String>? = null,
    @JsonProperty("emergencyNumber")
    val emergencyNumber: String? = null,
    @JsonProperty("dortelorEnabled")
    val dortelorEnabled: Boolean? = false,
    @JsonProperty("authConfig")
    val authConfig: AuthConfigDto? = null
)
