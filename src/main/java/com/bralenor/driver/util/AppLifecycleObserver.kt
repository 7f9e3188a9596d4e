/*
 * Keeps the run manager's foreground flag in step with the observed lifecycle and records
 * analytics for each switch: onResume sets the flag true, logs and tracks a foreground event, and
 * onStop sets it false and tracks a background event. The other callbacks add nothing, so between
 * onPause and onStop the flag still reads true.
 */
package com.bralenor.driver.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import timber.log.Timber

class AppLifecycleObserver: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        AppContainer.runManager.isForegrounded = true
        Timber.tag("AppLifecycleObserver").d("App is in Foreground")
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.DRIVER_APP_FOREGROUND)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        AppContainer.runManager.isForegrounded = false
        Timber.tag("AppLifecycleObserver").d("App is in Background")
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.DRIVER_APP_BACKGROUND)
    }
}
