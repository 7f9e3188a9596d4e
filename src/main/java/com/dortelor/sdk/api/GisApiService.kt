/*
 * Points the shared ApiServiceBase machinery at the service named "gis", version 1; all four
 * constructor arguments pass straight through to the base.
 */
package com.dortelor.sdk.api

import android.content.Context
import com.dortelor.sdk.api.requests.RequestFactory
import com.dortelor.sdk.authentication.PlatformUrlProvider

class GisApiService(
    context: Context?,
    client: HttpClientManager?,
    factory: RequestFactory?,
    platformUrlProvider: PlatformUrlProvider?
) : ApiServiceBase(context, client, factory, platformUrlProvider) {
    override val version: Int
        get() = 1
    override val serviceName: String
        get() = "gis"
}
