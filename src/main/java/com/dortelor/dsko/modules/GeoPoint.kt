/*
 * Latitude and longitude in degrees, as GeoMath converts them.
 */
package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

@Serializable
data class GeoPoint(val latitude: Double, val longitude: Double)
