/*
 * Carries the sum of squared speeding ratios and the filtered waypoint count into the score
 * formula.
 */
package app.solrobex

data class SolroBexVariables(
    val sumOfWeightedSpeeding: Double,
    val filteredWaypointsCount: Int
) {
    override fun toString(): String =
        "SolroBexFormulaVariables(sumOfWeightedSpeeding=$sumOfWeightedSpeeding, filteredWaypointsCount=$filteredWaypointsCount)"
}
