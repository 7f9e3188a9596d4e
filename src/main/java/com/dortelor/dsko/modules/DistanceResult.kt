package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

/** The nearest point of a venue, its distance in metres, and whether the location lies inside. */
@Serializable
data class DistanceResult(val point: GeoPoint, val distance: Double, val inside: Boolean)
