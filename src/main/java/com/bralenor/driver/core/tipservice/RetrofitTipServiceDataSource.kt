/*
 * Implements the tip data source over Retrofit. Construction builds an OkHttp client from the
 * given network interceptor, optional Chucker and logging interceptors and 60-second timeouts,
 * with a Jackson converter. Each operation awaits a Deferred from TipWebService and maps the
 * response to a ServiceResult of success flag, body and status code. Any exception becomes a bare
 * failure.
 */
package com.bralenor.driver.core.tipservice

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.core.util.LoggingInterceptor
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit

@JsonIgnoreProperties(ignoreUnknown = true)
class RetrofitTipServiceDataSource(
    rootURL: String,
    interceptor: Interceptor,
    enableDebugLog: Boolean,
    enableChucker: Boolean,
    context: Context
) : TipDataSource(rootURL) {

    private var tipWebService: TipWebService = Retrofit.Builder()
        .baseUrl(rootURL).apply {
            // The supplied interceptor runs at the network level, after the application
            // interceptors added below.
            val okHttpBuilder = OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)

            // Chucker records calls for in-app inspection and needs the Android context.
            if (enableChucker) {
                okHttpBuilder.addInterceptor(
                    ChuckerInterceptor.Builder(context)
                        .build()
                )
            }

            if (enableDebugLog) {
                okHttpBuilder.addInterceptor(LoggingInterceptor())
            }

            // Connect, read and write are each capped at 60 seconds; a timeout throws and is
            // caught by the operations below.
            client(
                okHttpBuilder
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
            )

            // Unknown JSON properties are skipped rather than failing deserialization, so extra
            // server fields do not break parsing.
            addConverterFactory(
                JacksonConverterFactory.create(
                    jacksonObjectMapper().configure(
                        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false
                    )
                )
            )
        }
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(TipWebService::class.java)

    override suspend fun getCurrentTips(pulseOrderGuid: String): ServiceResult<TipDto> {
        return try {
            // A non-2xx status returns normally here and is reported through isSuccessful and
            // code, not as an exception.
            val response = tipWebService.getCurrentTips(pulseOrderGuid).await()

            ServiceResult(
                response.isSuccessful,
                response.body(),
                response.code()
            )
        } catch (e: Exception) {

            // Any exception, such as a timeout or parse error, yields successful=false, no body
            // and responseCode 0.
            ServiceResult(false)
        }
    }

    override suspend fun getTodaysTips(
        storeId: String,
        userId: String
    ): ServiceResult<List<TipDto>> {
        return try {
            val response =
                tipWebService.getTodaysTips(storeId, userId).await()

            ServiceResult(
                response.isSuccessful,
                response.body(),
                response.code()
            )
        } catch (e: Exception) {

            ServiceResult(false)
        }
    }

    /**
     * The body type is Void, so only the success flag and code carry information.
     */
    override suspend fun sendCurrentTips(
        pulseOrderGuid: String,
        tip: TipDto
    ): ServiceResult<Void> {
        return try {
            val response =
                tipWebService.sendCurrentTips(pulseOrderGuid, tip).await()

            ServiceResult(
                response.isSuccessful,
                response.body(),
                response.code()
            )
        } catch (e: Exception) {

            ServiceResult(false)
        }
    }
}
