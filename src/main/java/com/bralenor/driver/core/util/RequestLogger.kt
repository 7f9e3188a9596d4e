package com.bralenor.driver.core.util

import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Writes the requests and responses that LoggingInterceptor sees to the debug log.
 */
class RequestLogger {

    fun logRequest(request: Request, body: String?) {
        Timber.d("--> ${request.method} ${request.url}\n${request.headers}${body ?: ""}")
    }

    fun logResponse(response: Response, body: String, tookMs: Long) {
        Timber.d("<-- ${response.code} ${response.request.url} (${tookMs}ms)\n$body")
    }
}
