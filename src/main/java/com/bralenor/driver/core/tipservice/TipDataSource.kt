/*
 * Abstract contract for tip operations on a BaseApiClient built with a root URL: list tips for a
 * store and user, read one order's tips, and send them.
 */
package com.bralenor.driver.core.tipservice

import api.BaseApiClient
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.protocol.gratuity.dto.TipDto

abstract class TipDataSource(rootURL: String) : BaseApiClient(rootURL) {
    abstract suspend fun getTodaysTips(storeId: String, userId: String): ServiceResult<List<TipDto>>

    abstract suspend fun getCurrentTips(pulseOrderGuid: String): ServiceResult<TipDto>

    abstract suspend fun sendCurrentTips(pulseOrderGuid: String, tip: TipDto): ServiceResult<Void>
}
