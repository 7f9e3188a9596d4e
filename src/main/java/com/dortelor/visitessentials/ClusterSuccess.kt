/*
 * Holds a successful clustering outcome: per-point cluster labels plus the recomputed centroid.
 */
package com.dortelor.visitessentials

import com.dortelor.dsko.modules.GeoPoint

data class ClusterSuccess(
    val clusterLabels: List<Int>,
    val newCentroid: GeoPoint,
) : ClusteringResult() {
    override fun toString(): String = "Success(clusterLabels=$clusterLabels, newCentroid=$newCentroid)"
}
