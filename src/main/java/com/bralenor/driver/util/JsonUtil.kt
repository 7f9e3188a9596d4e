/*
 * Shared Jackson mapper wrapped in helpers that read a store-specific code from an OAuth access
 * token and convert geofence lists and OAuth tokens to and from JSON. Every helper catches
 * exceptions and returns null, or an empty string when writing, instead of throwing.
 */
package com.bralenor.driver.util

import android.util.Base64
import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.protocol.JWTTokenDto
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import timber.log.Timber

object JsonUtil {
    /**
     * Lenient reading: unknown JSON properties are ignored and unknown enum values become null.
     */
    private val mJacksonObjectMapper: ObjectMapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
    }

    init {
        mJacksonObjectMapper.registerModule(KotlinModule.Builder().build())
    }

    fun decodeJWT(authToken: OAuthToken, storeNumber: String): String? {
        try {
            // Decodes the second dot-separated segment, the JWT payload, as URL-safe Base64.
            val jwtToken = String(Base64.decode(authToken.accessToken.split(".")[1], Base64.URL_SAFE))
            val accessCodes = mJacksonObjectMapper.readValue(jwtToken, JWTTokenDto::class.java).accessCodes
            // With access code 123-ABC and store number 123 this returns ABC; no matching code
            // gives null, and a code without a dash throws, which is caught below and also gives
            // null.
            if (accessCodes != null) {
                // Take the part after "-" of the first access code that matches the store
                return accessCodes.firstOrNull { it.contains(storeNumber) }?.split("-")?.get(1)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    fun fromJsonToFenceList(json: String): List<GeofenceConfigurationDto>? {
        return try {
            mJacksonObjectMapper.readValue(json, object : TypeReference<List<GeofenceConfigurationDto>>() {})
        } catch (e: Exception) {
            Timber.e("Unable to parse geofence json", e)
            null
        }
    }

    fun fromJsonToOAuthToken(json: String?): OAuthToken? {
        return try {
            // A null json fails the non-null assertion, which is caught, so it also returns null.
            mJacksonObjectMapper.readValue(json!!, OAuthToken::class.java)
        } catch (e: Exception) {
            Timber.e("Unable to parse oauth token", e)
            null
        }
    }

    fun toJsonOAuthToken(oAuthToken: OAuthToken?): String {
        return try {
            mJacksonObjectMapper.writeValueAsString(oAuthToken!!)
        } catch (e: Exception) {
            ""
        }
    }
}
