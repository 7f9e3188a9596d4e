/*
 * Serves OAuth tokens from bundled assets instead of an authorization server. Getting and
 * refreshing a token both ignore the request and return a success holding a freshly parsed token.
 * The device data source's isDPE check, made at call time, decides which asset is read.
 */
package com.bralenor.driver.offline

import android.content.res.AssetManager
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.oauth.OAuthCredentialsRequest
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.core.oauth.OAuthTokenRequest
import com.bralenor.driver.core.oauth.OAuthTokenService
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

class OfflineOAuthDataSource(private val assetManager: AssetManager): OAuthTokenService() {

    /**
     * Reads and parses the asset again on every call with a new default mapper, which fails on
     * JSON fields that OAuthToken lacks.
     */
    private fun mockOAuthToken(): OAuthToken =
        jacksonObjectMapper().readValue(assetManager.readAssetsFile(
            if (AppContainer.deviceDataSource.isDPE()) "dpe_oauth_token.json" else "oauth_token.json"))

    override suspend fun getOAuthToken(request: OAuthCredentialsRequest): Result<OAuthToken> =
        Result.success(mockOAuthToken())

    override suspend fun refreshOAuthToken(request: OAuthTokenRequest): Result<OAuthToken> =
        Result.success(mockOAuthToken())

}
