/*
 * Provides the driver-service data source over HTTP: a Retrofit client is built once, when the
 * object is constructed, and each override forwards its arguments to the generated
 * DriverWebService proxy. Most methods convert the call with getResult. The profile-image and
 * check-in methods instead await the raw response and catch exceptions themselves, so any thrown
 * exception becomes a failed ServiceResult. The daps proxy, built from the constructor parameters,
 * is the only shared state.
 */
package com.bralenor.driver.core.driverservice

import android.content.Context
import com.bralenor.deliveryrun.dto.GoogleLatLng
import com.bralenor.deliveryrun.dto.HeatwaveBagRequestDto
import com.bralenor.deliveryrun.dto.VehicleDto
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.core.util.LoggingInterceptor
import com.bralenor.driver.core.util.getResult
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.driver.protocol.profile.dto.EmployeeProfileDto
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.awaitResponse
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit

internal class RetrofitDAPSDataSource(
    rootURL: String,
    interceptor: Interceptor,
    enableDebugLog: Boolean,
    enableChucker: Boolean,
    context: Context
) : DriverServiceDataSource(rootURL) {
    /**
     * Built eagerly in the initializer, so the context and interceptor are used only while the
     * client is created.
     */
    private var daps: DriverWebService = run {
        val objectMapper = jacksonObjectMapper().apply {
            // Unknown JSON fields are ignored and unrecognised enum values become null, so new
            // server fields or enum values do not fail deserialization.
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
        }

        with(Retrofit.Builder()) {
            baseUrl(rootURL)

            val okClientBuilder = OkHttpClient.Builder()
            // The supplied interceptor runs at the network level, for each network request
            // including redirects, while Chucker and logging are application interceptors that see
            // each call once.
            okClientBuilder.addNetworkInterceptor(interceptor)
            if (enableChucker) {
                okClientBuilder.addInterceptor(ChuckerInterceptor.Builder(context).build())
            }
            if (enableDebugLog) {
                okClientBuilder.addInterceptor(LoggingInterceptor())
            }

            // Connect, read and write are each limited to 60 seconds.
            client(
                okClientBuilder
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
            )

            addConverterFactory(JacksonConverterFactory.create(objectMapper))
            // Allows Deferred return types, which sendDriverCheckIn relies on when it awaits
            // sendDriverCheckInAsync.
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            build().create(DriverWebService::class.java)
        }
    }

    /**
     * The request body is built from the same storeId and driverId used in the path, so the two
     * always agree.
     */
    override suspend fun createEmployee(
        storeId: String,
        driverId: String,
        firstName: String,
        lastName: String
    ): ServiceResult<EmployeeDto> =
        daps.createEmployee(storeId, driverId, EmployeeDto(storeId, driverId, firstName, lastName))
            .getResult()

    override suspend fun createEmployeeProfile(
        storeId: String,
        driverId: String,
        profile: EmployeeProfileDto
    ): ServiceResult<EmployeeProfileDto> =
        daps.createEmployeeProfile(storeId, driverId, profile).getResult()

    override suspend fun createOrGetVehicle(
        storeId: String,
        driverId: String,
        googleLatLng: GoogleLatLng
    ): ServiceResult<VehicleDto> =
        daps.createOrGetVehicle(storeId, driverId, googleLatLng).getResult()

    override suspend fun getEmployee(storeId: String, driverId: String): ServiceResult<EmployeeDto> =
        daps.getEmployee(storeId, driverId).getResult()

    override suspend fun getEmployeeProfileImage(
        storeId: String,
        driverId: String,
        profileId: String
    ): ServiceResult<ByteArray?> {
        // Any exception becomes a failure with null bytes. An HTTP error response reports
        // failure, with null data, because its body() is null.
        return try {
            // awaitResponse suspends until the call completes, and bytes() then reads the whole
            // image into memory.
            val response = daps.getEmployeeProfileImage(storeId, driverId, profileId).awaitResponse()
            ServiceResult(response.isSuccessful, response.body()?.bytes())
        } catch (ex: Exception) {
            ServiceResult(false, null)
        }
    }

    override suspend fun sendDriverCheckIn(
        storeId: String,
        driverId: String
    ): ServiceResult<Void> {
        return try {
            with(daps.sendDriverCheckInAsync(storeId, driverId).await()) {
                // Unlike the other methods, this passes the HTTP status code so callers can tell
                // failures apart; because the body type is Void, data is always null.
                ServiceResult(isSuccessful, body(), this.code())
            }
        } catch (e: Exception) {
            // A thrown exception yields a failure without a status code.
            ServiceResult(false)
        }
    }

    override suspend fun updateEmployeeProfile(
        storeId: String,
        driverId: String,
        profileId: String,
        profile: EmployeeProfileDto
    ): ServiceResult<EmployeeProfileDto> =
        daps.updateEmployeeProfile(storeId, driverId, profileId, profile).getResult()

    /**
     * The whole list goes through one web-service call, and its result is converted with getResult
     * like the other simple calls.
     */
    override suspend fun updateHeatwaveBagData(
        storeId: String,
        userId: String,
        heatwaveBagRequest: ArrayList<HeatwaveBagRequestDto>
    ): ServiceResult<Void> =
        daps.updateHeatwaveBagData(storeId, userId, heatwaveBagRequest).getResult()

}
