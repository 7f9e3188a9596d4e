/*
 * Base for interceptors needing a User-Agent. The getter rebuilds the string on each access from a
 * fixed app version, OS release, manufacturer, model and current language.
 */
package com.bralenor.driver.domain

import android.os.Build
import com.bralenor.driver.AppContainer
import okhttp3.Interceptor

abstract class UserAgentInterceptor : Interceptor {
    val userAgent: String
        get() = String.format(
            "DriverApp/%s(Android %s; %s/%s; %s)",
            "4.7.3-B680",
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,  // phone manufacturer
            Build.MODEL, // phone model
            AppContainer.deviceDataSource.getLanguage()
        )
}
