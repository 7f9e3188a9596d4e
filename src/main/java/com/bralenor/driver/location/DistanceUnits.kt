/*
 * Converts meter distances to kilometers or miles, and meters-per-second speeds to miles per hour,
 * each by a constant multiplication.
 */
package com.bralenor.driver.location

internal object DistanceUnits {
    private const val KM_PER_METER = 0.001f
    private const val MILES_PER_METER = 0.0006213712f
    private const val SECONDS_PER_HOUR = 3600f

    fun metersToKM(distance: Long): Float {
        return distance * KM_PER_METER
    }

    fun metersToMiles(distance: Long): Float {
        return distance * MILES_PER_METER
    }

    /**
     * Example: 10 m/s gives 10 × 0.0006213712 × 3600 ≈ 22.37 mph.
     */
    fun speedInMPH(speedInMetersPerSecond: Float): Float {
        return speedInMetersPerSecond * MILES_PER_METER * SECONDS_PER_HOUR
    }
}
