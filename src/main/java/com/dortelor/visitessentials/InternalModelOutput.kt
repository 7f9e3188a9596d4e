/*
 * Bundles home and work flags, a venue category, category probabilities and history triples.
 */
package com.dortelor.visitessentials

data class InternalModelOutput(
    val isHome: Boolean,
    val isWork: Boolean,
    val venueCategory: Int,
    val categoriesProb: List<Float>,
    val predHistory: List<Triple<Int, Int, Int>>,
)
