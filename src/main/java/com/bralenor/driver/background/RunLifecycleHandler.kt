/*
 * Starts and stops the per-run services held in AppContainer when a run is assigned and when it
 * ends. onRunAssigned gives the geofence list to the geofence and ETA components, starts device
 * data collection and records RUN_STARTED. onRunEnded cancels notifications, stops DriverService,
 * disposes queues and repositories, clears tips and records RUN_ENDED.
 */
package com.bralenor.driver.background

import android.app.Application
import android.content.Intent
import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName

class RunLifecycleHandler(val application: Application) {

    fun onRunAssigned(fenceList: List<GeofenceConfigurationDto>) {
        AppContainer.apply {
            cysatoAPI.start()
            networkQueueManager.sendDispatchReceivedAlert()
            geofenceManager.onRunAssigned(fenceList)
            etaRepository.onRunAssigned(fenceList)
            storeFenceManager.onRunStarted()
            deviceRepository.startDataCollection()
            // The event payload is one comma-joined string of three values. A settings name of X,
            // granted permission and power save off give "X,true,false".
            analyticsExecutor.trackEvent(
                AnalyticsEventName.RUN_STARTED,
                deviceDataSource.locationSettings.name + "," +
                        deviceDataSource.isLocationPermissionGranted() + "," +
                        deviceDataSource.isPowerSaveModeOn()
            )
            dortelorWrapper.start()
        }
    }

    fun onRunEnded(runId: String) {
        AppContainer.apply {
            notificationHelper.cancelArrivedNotification()
            notificationHelper.cancelDispatchedNotification()
            application.stopService(
                Intent(application, DriverService::class.java)
            )
            networkQueueManager.dispose()
            geofenceManager.onRunEnded()
            etaRepository.onRunEnded()
            storeFenceManager.onRunEnded()
            orderRepository.dispose()
            snapshotRepository.dispose()
            tipRepository.clearCurrentTips()
            tipRepository.cancelCurrentTipWorker()
            deviceRepository.stopDataCollection()
            dortelorWrapper.stop()
            analyticsExecutor.trackEvent(AnalyticsEventName.RUN_ENDED)
        }
    }
}
