/*
 * A serializable edge joining two geographic points, stored as a pair.
 */
package com.dortelor.dsko.modules

import kotlin.Pair
import kotlinx.serialization.Serializable

@Serializable
data class LineSegment(val points: Pair<GeoPoint, GeoPoint>)
