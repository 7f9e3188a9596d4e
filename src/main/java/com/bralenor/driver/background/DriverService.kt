/*
 * Runs a location-type foreground service with the running notification, and asks the system to
 * redeliver its last intent if it is killed. When it is destroyed or its task is removed while no
 * user is logged in, it stops itself, logs out through the API and shows the
 * location-no-longer-in-use notification. While a user is logged in, those two events leave it
 * running.
 */
package com.bralenor.driver.background

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.TAG
import timber.log.Timber

class DriverService : LifecycleService() {

    /**
     * Holds the latest start id. stopSelfResult stops the service only when this id matches the
     * most recent start request.
     */
    private var startId = 0

    private fun clearNotification() {
        AppContainer.notificationHelper.showLocationNoLongerInUseNotification()
    }

    private fun stopService() {
        val appContainer = AppContainer
        if (!appContainer.sessionManager.isUserLoggedIn()) {
            val stop = stopSelfResult(startId)
            Timber.d(TAG, "Driver service was stopped $stop")
            appContainer.cysatoAPI.logout()
            clearNotification()
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d(TAG, "Driver service created")
    }

    override fun onDestroy() {
        stopService()
        super.onDestroy()
        Timber.d(TAG, "Driver service destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The id is stored before anything else so that a later stopService call targets this
        // start.
        this.startId = startId
        Timber.d(TAG, "Driver Service Started with action ${intent?.action}")
        try {
            // 92595 is the notification id. On Android R and later the location foreground type is
            // declared; earlier versions pass 0.
            ServiceCompat.startForeground(
                this, 92595, AppContainer.notificationHelper.showRunningNotification(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
            )
            Timber.d(TAG, "Starting Driver service in foreground")
        } catch (e: Exception) {
            // A failed foreground start is only logged, and the restart mode below is still
            // returned.
            Timber.d(e, "Failed to start service")
        }

        Timber.d(TAG, "Driver Services Start ReDeliver Intent")
        return START_REDELIVER_INTENT
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopService()
        Timber.d(TAG, "Driver service task removed")
    }

    companion object {
        private const val ACTION_RUN_ASSIGNED = "driver.intent.action.RUN_STARTED"
        /**
         * Start intents carry this action, which onStartCommand only logs.
         */
        fun newStartIntent(context: Context): Intent = Intent(context, DriverService::class.java).apply {
            action = ACTION_RUN_ASSIGNED
        }
    }
}
