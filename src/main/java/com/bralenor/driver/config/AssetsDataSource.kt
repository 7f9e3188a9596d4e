/*
 * Loads the global configuration from a JSON file bundled in the app assets and parses it with
 * Jackson. getGlobalConfig picks the file by device type, reads it and wraps the result in a
 * successful ServiceResult. The mapper is built once, on first use.
 */
package com.bralenor.driver.config

import android.content.res.AssetManager
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.readValue

class AssetsDataSource(private val assetManager: AssetManager) {

    private val objectMapper: ObjectMapper by lazy { createObjectMapper() }

    suspend fun getGlobalConfig(): ServiceResult<GlobalConfigDto> {
        val filename =
            if (AppContainer.deviceDataSource.isDPE()) "globalConfig.json" else "universalGlobalConfig.json"
        val file = assetManager.readAssetsFile(filename)
        val globalConfig = objectMapper.readValue<GlobalConfigDto>(file)
        return ServiceResult(successful = true, body = globalConfig)
    }

    companion object {
        /**
         * Unknown JSON properties are ignored, so extra keys in the asset file don't make parsing
         * fail. KotlinModule lets Jackson fill Kotlin constructor parameters.
         */
        private fun createObjectMapper() = ObjectMapper().registerModule(KotlinModule.Builder().build())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
