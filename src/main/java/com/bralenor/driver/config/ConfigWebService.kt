/*
 * Declares the Retrofit endpoints for market and global config files, message catalogues,
 * aggregators, tutorials and FAQs. Each call returns a Deferred wrapping a Retrofit Response. A
 * non-2xx status therefore comes back as an unsuccessful Response rather than an exception, and
 * callers must check it before reading the body.
 */
package com.bralenor.driver.config

import com.bralenor.driver.config.models.aggregator.Aggregators
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.protocol.config.dto.MessageConfigDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ConfigWebService {
    /**
     * Resolved against the client's base URL, so market "xx" requests market/xx/config.json.
     */
    @GET("market/{market}/config.json")
    fun getConfigFileAsync(@Path("market") market: String):
            Deferred<Response<ConfigDto>>

    @GET
    fun getMessageConfigAsync(
        @Url messageConfigUrl: String
    ): Deferred<Response<MessageConfigDto>>

    @GET("aggregators.json")
    fun getThirdPartyAggregators(): Deferred<Response<Aggregators>>

    @GET
    fun getTutorialListAsync(
        @Url tutorialUrl: String
    ): Deferred<Response<List<TutorialItem>>>

    @GET
    fun getFAQListAsync(
        @Url faqListUrl: String
    ): Deferred<Response<List<FAQItem>>>

    @GET("{marketConfigFileName}")
    fun getMarketConfigFileAsync(
        @Path("marketConfigFileName") marketConfigFileName: String
    ): Deferred<Response<ConfigDto>>

    @GET("{globalConfigFileName}")
    fun getGlobalConfigFileAsync(
        @Path("globalConfigFileName") globalConfigFileName: String
    ): Deferred<Response<GlobalConfigDto>>

    /**
     * Returns a flat map of message keys to text for one market and language. The method below
     * does the same without a market.
     */
    @GET("market/{market}/{language}/messages.json")
    fun getMarketMessageLanguageFileAsync(
        @Path("market") market: String,
        @Path("language") language: String
    ): Deferred<Response<Map<String, String>>>

    @GET("{language}/messages.json")
    fun getMessageLanguageFileAsync(
        @Path("language") language: String
    ): Deferred<Response<Map<String, String>>>
}
