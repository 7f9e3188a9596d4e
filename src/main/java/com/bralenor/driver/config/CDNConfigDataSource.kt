/*
 * Fetches configuration data from a base URL over HTTP and wraps each reply in a ServiceResult:
 * market and global config, message config, language maps, FAQ and tutorial lists, and aggregator
 * data. The init block builds one Retrofit client, with a Jackson converter and a coroutine call
 * adapter, that every fetch method shares. Each method starts a request on the generated
 * ConfigWebService, suspends on await, and copies the success flag, body and HTTP status code into
 * the result. A thrown exception, such as a network failure or a JSON parse error, is caught and
 * returned as an unsuccessful result instead of propagating.
 */
package com.bralenor.driver.config

import com.bralenor.driver.config.models.aggregator.Aggregators
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.protocol.config.dto.MessageConfigDto
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import timber.log.Timber

/**
 * rootURL serves both as the Retrofit base URL and as the prefix for the addresses written to the
 * debug log.
 */
class CDNConfigDataSource(
    private val rootURL: String,
    interceptor: Interceptor? = null
) : ConfigService {

    /**
     * Assigned once in init and reused by every request, so all calls share one OkHttp client and
     * one JSON mapper.
     */
    private val configWebService: ConfigWebService

    init {
        // With FAIL_ON_UNKNOWN_PROPERTIES off, JSON keys that a DTO does not declare are ignored,
        // so extra server fields do not make parsing fail.
        val objectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        val builder = Retrofit.Builder()

        val okHttpClient = OkHttpClient.Builder()
        // When an interceptor is given, it is added to the client and so sees every request this
        // data source sends.
        interceptor?.let {
            okHttpClient.addInterceptor(it)
        }

        // Retrofit rejects a base URL that does not end in a slash, so such a rootURL makes the
        // constructor throw. The coroutine adapter lets service methods return a Deferred, which
        // each fetch method awaits.
        configWebService = builder.client(okHttpClient.build())
            .baseUrl(rootURL)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ConfigWebService::class.java)
    }

    override suspend fun getAggregatorFile(market: String): ServiceResult<Aggregators> {
        return try {
            // A non-2xx reply does not throw: isSuccessful is false and body() is null, while
            // code() still reports the status, for example 404.
            val result = configWebService.getThirdPartyAggregators().await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            // Only this method prints the stack trace; the other methods return the failed result
            // without logging the exception.
            e.printStackTrace()
            ServiceResult(successful = false)
        }
    }

    override suspend fun getConfigFile(
        market: String,
        language: String
    ): ServiceResult<ConfigDto> {
        return try {
            Timber.tag(getTAG()).d("message config from $market")
            val result = configWebService.getConfigFileAsync(market).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            ServiceResult(successful = false)
        }
    }

    override suspend fun getFAQList(faqListUrl: String): ServiceResult<List<FAQItem>> {
        return try {
            val result = configWebService.getFAQListAsync(faqListUrl).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            ServiceResult(successful = false)
        }
    }

    override suspend fun getGlobalConfig(configFileName: String): ServiceResult<GlobalConfigDto> {
        return try {
            // This address is built only for the log line; Retrofit resolves configFileName
            // against the base URL on its own, so a rootURL ending in "cfg/" with "global.json" is
            // logged as "…cfg/global.json".
            val url = "$rootURL$configFileName"
            Timber.tag(getTAG()).d("Fetching global config from $url")
            val result = configWebService.getGlobalConfigFileAsync(configFileName).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            ServiceResult(successful = false)
        }
    }

    override suspend fun getMarketConfigFile(
        market: String,
        language: String,
        marketConfigFileName: String
    ): ServiceResult<ConfigDto> {
        return try {
            val url = "$rootURL$marketConfigFileName"
            Timber.tag(getTAG()).d("Fetching market config from $url")
            val result = configWebService.getMarketConfigFileAsync(marketConfigFileName).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            // As in every method here, only successful = false is set, so the body and response
            // code keep whatever defaults ServiceResult declares.
            ServiceResult(successful = false)
        }
    }

    override suspend fun getMessageConfig(messageConfigUrl: String): ServiceResult<MessageConfigDto> {
        return try {
            Timber.tag(getTAG()).d("Fetching message config from $messageConfigUrl")
            val result = configWebService.getMessageConfigAsync(messageConfigUrl).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            ServiceResult(successful = false)
        }
    }

    override suspend fun getMessageLanguageFile(
        market: String,
        language: String
    ): ServiceResult<Map<String, String>> {
        return try {
            // The logged address treats the language value as a file name placed directly after
            // rootURL.
            val url = "$rootURL$language"
            Timber.tag(getTAG()).d("Fetching message language from $url")
            val result = configWebService.getMessageLanguageFileAsync(language).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            ServiceResult(successful = false)
        }
    }

    override suspend fun getTutorialList(tutorialUrl: String): ServiceResult<List<TutorialItem>> {
        return try {
            // The caller supplies the tutorial location, as getFAQList does for FAQs, and the
            // reply is mapped into the result in the same way.
            val result = configWebService.getTutorialListAsync(tutorialUrl).await()
            ServiceResult(
                successful = result.isSuccessful,
                body = result.body(),
                responseCode = result.code()
            )
        } catch (e: Exception) {
            ServiceResult(successful = false)
        }
    }
}
