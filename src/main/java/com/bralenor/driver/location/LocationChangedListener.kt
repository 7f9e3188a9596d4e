/*
 * Receives converted location fixes and availability flags from FusedLocationTracker on its
 * location thread.
 */
package com.bralenor.driver.location

import com.bralenor.driver.protocol.CurrentLocation

/**
 * @suppress
 */
interface LocationChangedListener {
    fun onLocationChanged(location: CurrentLocation)

    fun onLocationAvailabilityChanged(locationAvailable: Boolean)
}
