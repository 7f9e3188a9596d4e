/*
 * Retrofit endpoint declarations for tips, each returning a Deferred Response to await: GET by
 * store and user, and GET and PUT by order GUID.
 */
package com.bralenor.driver.core.tipservice

import com.bralenor.driver.protocol.gratuity.dto.TipDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TipWebService {
    @GET("tips/{storeId}/{userId}")
    fun getTodaysTips(
        @Path("storeId") storeId: String,
        @Path("userId") usedId: String
    ): Deferred<Response<List<TipDto>>>

    @GET("tips/{pulseOrderGuid}")
    fun getCurrentTips(@Path("pulseOrderGuid") pulseOrderGuid: String): Deferred<Response<TipDto>>

    @PUT("tips/{pulseOrderGuid}")
    fun sendCurrentTips(
        @Path("pulseOrderGuid") pulseOrderGuid: String,
        @Body tip: TipDto
    ): Deferred<Response<Void>>
}
