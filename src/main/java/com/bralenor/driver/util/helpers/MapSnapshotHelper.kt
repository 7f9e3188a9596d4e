/*
 * Shows a static map image for an order, either from a cache keyed by the order guid or by
 * rendering the order location on a Google map and capturing it. setSnapshot styles the map for
 * the current dark mode and reuses a cached bitmap whose dark flag still matches. Otherwise it
 * centres a marker on the order and lets the camera move post a delayed SnapshotTask. That task
 * captures the map, caches the bitmap with its dark flag and hands it to the OrderLayout, and
 * cancel removes the task still waiting on the main-thread handler.
 */
package com.bralenor.driver.util.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.order.OrderLayout
import com.bralenor.driver.util.extensions.getResizedMarkerIcon
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.ref.WeakReference

class MapSnapshotHelper {
    /**
     * The most recently posted task, kept so cancel can remove it; SnapshotTask clears it when it
     * runs.
     */
    private var runnable: SnapshotTask? = null
    private var handler = Handler(Looper.getMainLooper())

    fun cancel() {
        runnable?.let {
            handler.removeCallbacks(it)
        }
    }

    fun setSnapshot(
        supportMapFragment: SupportMapFragment,
        context: Context,
        orderLayoutReference: WeakReference<OrderLayout>,
        guid: String
    ) {
        supportMapFragment.getMapAsync { googleMap ->
            if (AppContainer.settingsHelper.isDarkModeRunning(context.resources)) {
                googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_dark_mode));
            } else {
                googleMap?.setMapStyle(null);
            }

            val shotHolder = AppContainer.snapshotRepository.getSnapshot(guid)
            // The cached pair holds the bitmap first and, second, the dark-mode flag it was
            // captured with, as stored by SnapshotTask.
            if (shotHolder != null) {
                //the snapshot might have been taken with dark mode, but current mode is not dark mode or vice-versa. Then clear the snapshot and retake it.
                if (AppContainer.settingsHelper.isDarkModeRunning(context.resources) != shotHolder.second) {

                    AppContainer.snapshotRepository.clearSnapshot(guid)
                    // Runs the whole flow again with the cache entry cleared, so the map is
                    // rendered and captured afresh in the current mode.
                    setSnapshot(
                        supportMapFragment,
                        context,
                        orderLayoutReference,
                        guid
                    )
                    return@getMapAsync

                }



                orderLayoutReference.get()?.setSnapshot(shotHolder.first)
                return@getMapAsync
            }

            val order = AppContainer.orderRepository.getOrderByGUID(guid) ?: return@getMapAsync
            val location = order.navigationProperties?.location ?: return@getMapAsync

            googleMap.setOnMapLoadedCallback {
                googleMap.clear()
                val latlng = LatLng(location.latitude, location.longitude)
                val resizedMarkerIcon = order.getResizedMarkerIcon()
                resizedMarkerIcon?.let {
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory.fromBitmap(it))
                    )
                }
                // Registered before moveCamera so the move below starts it; each camera move start
                // posts a new task one second later, and only the newest is remembered for cancel.
                googleMap.setOnCameraMoveStartedListener {
                    val newRunnable = SnapshotTask(googleMap, context, guid, orderLayoutReference)
                    handler.postDelayed(
                        newRunnable, 1000L
                    )
                    runnable = newRunnable
                }
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng))
            }
        }
    }

    inner class SnapshotTask(
        googleMap: GoogleMap,
        val context: Context,
        val guid: String,
        val orderLayoutReference: WeakReference<OrderLayout>,
    ) : Runnable {

        /**
         * Held weakly so a pending task does not keep the map alive; if the map is gone by run
         * time, nothing is captured.
         */
        private val googleMapWeakReference: WeakReference<GoogleMap> = WeakReference(googleMap)

        override fun run() {
            // Cleared first because the task has left the handler queue, so cancel has nothing
            // left to remove.
            runnable = null
            googleMapWeakReference.get()?.snapshot { bitmap ->
                bitmap?.let {
                    AppContainer.snapshotRepository.setSnapshot(guid,
                        bitmap,
                        AppContainer.settingsHelper.isDarkModeRunning(context.resources))
                        orderLayoutReference.get()?.setSnapshot(bitmap)
                }


            }
        }
    }
}
