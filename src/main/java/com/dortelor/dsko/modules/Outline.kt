package com.dortelor.dsko.modules

import kotlinx.serialization.Serializable

/** A venue's shape: the outer edges and the edges of its holes. */
@Serializable
data class Outline(val polygons: Polygons, val holes: List<Polygons>)
