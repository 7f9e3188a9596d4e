/*
 * Tracks whether the device is inside a store's polygon fence and reports each change to
 * AppContainer.runManager. onSessionStarted loads the fence and its vertices. An ENTER event for
 * that fence id enables listening, and each later location update is then tested against the
 * polygon. EXIT stops listening, and onRunEnded also clears the remembered result without
 * reporting it.
 */
package app.run

import android.graphics.Color
import com.bralenor.deliveryrun.dto.StoreFenceDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.mobile.commons.util.extensions.TAG
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import timber.log.Timber

class StoreGeofenceTracker {
    var storeGeofence: StoreFenceDto? = null
    /**
     * Vertices in the fence's order, rebuilt on each session start; empty when the fence or its
     * vertex list is null.
     */
    private val geoLocations = mutableListOf<LatLng>()
    private var listening: Boolean = false
    /**
     * Null until the first reading after creation or a run end, so that reading always differs and
     * is reported.
     */
    private var inPolygon: Boolean? = null

    fun onSessionStarted(storeGeofence: StoreFenceDto?) {
        this.storeGeofence = storeGeofence
        geoLocations.clear()
        storeGeofence?.vertices?.let { dtos ->
            for (dto in dtos) {
                geoLocations.add(LatLng(dto.latitude, dto.longitude))
            }
        }
        Timber.d(TAG, "onSessionStarted")
    }

    fun onSessionEnded() {
        geoLocations.clear()
        storeGeofence = null
        Timber.d(TAG, "onSessionEnded")
    }

    fun onRunStarted() {
        Timber.d(TAG, "onRunStarted")
    }

    fun onRunEnded() {
        listening = false
        setInPolygon(null)
        Timber.d(TAG, "onRunEnded")
    }

    fun onFenceEnter(fenceId: String) {
        // Events for other fence ids, or events that arrive while no fence is loaded, are ignored.
        if (storeGeofence?.fenceId == fenceId) {
            Timber.d(TAG, "Outer Store ENTER")
            AppContainer.run {
                if (deviceDataSource.isDebugBuild) {
                    notificationHelper.showFenceReceivedNotification("Outer Store ENTER")
                }
            }
            listening = true
        }
    }

    fun onFenceExit(fenceId: String) {
        val storeFen = storeGeofence
        if (storeFen?.fenceId == fenceId) {
            Timber.d(TAG, "Outer Store EXIT")
            AppContainer.run {
                if (deviceDataSource.isDebugBuild) {
                    notificationHelper.showFenceReceivedNotification("Outer Store EXIT")
                }
            }
            listening = false
        }
    }

    fun onLocationChanged(currentLocation: CurrentLocation) {
        if ((!listening || storeGeofence == null)) return

        val storeLocation = currentLocation.latLng
        val geolocation =
            PolyUtil.containsLocation(
                LatLng(
                    storeLocation.latitude,
                    storeLocation.longitude
                ), geoLocations, false
            )
        Timber.d(TAG, "Store geolocation : $geolocation")
        // Only changes are reported: starting from null, the readings true, true, false report
        // true and then false.
        if (geolocation != inPolygon) {
            setInPolygon(geolocation)
        }
    }

    /**
     * Null is stored but never sent to the run manager.
     */
    private fun setInPolygon(inPolygon: Boolean?) {
        this.inPolygon = inPolygon
        inPolygon?.let {
            AppContainer.runManager.onStoreFencePolygonChanged(it, storeGeofence?.fenceId)
        }
    }

    /**
     * Blue, 5-wide geodesic line through the vertices in stored order.
     */
    fun getPloyline(): PolylineOptions {
        val build = PolylineOptions().width(5f).color(Color.BLUE).geodesic(true)
        for (location in geoLocations) {
            build.add(location)
        }
        return build
    }
}
