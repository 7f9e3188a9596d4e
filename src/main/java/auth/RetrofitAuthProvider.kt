/*
 * Builds one Retrofit service at construction and uses it for a single GET that reads the
 * discovery document; the response goes through getResult into a ServiceResult, decoded by a
 * lenient Jackson mapper.
 */
package auth

import android.content.Context
import com.bralenor.driver.core.oauth.ServiceResult
import com.bralenor.driver.core.util.LoggingInterceptor
import com.bralenor.driver.core.util.getResult
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.config.dto.AuthConfigDto
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Fetches the discovery document at the market config's wellKnownURI; a relative URI resolves
 * against the OAuth root.
 */
open class RetrofitAuthProvider(
    rootURL: String,
    interceptor: Interceptor,
    enableDebugLog: Boolean,
    enableChucker: Boolean,
    context: Context
) : AuthProvider(rootURL) {

    private interface AuthConfigurationApi {
        /**
         * A bare GET takes the whole address from the Url argument, so every call can target a
         * different document.
         */
        @GET
        fun getAuthConfigurationAsync(@Url wellKnownUrl: String): Deferred<Response<AuthConfigurationDto>>
    }

    private val api: AuthConfigurationApi = run {
        val client = OkHttpClient.Builder().addInterceptor(interceptor)
        // Interceptors run in the order added, so the caller's interceptor sees each request
        // before Chucker and the logger.
        if (enableChucker) client.addInterceptor(ChuckerInterceptor.Builder(context).build())
        if (enableDebugLog) client.addInterceptor(LoggingInterceptor())
        client.connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // Unknown JSON fields are skipped and unknown enum values read as null, so extra server
        // fields do not fail decoding.
        val mapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
        // Retrofit checks rootURL here, so a malformed base URL, or one with a path not ending in
        // a slash, throws during construction.
        Retrofit.Builder()
            .baseUrl(rootURL)
            .client(client.build())
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(AuthConfigurationApi::class.java)
    }

    override suspend fun getAuthConfiguration(
        authConfig: AuthConfigDto?,
        market: String,
        storeId: String,
    ): ServiceResult<AuthConfigurationDto> {
        // A null config or a null wellKnownURI gives an unsuccessful result without any network
        // call.
        val wellKnownUrl = authConfig?.wellKnownURI ?: return ServiceResult(successful = false)
        return getResult(api.getAuthConfigurationAsync(wellKnownUrl))
    }
}
