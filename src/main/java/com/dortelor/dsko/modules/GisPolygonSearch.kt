/*
 * Subclasses supply candidate venues for a point and radius. Each venue's distance from that point
 * is then measured, and the list comes back nearest first, with ties kept in search order.
 */
package com.dortelor.dsko.modules

import kotlin.Pair

abstract class GisPolygonSearch : NamedModule("GIS") {
    protected abstract fun search(location: GeoPoint, radius: Double): List<Venue>
    fun findNearbyPolygons(location: GeoPoint, radius: Double): List<Pair<Venue, DistanceResult>> {
        return search(location, radius).map {
            val outline = it.polygon
            if (outline != null) {
                // A location inside the outline gets distance 0 and the third flag set.
                if (GeoMath.containsPoint(location, outline, false)) {
                    return@map Pair(it, DistanceResult(location, 0.0, true))
                }
                // Outside the outline, the nearest point on its segments and that distance are
                // reported.
                val pt = GeoMath.closestPoint(outline.polygons, location)
                return@map Pair(it, DistanceResult(pt.point, pt.distance, false))
            } else {
                // Without an outline, the centroid is used, and the flag is set only when the
                // location lies exactly on it.
                val centroidDistance = GeoMath.distanceTo(location, it.centroid)
                return@map Pair(
                    it,
                    DistanceResult(
                        it.centroid,
                        GeoMath.distanceTo(location, it.centroid),
                        centroidDistance == 0.0
                    )
                )
            }
        }.sortedWith { v1, v2 -> v1.second.distance.compareTo(v2.second.distance) }
    }
}
