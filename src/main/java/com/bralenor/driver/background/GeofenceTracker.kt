/*
 * Holds the geofences of the current run and turns location updates and fence callbacks into calls
 * on the session, store fence and run managers. onRunAssigned fills currentFenceList and sets each
 * fence's dwell time, onLocationChanged measures the distance to every fence and reports DWELL or
 * EXIT transitions, and onRunEnded or dispose empties the list. Enter and exit callbacks are
 * routed by comparing the fence id with the store geofence's id.
 */
package com.bralenor.driver.background

import com.bralenor.deliveryrun.dto.FenceTransitionState
import com.bralenor.deliveryrun.dto.GeofenceConfigurationDto
import com.bralenor.deliveryrun.dto.alert.GeofenceModeTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.domain.Disposable
import com.bralenor.driver.protocol.LatLng
import com.bralenor.driver.util.extensions.isStoreFence
import com.bralenor.driver.util.extensions.updateCurrentFenceState
import com.bralenor.mobile.commons.util.extensions.getTAG
import timber.log.Timber

class GeofenceTracker : Disposable {

    var currentFenceList: MutableList<GeofenceConfigurationDto?> = mutableListOf()

    fun getFenceLatLng(fenceId: String): LatLng? {
        val fence = currentFenceList.find { it?.id == fenceId }
        return fence?.location?.let { LatLng(it.latitude, it.longitude) }
    }

    fun isLocationTrackingEnabled(fenceId: String, mode: GeofenceModeTypeDto): Boolean {
        val fence = currentFenceList.find { it?.id == fenceId }
        val locationTrackingState = fence?.locationTrackingOptions?.locationTrackingState

        // A fence that isn't found or has no tracking options counts as enabled; when the options
        // map exists but lacks the mode's name, the lookup yields null and the result is false.
        return if (locationTrackingState != null) {
            val state = locationTrackingState[mode.name]
            state == "ENABLED"
        } else {
            true
        }
    }

    fun onLocationChanged() {
        // Iterates over a copy, so changes to the list during the loop don't disturb it; fences
        // without a location are skipped, as is every fence while no current distance can be
        // computed.
        currentFenceList.toList().filterNotNull().forEach { geofence ->
            geofence.location?.run {
                val distance = AppContainer.locationRepository.calculateDistanceTo(LatLng(latitude, longitude))
                distance?.let {
                    val preFenceState = geofence.fenceState
                    // The distance is truncated to whole meters, so 99.8 m is passed as 99.
                    val currentFenceState = geofence.updateCurrentFenceState(distance.toInt(), System.currentTimeMillis())
                    // Only a change into DWELL or EXIT is reported; the test compares the prior
                    // state with the returned one but reads the fence's stored fenceState for the
                    // kind.
                    if (preFenceState != currentFenceState && (geofence.fenceState == FenceTransitionState.DWELL || geofence.fenceState == FenceTransitionState.EXIT)) {
                        Timber.d(geofence.getTAG(), "onFenceStatusChanged ${geofence.fenceState}")
                        AppContainer.sessionManager.onFenceTripped(geofence.id, (geofence.fenceState ?: FenceTransitionState.NONE))
                    }
                }
            }
        }
    }

    fun onReceivedFenceEnter(fenceId: String) {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GEOFENCE_LOG,  "Fence ENTER tripped $fenceId")
        // With no store geofence the right side is null and never equals the non-null id, so the
        // event goes to the run manager.
        if (fenceId == AppContainer.storeFenceManager.storeGeofence?.fenceId) { // if it is from store fence
            AppContainer.storeFenceManager.onFenceEnter(fenceId)
        } else {    // or Run fence
            AppContainer.runManager.onEnterFenceTripped(fenceId)
        }
    }

    fun onReceivedFenceExit(fenceId: String) {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GEOFENCE_LOG, "Fence EXIT tripped  $fenceId")
        if (fenceId == AppContainer.storeFenceManager.storeGeofence?.fenceId) { // if it is from store fence
            AppContainer.storeFenceManager.onFenceExit(fenceId)
        } else {    // or Run fence
            AppContainer.runManager.onExitFenceTripped(fenceId)
        }
    }

    fun onRunAssigned(fenceList: List<GeofenceConfigurationDto?>?) {
        if (fenceList.isNullOrEmpty()) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GEOFENCE_LOG, "Fence list is null or empty")
            return
        }

        if (!AppContainer.deviceDataSource.isLocationPermissionGranted) {
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.GEOFENCE_LOG, "Location permission not granted to set geofence")
            return
        }

        // Appends to whatever the list already holds; only onRunEnded clears it.
        fenceList.forEach {
            it?.let { geofence -> currentFenceList.add(geofence) }
        }

        fenceList.filterNotNull().forEach { geofence ->
            geofence.dwellInMilliSec = when {
                geofence.id?.isStoreFence() == true -> 1000
                else -> geofence.dwellSeconds * 1000
            }
            Timber.d(getTAG(), "Fence added ${geofence.id},${geofence.radiusMeters}, ${geofence.dwellInMilliSec}, ${geofence.location}")
        }
    }

    fun onRunEnded() {
        currentFenceList.clear()
    }

    override fun dispose() {
        onRunEnded()
    }
}
