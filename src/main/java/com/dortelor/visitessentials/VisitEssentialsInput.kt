package com.dortelor.visitessentials

import com.dortelor.dsko.modules.DistanceResult
import com.dortelor.dsko.modules.Venue
import kotlinx.serialization.Serializable

/**
 * Equal instances can still differ in candidates, which stay empty until assigned.
 */
@Serializable
data class VisitEssentialsInput(
    val isStart: Boolean,
    val stationary: Stationary
) {
    // Serialized, but left out of equals, hashCode, toString and copy
    var candidates: List<Pair<Venue, DistanceResult>> = emptyList()
}
