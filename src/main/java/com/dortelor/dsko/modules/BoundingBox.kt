/*
 * A serializable latitude/longitude rectangle built from raw coordinate pairs or from polygon
 * point pairs, with compass-named aliases and a center point.
 */
package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

@Serializable
data class BoundingBox(
    val minLat: Double,
    val minLon: Double,
    val maxLat: Double,
    val maxLon: Double
) {
    companion object {
        /** The box around [vertices], each a latitude/longitude pair; all 0.0 when there are none. */
        @JvmStatic
        fun fromVertices(vertices: Array<DoubleArray>): BoundingBox {
            if (vertices.isEmpty()) return BoundingBox(0.0, 0.0, 0.0, 0.0)
            // Makes four passes over the array, reading index 0 as latitude and index 1 as
            // longitude; an inner array shorter than two throws IndexOutOfBoundsException.
            return BoundingBox(vertices.minOf { it[0] }, vertices.minOf { it[1] },
                vertices.maxOf { it[0] }, vertices.maxOf { it[1] })
        }

        fun fromPolygons(outer: Polygons): BoundingBox {
            // Collects only first and second from each entry's points.
            val coordinates = outer.polygons.flatMap {
                listOf(it.points.first, it.points.second)
            }

            // An empty collection yields 0.0 for each bound, matching fromVertices.
            val minLat = coordinates.minByOrNull { it.latitude }?.latitude ?: 0.0
            val minLon = coordinates.minByOrNull { it.longitude }?.longitude ?: 0.0
            val maxLat = coordinates.maxByOrNull { it.latitude }?.latitude ?: 0.0
            val maxLon = coordinates.maxByOrNull { it.longitude }?.longitude ?: 0.0

            return BoundingBox(minLat, minLon, maxLat, maxLon)
        }
    }

    /**
     * Fixed at construction from the constructor values: west and east are longitudes, south and
     * north are latitudes.
     */
    val west: Double = minLon
    val south: Double = minLat
    val east: Double = maxLon
    val north: Double = maxLat

    // Combines the corners of the southern edge and of the northern edge, then both results.
    fun center(): GeoPoint {
        return midpoint(
            midpoint(GeoPoint(minLat, minLon), GeoPoint(minLat, maxLon)),
            midpoint(GeoPoint(maxLat, minLon), GeoPoint(maxLat, maxLon)),
        )
    }
}
