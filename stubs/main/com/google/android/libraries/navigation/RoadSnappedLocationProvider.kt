/*
 * Stand-in for the Navigation SDK's RoadSnappedLocationProvider (README.md: Stand-ins): without the
 * closed engine there is no road snapping, so it passes on the device's GPS fixes as they come.
 */
package com.google.android.libraries.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

class RoadSnappedLocationProvider internal constructor(context: Context) {

    fun interface LocationListener {
        fun onLocationChanged(location: Location)
    }

    private val locationManager = context.getSystemService(LocationManager::class.java)
    private val listeners = LinkedHashSet<LocationListener>()
    private val gpsListener = android.location.LocationListener { location ->
        listeners.toList().forEach { it.onLocationChanged(location) }
    }

    /** GPS updates run while at least one listener is added; adding one twice keeps one. */
    @SuppressLint("MissingPermission")
    fun addLocationListener(listener: LocationListener) {
        if (listeners.add(listener) && listeners.size == 1) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper())
        }
    }

    fun removeLocationListener(listener: LocationListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            locationManager.removeUpdates(gpsListener)
        }
    }
}
