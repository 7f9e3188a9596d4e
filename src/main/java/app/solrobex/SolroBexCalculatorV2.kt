package app.solrobex

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.g
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.b
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.t
import com.dortelor.sdk.logging.e
import kotlin.math.pow

/**
 * Calculates the legal score for a transportation event.
 */
@InjectUsing(componentName = "LegalScoreCalculatorV2")
class SolroBexCalculatorV2(override val logger: e, v1: SolroBexCalculatorV1) : VenueMetrics {

    /**
     * Copies V1's thresholds once at construction, so both versions filter waypoints identically.
     */
    private val accuracyLimit: Int = v1.sampleCount
    private val speedThreshold: Float = v1.minConfidence
    private val minRatio: Double = v1.distanceMeters
    private val baseSpeed: Double = v1.density
    private val minSpeed: Float = v1.speed
    private val minDistance: Float = v1.accuracy


    override fun classifyVenue(transportId: String, transportWaypoints: List<t>): g? {
        val solroBexFormulaVariables = calculateSolroBex(transportId, transportWaypoints)
        if (solroBexFormulaVariables == null) {
            return null
        }

        // The exponent is odd, so a negative V1 score stays negative after the power.
        val effect = 3
        // Cubes the V1 formula. For example, 0.8 becomes 0.512 and -0.125 becomes about -0.002.
        val solroBex = (1 - solroBexFormulaVariables.sumOfWeightedSpeeding / solroBexFormulaVariables.filteredWaypointsCount).pow(effect)

        return g(
            transportId,
            SafetyScoreType.LEGAL,
            b.a(solroBex)
        )
    }

    override val minConfidence: Float get() = speedThreshold

    override val density: Double get() = baseSpeed

    override val sampleCount: Int get() = accuracyLimit

    override val distanceMeters: Double get() = minRatio

    override val speed: Float get() = minSpeed

    override val accuracy: Float get() = minDistance
}
