/*
 * Holds a serializable polygon of points with a center, id and string tags, and turns it into a
 * Venue. toFeature rebuilds osmTags from tags on each call and, when points exist, attaches an
 * outline built from consecutive point pairs.
 */
package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

@Serializable
data class GeomPolygon(
    val polygon: List<GeoPoint> = mutableListOf(),
    val center: GeoPoint,
    val id: Long,
    val tags: Map<String, String>
) {
    val osmTags: MutableList<OsmTag> = mutableListOf()

    fun isClosed(): Boolean {
        // An empty polygon counts as closed because both ends compare null to null, and a single
        // point is closed too.
        return polygon.firstOrNull()?.latitude == polygon.lastOrNull()?.latitude
                && polygon.firstOrNull()?.longitude == polygon.lastOrNull()?.longitude
    }

    fun hasPoints(): Boolean {
        return polygon.isNotEmpty()
    }

    /**
     * Returns all zeros for no points. Otherwise each bound is taken on its own, so corners need
     * not be real points: (1,5),(3,2) gives min (1,2) and max (3,5).
     */
    fun getBoundingBox(): BoundingBox {
        if (polygon.isEmpty()) {
            return BoundingBox(0.0, 0.0, 0.0, 0.0)
        }

        val minLatitude = polygon.minByOrNull { it.latitude }?.latitude
        val minLongitude = polygon.minByOrNull { it.longitude }?.longitude
        val maxLatitude = polygon.maxByOrNull { it.latitude }?.latitude
        val maxLongitude = polygon.maxByOrNull { it.longitude }?.longitude
        if (minLatitude != null && minLongitude != null && maxLatitude != null && maxLongitude != null) {
            return BoundingBox(minLatitude, minLongitude, maxLatitude, maxLongitude)
        }
        return BoundingBox(0.0, 0.0, 0.0, 0.0)
    }

    fun toFeature() : Venue {
        // A missing or blank name becomes an empty string.
        val name = tags["name"]?.ifBlank { null } ?: ""
        // Tags replace the contents of the osmTags property on every call
        osmTags.clear()
        if (tags.isNotEmpty()) {
            for ((key, value) in tags.toList()) {
                osmTags.add(OsmTag(key, value))
            }
        }
        return if (this.polygon.isNotEmpty()) {
            getBoundingBox()
            // A copy of osmTags is passed, so a later call that clears the list leaves this
            // Venue's tags intact. The outline has a closing edge only if the last point repeats
            // the first.
            Venue(
                this.center, name, osmTags.toMutableList(),
                Outline(toSegments(polygon), emptyList())
            )
        } else {
            Venue(this.center, name, osmTags.toMutableList(), null)
        }
    }
}
