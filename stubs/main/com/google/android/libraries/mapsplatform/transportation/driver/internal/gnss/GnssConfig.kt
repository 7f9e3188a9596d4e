/*
 * Stand-ins (Driver SDK internals, README.md: Stand-ins): the raw-GNSS sensor config (zzn, built by zzm)
 * and the sensor (zzo). DeliveryDriverApi builds a config only when a sensor flag is on; the
 * stand-in flags are off and DriverApi.zzc makes no sensor.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.internal.gnss

import com.google.android.gms.internal.transportation_driver.zzaps

class zzn internal constructor(
    val snapping: zzaps?,
    val navigationEnabled: Boolean,
    val filterEnabled: Boolean,
    val minAccuracyMeters: Float,
    val locationSensorEnabled: Boolean,
) {
    companion object {
        @JvmStatic
        fun zzf(): zzm = zzm()
    }
}

class zzm internal constructor() {
    private var snapping: zzaps? = null
    private var navigationEnabled = false
    private var filterEnabled = false
    private var minAccuracyMeters = 0f
    private var locationSensorEnabled = false

    fun zza(snapping: zzaps): zzm = apply { this.snapping = snapping }
    fun zzd(navigationEnabled: Boolean): zzm = apply { this.navigationEnabled = navigationEnabled }
    fun zzb(filterEnabled: Boolean): zzm = apply { this.filterEnabled = filterEnabled }
    fun zzc(minAccuracyMeters: Float): zzm = apply { this.minAccuracyMeters = minAccuracyMeters }
    fun zze(locationSensorEnabled: Boolean): zzm = apply { this.locationSensorEnabled = locationSensorEnabled }
    fun zzP(): zzn = zzn(snapping, navigationEnabled, filterEnabled, minAccuracyMeters, locationSensorEnabled)
}

abstract class zzo {
    /** The sensor's location source, handed to the location scheduler. */
    abstract fun zzb(): Any
}
