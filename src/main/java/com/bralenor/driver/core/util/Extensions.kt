/*
 * Awaits a deferred Retrofit response and wraps its success flag, body and status code in a
 * ServiceResult; the extension form delegates here.
 */
package com.bralenor.driver.core.util

import com.bralenor.driver.core.oauth.ServiceResult
import kotlinx.coroutines.Deferred
import retrofit2.Response

suspend fun <T> getResult(deferredResponse: Deferred<Response<T>>): ServiceResult<T> {
    return try {
        val response = deferredResponse.await()
        ServiceResult(response.isSuccessful, response.body(), response.code())
    } catch (e: Exception) {
        // Thrown errors reach the shared doOnError before a bare failed result returns.
        doOnError.invoke(e.toNetworkException)
        ServiceResult(false)
    }
}

@JvmName("awaitResult")
suspend fun <T> Deferred<Response<T>>.getResult(): ServiceResult<T> = getResult(this)
