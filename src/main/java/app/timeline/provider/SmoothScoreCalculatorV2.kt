/*
 * Computes the smooth-driving SafetyScore the same way as V1 and returns null in the same case,
 * when no evaluations exist. It differs only in how the harsh-event and window counts become the
 * raw score handed to ScoreCalculator.calculate.
 */
package app.timeline.provider

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.providers.HarshDrivingEvaluationEventsProvider
import com.dortelor.sdk.logging.TaggedLogger
import kotlin.math.pow

/**
 * Variant of [SmoothScoreCalculatorV1] that scores with a cubic falloff of the ratio of harsh
 * events to evaluation windows.
 */
@InjectUsing(componentName = "SmoothScoreCalculatorV2")
class SmoothScoreCalculatorV2(
    private val logger: TaggedLogger,
    private val harshDrivingEvaluationEventsProvider: HarshDrivingEvaluationEventsProvider,
) : TransportTimelineProvider {
    /**
     * These supply the logger and evaluations provider that the collectFormulaVariables extension
     * reads from this receiver.
     */
    override fun getLogger() = logger
    override fun getHarshDrivingEvaluationEventsProvider() = harshDrivingEvaluationEventsProvider
    override fun getTransportChange(
        transportId: String,
        transportStartTime: Long,
        transportEndTime: Long,
        transportType: TransportChangeType,
    ): SafetyScore? {
        val formulaVariables =
            collectFormulaVariables(
                transportId,
                transportStartTime,
                transportEndTime,
                transportType,
            )

        if (formulaVariables == null) {
            return null
        }

        val harshEvents = formulaVariables.harshEventsCount
        val windows = formulaVariables.windowsCount

        val score =
            if (harshEvents == 0) {
                // Zero harsh events gives the top score 1.0, the same value (1 - 0)^3 would give.
                1.0
            } else {
                // Each harsh event weighs as much as three windows. E.g. 2 harsh events in 30
                // windows: x = 0.2, (0.8)^3 = 0.512. At one harsh event per three windows x = 1
                // and the score is 0.
                val x = harshEvents * 3.0 / windows
                (1 - x).pow(3.0)
            }

        return SafetyScore(
            transportId,
            SafetyScoreType.SMOOTH,
            ScoreCalculator.calculate(score),
        )
    }
}
