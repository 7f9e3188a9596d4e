/*
 * Finishes the shared startup for this build. It turns on Crashlytics collection and registers the
 * Crashlytics and Firebase analytics processors, plus the Adobe processor in the US market only.
 * All three go on the executor that the base class has already created, and network failures are
 * routed into that same executor.
 */
package com.bralenor.driver

import com.bralenor.driver.analytics.AdobeAnalyticsProcessor
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.analytics.CrashlyticsAnalytics
import com.bralenor.driver.analytics.FirebaseAnalyticsTracker
import com.bralenor.driver.core.util.NetworkException
import com.bralenor.driver.core.util.doOnError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BYODDriverApplication : BaseDriverApplication() {

    override fun setupAnalyticsProcessors() {
        AppContainer.analyticsExecutor.registerProcessor(CrashlyticsAnalytics())
        AppContainer.analyticsExecutor.registerProcessor(FirebaseAnalyticsTracker(this))
        // sessionManager is assigned earlier in the base onCreate, before this hook runs, so the
        // market check can be made here.
        if (AppContainer.sessionManager.isUSMarket()) {
            AppContainer.analyticsExecutor.registerProcessor(AdobeAnalyticsProcessor(this))
        }
        // Every network failure reported through doOnError becomes a NETWORK_REQUEST_FAILED
        // event carrying the exception's log message.
        doOnError = ::setupErrorHandlingForNetworkCalls
    }

    override fun setupCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun setupErrorHandlingForNetworkCalls(exception: NetworkException) {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.NETWORK_REQUEST_FAILED, exception.getLogMessage())
    }

}
