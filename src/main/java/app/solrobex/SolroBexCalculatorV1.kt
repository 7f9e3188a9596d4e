/*
 * Supplies fixed tuning values to the shared VenueMetrics calculation and turns its result into a
 * LEGAL SafetyScore. classifyVenue returns null when no waypoints survive filtering. Otherwise it
 * passes one minus the mean squared ratio through ScoreCalculator.
 */
package app.solrobex

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry
import com.dortelor.sdk.logging.TaggedLogger

/**
 * Calculates the legal score for a transportation event.
 */
@InjectUsing(componentName = "LegalScoreCalculatorV1")
class SolroBexCalculatorV1(private val logger: TaggedLogger) : VenueMetrics {
    override fun getLogger() = logger

    /**
     * Each constant reaches the formulas only through a getter with a different name, such as
     * speedThreshold through getMinConfidence and baseSpeed through getDensity.
     */
    private val accuracyLimit = 80
    private val speedThreshold = 3F
    private val minRatio = 0.5
    private val baseSpeed = 5.0
    private val minSpeed = 0F
    private val minDistance = 0F
    override fun classifyVenue(transportId: String, transportWaypoints: List<LocationEntry>): SafetyScore? {
        val solroBexFormulaVariables = calculateSolroBex(transportId, transportWaypoints)
        if (solroBexFormulaVariables == null) {
            return null
        }

        // The count is never zero here, because an empty filtered list returns null first. For
        // example, a sum of 2.25 over 3 waypoints gives 1 - 0.75 = 0.25.
        val solroBex = 1 - solroBexFormulaVariables.sumOfWeightedSpeeding / solroBexFormulaVariables.filteredWaypointsCount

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
