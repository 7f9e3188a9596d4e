/*
 * Carries out the driver service calls over HTTP with a Retrofit client that is assembled once in
 * the init block. The init block sets a lenient Jackson mapper, an OkHttp client with the supplied
 * interceptor plus optional Chucker and debug logging, 60-second timeouts and a coroutine call
 * adapter. Each override forwards its arguments to driverWebService. Most overrides wrap the
 * response with getResult into a ServiceResult, while sendProximityData and completeOrder use
 * handleResponseToResult and return a Kotlin Result instead. Calls that take an accessToken send
 * it through buildAuthorization as a bearer credential.
 */
package com.bralenor.driver.core.driverservice

import com.chuckerteam.chucker.api.ChuckerInterceptor
import android.content.Context
import com.bralenor.deliveryrun.dto.DeliveryEtaDto
import com.bralenor.deliveryrun.dto.DeliveryProximityDataDto
import com.bralenor.deliveryrun.dto.DeliveryRunOrderDto
import com.bralenor.deliveryrun.dto.DriverProfileDto
import com.bralenor.deliveryrun.dto.FCMTokenDto
import com.bralenor.deliveryrun.dto.FeedbackDto
import com.bralenor.deliveryrun.dto.PayLaterCompleteOrderDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.deliveryrun.dto.StartSessionDto
import com.bralenor.deliveryrun.dto.alert.AlertDto
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.core.util.LoggingInterceptor
import com.bralenor.driver.core.util.getResult
import com.bralenor.driver.core.util.handleResponseToResult
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class RetrofitDriverServiceDataSource(
    rootURL: String,
    context: Context,
    interceptor: Interceptor,
    enableDebugLog: Boolean,
    enableChucker: Boolean
) :
    DriverServiceClient(rootURL) {
    /**
     * Has no initializer; it is assigned in init, so it is ready before any override can be
     * called.
     */
    private var driverWebService: DriverServiceApi

    override suspend fun getDeliveryRun(storeId: String, driverId: String): ServiceResult<DeliveryRunOrderDto> {
        return getResult(driverWebService.getDeliveryRunResponse(storeId, driverId))
    }

    override suspend fun sendAlert(
        storeId: String,
        driverId: String,
        alertDto: AlertDto
    ): ServiceResult<List<DeliveryEtaDto>> {
        return getResult(driverWebService.sendAlert(storeId, driverId, alertDto))
    }

    override suspend fun endSession(storeId: String, driverId: String, accessToken: String): ServiceResult<Void> {
        // The authorization string is passed last here but first in lockOrder, so each call must
        // follow DriverServiceApi's own parameter order. Since all these arguments are Strings, a
        // swapped order would still compile.
        return getResult(driverWebService.endSessionResponse(storeId, driverId, buildAuthorization(accessToken)))
    }

    override suspend fun sendProximityData(
        storeId: String,
        driverId: String,
        driverLocation: DeliveryProximityDataDto
    ): Result<List<DeliveryEtaDto>> {
        // The call is handed over as a lambda, so the helper runs it and builds a Result; callers
        // therefore handle this method differently from the ServiceResult ones.
        return handleResponseToResult { driverWebService.sendProximityData(storeId, driverId, driverLocation) }
    }

    override suspend fun sendDriverFeedback(
        storeId: String,
        driverId: String,
        feedback: FeedbackDto
    ): ServiceResult<Void> {
        return getResult(driverWebService.sendDriverFeedbackResponse(storeId, driverId, feedback))
    }

    override suspend fun lockOrder(
        storeId: String,
        driverId: String,
        orderNumber: Int,
        accessToken: String
    ): ServiceResult<Void> {
        // The token goes first for this endpoint; orderNumber is the only non-String argument.
        return getResult(driverWebService.lockOrder(buildAuthorization(accessToken), storeId, driverId, orderNumber))
    }

    override suspend fun completeOrder(
        storeId: String,
        driverId: String,
        accessToken: String,
        body: PayLaterCompleteOrderDto
    ): Result<Unit> {
        return handleResponseToResult {
            driverWebService.orderComplete(buildAuthorization(accessToken), storeId, driverId, body)
        }
    }

    override suspend fun startSession(
        storeId: String,
        driverId: String,
        startSessionDto: StartSessionDto,
        accessToken: String
    ): ServiceResult<SessionResponseDto> {
        return getResult(
            driverWebService.startSession(storeId, driverId, startSessionDto, buildAuthorization(accessToken))
        )
    }

    override suspend fun updateFCMToken(
        storeId: String,
        driverId: String,
        fcmToken: FCMTokenDto
    ): ServiceResult<Void> {
        return getResult(driverWebService.updateFCMTokenResponse(storeId, driverId, fcmToken))
    }

    override suspend fun updateSession(
        storeId: String,
        driverId: String,
        accessToken: String
    ): ServiceResult<SessionResponseDto> {
        return getResult(driverWebService.updateSessionResponse(storeId, driverId, buildAuthorization(accessToken)))
    }

    override suspend fun sendDriverProfile(
        storeId: String,
        driverId: String,
        profile: DriverProfileDto
    ): ServiceResult<Void> {
        return getResult(driverWebService.sendDriverProfile(storeId, driverId, profile))
    }

    override suspend fun getDriverProfile(storeId: String, driverId: String): ServiceResult<DriverProfileDto> {
        return getResult(driverWebService.getDriverProfile(storeId, driverId))
    }

    /**
     * For example, the token abc123 becomes "Bearer abc123".
     */
    private fun buildAuthorization(bearer: String): String {
        return "Bearer $bearer"
    }

    init {
        val mapper = jacksonObjectMapper()
        // With this set to false, extra JSON fields that the DTOs do not declare are ignored
        // instead of failing deserialization.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Enum values the app does not know are read as null instead of throwing, so enum fields
        // in DTOs can be null.
        mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
        // Retrofit rejects a base URL that has a path but no trailing slash, so rootURL must end
        // in "/" in that case.
        val builder = Retrofit.Builder()
            .baseUrl(rootURL)
        // The supplied interceptor is added first, so it is outermost: it sees each request before
        // Chucker and the logger, which therefore record its changes.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
        if (enableChucker) client.addInterceptor(ChuckerInterceptor.Builder(context).build())
        if (enableDebugLog) client.addInterceptor(LoggingInterceptor())
        // Connect, read and write each get 60 seconds before OkHttp fails the call with a timeout.
        client.connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        // The Jackson converter uses the lenient mapper configured above, and
        // CoroutineCallAdapterFactory is what allows interface methods to return Deferred.
        driverWebService = builder
            .client(client.build())
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(DriverServiceApi::class.java)
    }
}
