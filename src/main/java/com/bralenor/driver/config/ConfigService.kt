/*
 * Declares suspending loaders that read named configuration files and return each parsed result
 * wrapped in ServiceResult: aggregator lists, global and message settings, FAQ and tutorial lists,
 * language strings, and per-version or per-market app config.
 */
package com.bralenor.driver.config

import com.bralenor.driver.config.models.aggregator.Aggregators
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.protocol.config.dto.MessageConfigDto
import com.fasterxml.jackson.core.JsonProcessingException

interface ConfigService {
    suspend fun getAggregatorFile(fileName: String): ServiceResult<Aggregators>
    suspend fun getGlobalConfig(fileName: String): ServiceResult<GlobalConfigDto>
    suspend fun getFAQList(fileName: String): ServiceResult<List<FAQItem>>
    suspend fun getTutorialList(fileName: String): ServiceResult<List<TutorialItem>>
    /**
     * Yields the language file as a flat map from string key to string value for the given
     * version.
     */
    suspend fun getMessageLanguageFile(fileName: String, version: String): ServiceResult<Map<String, String>>

    suspend fun getMessageConfig(fileName: String): ServiceResult<MessageConfigDto>
    @Throws(JsonProcessingException::class)
    suspend fun getConfigFile(fileName: String, version: String): ServiceResult<ConfigDto>
    /**
     * Returns the same ConfigDto type as getConfigFile but also takes a market.
     */
    suspend fun getMarketConfigFile(fileName: String, version: String, market: String): ServiceResult<ConfigDto>
}
