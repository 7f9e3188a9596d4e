/*
 * Links consecutive points, so n points give n−1 segments.
 */
package com.dortelor.dsko.modules

fun toSegments(listOfPoints: List<GeoPoint>): Polygons {
    return Polygons(listOfPoints.zipWithNext().map { LineSegment(it) })
}
