/*
 * Answers auth-configuration requests from a bundled asset instead of the network.
 * getAuthConfiguration ignores its arguments and wraps a freshly parsed auth_configuration.json in
 * a successful result with code 200. Each call builds a new Jackson mapper and rereads the asset,
 * so nothing is shared between calls.
 */
package com.bralenor.driver.offline

import android.content.res.AssetManager
import auth.AuthProvider
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.config.dto.AuthConfigDto
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

class OfflineAuthProvider (
    private val assetManager: AssetManager,
) : AuthProvider(
    oAuthUrl = ""
) {

    private fun mockAuthConfig(): AuthConfigurationDto {
        return jacksonObjectMapper().apply {
            // Unknown JSON fields are skipped, and enum values the DTO does not define become null
            // instead of failing the parse.
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
        }.readValue(
            assetManager.readAssetsFile("auth_configuration.json"),
            object : TypeReference<AuthConfigurationDto>() {}
        )
    }

    /**
     * authConfig, market and storeId are unused; a Jackson parse failure is thrown out of this
     * call rather than returned as an unsuccessful result.
     */
    override suspend fun getAuthConfiguration(
        authConfig: AuthConfigDto?,
        market: String,
        storeId: String,
    ): ServiceResult<AuthConfigurationDto> {
        return ServiceResult(
            successful = true,
            body = mockAuthConfig(),
            responseCode = 200,
        )
    }
}
