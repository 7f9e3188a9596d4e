/*
 * Wraps a fused location client so that updates arrive on a dedicated background thread and reach
 * one replaceable listener as protocol CurrentLocation values. startListening creates and starts a
 * HandlerThread, then requests high-accuracy updates whose callbacks run on that thread's looper.
 * stopListening removes the callback and quits the thread. The isListening flag makes repeated
 * start or stop calls only log. Empty results are reported to the listener as unavailable.
 */
package com.bralenor.driver.location

import android.location.Location
import android.os.HandlerThread
import com.bralenor.driver.protocol.CurrentLocation
import com.bralenor.driver.protocol.LatLng
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Provides driver location using the Fused Location Provider.
 */
class FusedLocationTracker internal constructor(private val fusedLocationProvider: FusedLocationProviderClient) {

    /**
     * Set before the update request is made and cleared before the callback is removed, so a
     * second start or stop only logs.
     */
    private var isListening = false
    /**
     * Set to null after quitSafely so that the next start builds a fresh thread, since a Java
     * thread cannot be started twice.
     */
    private var locationThread: HandlerThread? = null
    /**
     * Read on the location thread at each callback, so it can be swapped while updates are
     * running; while it is null, updates are dropped.
     */
    var locationChangedListener: LocationChangedListener? = null

    private val listener = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            locationChangedListener?.onLocationAvailabilityChanged(locationAvailability.isLocationAvailable)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            val currentLocation = locationResult.lastLocation

            // A missing location or a missing listener reports the location as unavailable
            currentLocation?.let { onLocationChanged(it) } ?: locationChangedListener?.onLocationAvailabilityChanged(false)
        }
    }

    /**
     * Bearing, accuracy and speed are copied only when the platform Location reports them present;
     * otherwise CurrentLocation keeps its own values.
     */
    private fun getCurrentLocation(currentLocation: Location): CurrentLocation {
        val location = CurrentLocation(LatLng(currentLocation.latitude, currentLocation.longitude))
        if (currentLocation.hasBearing()) location.bearing = currentLocation.bearing
        if (currentLocation.hasAccuracy()) location.accuracy = currentLocation.accuracy
        if (currentLocation.hasSpeed()) location.speed = currentLocation.speed
        return location
    }

    /**
     * @suppress
     */
    fun onLocationChanged(location: Location) = locationChangedListener?.let {
        val currentLocation = getCurrentLocation(location)
        Timber.tag(currentLocation.getTAG()).d("Received new location: $currentLocation")
        it.onLocationChanged(currentLocation)
    }

    /**
     * [timeReportingInSeconds] time in seconds for each location update
     */
    fun startListening(timeReportingInSeconds: Int) {
        if (isListening) {
            Timber.tag(getTAG()).d("Already listening for location update")
        } else {
            val handlerThread = HandlerThread(getTAG()).also { locationThread = it }
            handlerThread.start()
            Timber.tag(getTAG()).d("Started location update at $timeReportingInSeconds seconds interval")
            isListening = true

            val request = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // Example: 5 seconds becomes 5000 ms; fastestInterval is set equal to it so
                // updates are not delivered faster than the requested interval.
                interval = TimeUnit.SECONDS.toMillis(timeReportingInSeconds.toLong())
                fastestInterval = interval
            }

            // Passing this looper makes both callbacks run on the new thread instead of the
            // caller's.
            fusedLocationProvider.requestLocationUpdates(request, listener, handlerThread.looper)
        }
    }

    fun stopListening() {
        if (!isListening) {
            Timber.tag(getTAG()).d("Already stopped location update")
        } else {
            isListening = false
            // The callback is removed before the thread quits, so the client stops posting to that
            // looper first.
            fusedLocationProvider.removeLocationUpdates(listener)
            locationThread?.quitSafely()
            locationThread = null
            Timber.tag(getTAG()).d("Stopped location update")
        }
    }
}
