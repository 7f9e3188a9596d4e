/*
 * Stand-ins (Driver SDK internals, README.md: Stand-ins): the route-reporting config (zze, built by zzd)
 * that DeliveryDriverApi hands to the location scheduler when route reporting is on.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.internal.route

class zze internal constructor(val intervalMillis: Long, val maxPoints: Long, val minDistanceMeters: Long) {
    companion object {
        @JvmStatic
        fun zzd(): zzd = zzd()
    }
}

class zzd internal constructor() {
    private var intervalMillis = 0L
    private var maxPoints = 0L
    private var minDistanceMeters = 0L

    fun zza(intervalMillis: Long): zzd = apply { this.intervalMillis = intervalMillis }
    fun zzb(maxPoints: Long): zzd = apply { this.maxPoints = maxPoints }
    fun zzc(minDistanceMeters: Long): zzd = apply { this.minDistanceMeters = minDistanceMeters }
    fun zzd(): zze = zze(intervalMillis, maxPoints, minDistanceMeters)
}
