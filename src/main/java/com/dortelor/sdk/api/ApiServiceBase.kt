package com.dortelor.sdk.api

import android.content.Context
import com.dortelor.sdk.api.requests.RequestFactory
import com.dortelor.sdk.authentication.PlatformUrlProvider

/**
 * A versioned service of the SDK's server (GIS, speed limits, venues). A service names itself by
 * overriding either [path] or [serviceName]; each falls back on the other.
 */
abstract class ApiServiceBase(
    protected val context: Context?,
    protected val client: HttpClientManager?,
    protected val factory: RequestFactory?,
    protected val platformUrlProvider: PlatformUrlProvider?
) {
    abstract val version: Int
    open val path: String
        get() = serviceName
    open val serviceName: String
        get() = path
}
