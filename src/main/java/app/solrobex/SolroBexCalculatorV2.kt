/*
 * Runs the same waypoint calculation as V1 with V1's tuning values and maps the result to a LEGAL
 * SafetyScore. The only difference is that the base value is cubed before ScoreCalculator sees it,
 * which pulls scores down faster as speeding grows. Null still means that no waypoints survived
 * filtering.
 */
package app.solrobex

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.logging.TaggedLogger
import kotlin.math.pow

/**
 * Calculates the legal score for a transportation event.
 */
@InjectUsing(componentName = "LegalScoreCalculatorV2")
class SolroBexCalculatorV2(private val logger: TaggedLogger, v1: SolroBexCalculatorV1) : VenueMetrics {
    override fun getLogger() = logger

    /**
     * These values are read once from v1's getters at construction and are then fixed for the life
     * of this instance.
     */
    private val accuracyLimit: Int = v1.sampleCount
    private val speedThreshold: Float = v1.minConfidence
    private val minRatio: Double = v1.distanceMeters
    private val baseSpeed: Double = v1.density
    private val minSpeed: Float = v1.speed
    private val minDistance: Float = v1.accuracy


    override fun classifyVenue(transportId: String, transportWaypoints: List<LocationEntry>): SafetyScore? {
        val solroBexFormulaVariables = calculateSolroBex(transportId, transportWaypoints)
        if (solroBexFormulaVariables == null) {
            return null
        }

        val effect = 3
        // Cubing keeps the sign. A base of 0.25 becomes 0.015625, -0.5 becomes -0.125, and 1, the
        // value when nothing is eligible, stays 1.
        val solroBex = (1 - solroBexFormulaVariables.sumOfWeightedSpeeding / solroBexFormulaVariables.filteredWaypointsCount).pow(effect)

        return SafetyScore(
            transportId,
            SafetyScoreType.LEGAL,
            ScoreCalculator.calculate(solroBex)
        )
    }

    override fun getMinConfidence(): Float = speedThreshold

    override fun getDensity(): Double = baseSpeed

    override fun getSampleCount(): Int = accuracyLimit

    override fun getDistanceMeters(): Double = minRatio

    override fun getSpeed(): Float = minSpeed

    override fun getAccuracy(): Float = minDistance
}
