package network

import com.bralenor.driver.util.extensions.DriverFirebaseHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor that rewrites every request whose full URL contains "firebase", replacing
 * the URL with the link DriverFirebaseHelper.getFirebaseLink returns. All other requests go on
 * unchanged.
 */
class FirebaseLinkInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val request =
            chain.request()
                .newBuilder()
                .url(
                    if (url.contains("firebase")) DriverFirebaseHelper.getFirebaseLink(
                        url
                    ) else url
                )
                .build()
        // Headers, method and body are carried over from the original request by newBuilder.
        return chain.proceed(request)
    }
}
