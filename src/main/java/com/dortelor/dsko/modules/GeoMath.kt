/*
 * Spherical geometry on latitude and longitude in degrees: midpoint, haversine distance,
 * point-in-outline and the nearest point on a set of edges. containsPoint runs a crossing-parity
 * test on the outer edges, then on each hole with the edge rule inverted. closestPoint projects
 * onto each edge on a flat plane scaled by the cosine of latitude, then measures the result with
 * distanceTo.
 */
package com.dortelor.dsko.modules

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6371008.8

/** The great-circle midpoint of two points. */
fun midpoint(a: GeoPoint, b: GeoPoint): GeoPoint {
    val lat1 = Math.toRadians(a.latitude)
    val lat2 = Math.toRadians(b.latitude)
    val lon1 = Math.toRadians(a.longitude)
    val dLon = Math.toRadians(b.longitude - a.longitude)
    val bx = cos(lat2) * cos(dLon)
    val by = cos(lat2) * sin(dLon)
    // Example: a=(0,0), b=(0,90) gives bx=0, by=1, lat=atan2(0,√2)=0 and lon=atan2(1,1)=45°.
    val lat = atan2(sin(lat1) + sin(lat2), sqrt((cos(lat1) + bx) * (cos(lat1) + bx) + by * by))
    val lon = lon1 + atan2(by, cos(lat1) + bx)
    return GeoPoint(Math.toDegrees(lat), Math.toDegrees(lon))
}

object GeoMath {
    /** Haversine distance in metres. */
    fun distanceTo(from: GeoPoint, to: GeoPoint): Double {
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(from.latitude)) * cos(Math.toRadians(to.latitude)) * sin(dLon / 2) * sin(dLon / 2)
        // Example: (0,0) to (0,1) gives h≈7.615e-5, an angle ≈0.017453 rad and about 111195 m.
        return 2 * EARTH_RADIUS_METERS * atan2(sqrt(h), sqrt(1 - h))
    }

    /** Even-odd test against the outer edges, less the holes; a point on an edge counts as inside when [onEdgeInside]. */
    fun containsPoint(point: GeoPoint, outline: Outline, onEdgeInside: Boolean): Boolean {
        val inOuter = inside(point, outline.polygons, onEdgeInside)
        // The edge flag is flipped for holes, so a point on a hole's edge is outside the hole when
        // it is inside the outline. With no holes, none() is true.
        return inOuter && outline.holes.none { inside(point, it, !onEdgeInside) }
    }

    private fun inside(point: GeoPoint, edges: Polygons, onEdge: Boolean): Boolean {
        var crossings = false
        for (edge in edges.polygons) {
            val (a, b) = edge.points
            // A point on an edge returns at once, before the parity is finished.
            if (onSegment(point, a, b)) return onEdge
            // Only edges straddling the point's latitude count; edges with equal end latitudes
            // never pass, so the division below is never by zero.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
                val lon = a.longitude + (point.latitude - a.latitude) * (b.longitude - a.longitude) / (b.latitude - a.latitude)
                // Parity toggles for each crossing east of the point. Example: the square with
                // corners (0,0) and (2,2) and the point (1,1) give one crossing, at lon 2, so the
                // point is inside.
                if (point.longitude < lon) crossings = !crossings
            }
        }
        return crossings
    }

    private fun onSegment(p: GeoPoint, a: GeoPoint, b: GeoPoint): Boolean {
        val cross = (b.latitude - a.latitude) * (p.longitude - a.longitude) - (b.longitude - a.longitude) * (p.latitude - a.latitude)
        // A zero cross product means collinear; the range checks then keep the point within the
        // segment. The comparison is exact.
        return cross == 0.0 &&
                p.latitude in minOf(a.latitude, b.latitude)..maxOf(a.latitude, b.latitude) &&
                p.longitude in minOf(a.longitude, b.longitude)..maxOf(a.longitude, b.longitude)
    }

    /** The point of the edges nearest to [point] (projected on a local flat plane), with its distance. */
    fun closestPoint(edges: Polygons, point: GeoPoint): DistanceResult {
        // Shrinks longitude differences by cos(latitude) so both axes have comparable length near
        // the point.
        val scale = cos(Math.toRadians(point.latitude))
        // With no edges, the point itself comes back with distance Double.MAX_VALUE.
        var best = DistanceResult(point, Double.MAX_VALUE, false)
        for (edge in edges.polygons) {
            val (a, b) = edge.points
            val dx = (b.longitude - a.longitude) * scale
            val dy = b.latitude - a.latitude
            val len = dx * dx + dy * dy
            // Clamping keeps the projection on the segment; a zero-length edge yields its start
            // point.
            val t = if (len == 0.0) 0.0
            else (((point.longitude - a.longitude) * scale * dx + (point.latitude - a.latitude) * dy) / len).coerceIn(0.0, 1.0)
            val nearest = GeoPoint(a.latitude + t * dy, a.longitude + t * (b.longitude - a.longitude))
            val distance = distanceTo(point, nearest)
            // Strict < keeps the first of equally near edges.
            if (distance < best.distance) best = DistanceResult(nearest, distance, false)
        }
        return best
    }
}
