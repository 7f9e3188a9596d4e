package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

/**
 * A collection of different details of a detected venue.
 */
@Serializable
data class Venue(

    /**
     * The position of the venue.
     */
    val centroid: GeoPoint,

    /**
     * The name of the venue.
     */
    val name: String,

    /**
     * A list of objects that describe additional information of the venue (ie. its category).
     */
    val osmTags: List<OsmTag>,

    /**
     * The polygon that describes the outline (or shape) of the venue.
     */
    val polygon: Outline?

)
