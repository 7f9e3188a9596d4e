package com.bralenor.driver.core.util

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor(val requestLogger: RequestLogger = RequestLogger()) : Interceptor {

    /**
     * Requests without a body, such as GET, log a null body.
     */
    private fun getBodyString(requestBody: RequestBody?): String? = when (requestBody) {
        null -> null
        else -> {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // Decodes with the content type's charset, or with UTF-8 when no charset is given.
            buffer.readString(requestBody.contentType()?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8"))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // First, log the outgoing Request
        val request: Request = chain.request()
        requestLogger.logRequest(chain.request(), getBodyString(request.body))

        // Second, proceed with request execution to OkHttp engine
        val response: Response = chain.proceed(request)

        // Third, peek at the start of the response body
        val body = response.peekBody(3072L).string()

        // Fourth, log the Response
        requestLogger.logResponse(
            response,
            body,
            response.receivedResponseAtMillis - response.sentRequestAtMillis
        )

        // The body was only peeked, up to 3072 bytes, so it is still unread for the caller.
        return response
    }

}
