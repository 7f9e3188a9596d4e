/*
 * Serves every ConfigService call from a JSON file in the app's assets, parsed by one lazily built
 * Jackson mapper shared by all methods. Each method ignores its market, language, URL or file-name
 * arguments and reads a fixed asset name. getGlobalConfig is the one exception: it picks between
 * two files from a device flag. Every result is marked successful, and a parse failure escapes as
 * an exception. Nothing is cached, so each call rereads and reparses its asset.
 */
package com.bralenor.driver.offline

import android.content.res.AssetManager
import com.bralenor.driver.AppContainer
import com.bralenor.driver.config.ConfigService
import com.bralenor.driver.config.models.aggregator.Aggregators
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.protocol.config.dto.MessageConfigDto
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

class OfflineConfigDataSource(
    private val assetManager: AssetManager,
) : ConfigService {

    /**
     * The mapper is created on the first request and then reused. Unknown properties are ignored,
     * so assets may carry fields the models lack. Unknown enum values still fail, because
     * Jackson's default for them is left in place.
     */
    private val objectMapper: ObjectMapper by lazy {
        ObjectMapper()
            .registerModule(KotlinModule.Builder().build())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    override suspend fun getAggregatorFile(
        market: String,
    ): ServiceResult<Aggregators> {
        // No responseCode is passed, so the result carries whatever default ServiceResult
        // declares.
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("aggregators.json"),
                object : TypeReference<Aggregators>() {}
            ),
        )
    }

    /**
     * The annotation exposes the checked JsonProcessingException to Java callers. The other
     * methods can throw it as well but do not declare it.
     */
    @Throws(JsonProcessingException::class)
    override suspend fun getConfigFile(
        market: String,
        language: String,
    ): ServiceResult<ConfigDto> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("config.json"),
                object : TypeReference<ConfigDto>() {}
            ),
        )
    }

    /**
     * faqListUrl is unused. The asset's top-level JSON array is mapped element by element to
     * FAQItem.
     */
    override suspend fun getFAQList(faqListUrl: String): ServiceResult<List<FAQItem>> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("faq.json"),
                object : TypeReference<List<FAQItem>>() {}
            ),
        )
    }

    override suspend fun getGlobalConfig(configFileName: String): ServiceResult<GlobalConfigDto> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile(
                    if (AppContainer.deviceDataSource.isDPE) "globalConfigDebug.json"
                    else "universalGlobalConfigDebug.json"
                ),
                object : TypeReference<GlobalConfigDto>() {}
            ),
        )
    }

    /**
     * This returns the same ConfigDto type as getConfigFile but from a separate asset, and
     * marketConfigFileName has no effect on which file is read.
     */
    override suspend fun getMarketConfigFile(
        market: String,
        language: String,
        marketConfigFileName: String,
    ): ServiceResult<ConfigDto> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("market_config.json"),
                object : TypeReference<ConfigDto>() {}
            ),
        )
    }

    override suspend fun getMessageConfig(messageConfigUrl: String,): ServiceResult<MessageConfigDto> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("message_config.json"),
                object : TypeReference<MessageConfigDto>() {}
            ),
        )
    }

    /**
     * English messages are returned for every language. The asset must be a flat JSON object of
     * string values, for example {"ok": "OK"}, to fit Map<String, String>.
     */
    override suspend fun getMessageLanguageFile(
        market: String,
        language: String,
    ): ServiceResult<Map<String, String>> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("en_messages.json"),
                object : TypeReference<Map<String, String>>() {}
            ),
        )
    }

    /**
     * tutorialUrl is unused; the asset's JSON array becomes the tutorial list.
     */
    override suspend fun getTutorialList(tutorialUrl: String): ServiceResult<List<TutorialItem>> {
        return ServiceResult(
            successful = true,
            body = objectMapper.readValue(
                assetManager.readAssetsFile("tutorial.json"),
                object : TypeReference<List<TutorialItem>>() {}
            ),
        )
    }

}
