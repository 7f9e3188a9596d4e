package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

/** The edges of a polygon, each joining two consecutive points. */
@Serializable
data class Polygons(val polygons: List<LineSegment>)
