/*
 * Serves tip data from a bundled asset chosen by preference, or no tips when the no-tip choice is
 * set. The asset is parsed once, at construction, into an in-memory list. getTodaysTips returns
 * that list and sendCurrentTips edits it. getCurrentTips instead reads the asset again on each
 * call, so edits made through sendCurrentTips never show up there.
 */
package com.bralenor.driver.offline

import android.content.SharedPreferences
import android.content.res.AssetManager
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.core.tipservice.TipDataSource
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.readAssetsFile
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

@JsonIgnoreProperties(ignoreUnknown = true)
class OfflineTipServiceDataSource(
        private val assetManager: AssetManager,
        private val sharedPreferences: SharedPreferences)
    : TipDataSource("") {

    private var todaysTipList: MutableList<TipDto> = mutableListOf()
    private var objectMapper: ObjectMapper = jacksonObjectMapper()

    /**
     * Runs after the property initializers above. The mapper is therefore set to skip unknown
     * fields before the first parse.
     */
    init {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mockCurrentTip()?.let { todaysTipList.addAll(it) }
    }

    private fun getFile(fileName: String): List<TipDto> =
            objectMapper.readValue(assetManager.readAssetsFile(fileName))

    private fun mockCurrentTip(): List<TipDto>? {
        val type =
            sharedPreferences.getString("prefs_offline_tip_type", "tips_no_tip.json")
        // The default is the no-tip marker, so an unset preference yields null and leaves the list
        // empty.
        return if (type == "tips_no_tip.json") null else getFile(type!!)
    }

    override suspend fun getTodaysTips(storeId: String, userId: String): ServiceResult<List<TipDto>> {

        return ServiceResult(true, todaysTipList, 200)
    }

    override suspend fun getCurrentTips(pulseOrderGuid: String): ServiceResult<TipDto> {

        val tipDto = mockCurrentTip()?.find { it.pulseOrderGuid == pulseOrderGuid }

        return ServiceResult(successful = true, body = tipDto, responseCode = 200)
    }

    override suspend fun sendCurrentTips(pulseOrderGuid: String, tip: TipDto): ServiceResult<Void> {

        // Matches on the tip's own guid, not on the pulseOrderGuid argument. A tip not already in
        // the list is dropped. A matching tip is replaced by the new one, which moves it to the
        // end of the list.
        val updatedTip = todaysTipList.find { it.pulseOrderGuid == tip.pulseOrderGuid }

        if (updatedTip != null) {
            todaysTipList.remove(updatedTip)
            todaysTipList.add(tip)
        }
        return ServiceResult(successful = true, body = null, responseCode = 200)
    }
}
