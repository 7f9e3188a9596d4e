/*
 * Computes a smooth-driving SafetyScore for one transport from its harsh driving evaluations.
 * getTransportChange takes the harsh-event and window counts from collectFormulaVariables and
 * returns null when that does. Otherwise it maps the counts to a raw score and passes it through
 * ScoreCalculator.calculate.
 */
package app.timeline.provider

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.providers.HarshDrivingEvaluationEventsProvider
import com.dortelor.sdk.logging.TaggedLogger
import kotlin.math.exp

@InjectUsing(componentName = "SmoothScoreCalculatorV1")
class SmoothScoreCalculatorV1(
    private val logger: TaggedLogger,
    private val harshDrivingEvaluationEventsProvider: HarshDrivingEvaluationEventsProvider,
) : TransportTimelineProvider {
    /**
     * These supply the logger and evaluations provider that collectFormulaVariables reads through
     * the TransportTimelineProvider receiver.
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
                // With no harsh events the score is exactly 1.0, where the formula below would
                // give about 0.9988.
                1.0
            } else {
                // Falls toward 0.45 as the harsh share grows. E.g. 1 harsh event in 20 windows:
                // (0.05 + 0.05) * 12 = 1.2, 1 / e^1.2 ≈ 0.301, score ≈ 0.751. windows is never
                // zero here because empty evaluations already returned null.
                0.45 + (1 / (exp((0.05 + (harshEvents.toDouble() / windows)) * 12)))
            }

        return SafetyScore(
            transportId,
            SafetyScoreType.SMOOTH,
            ScoreCalculator.calculate(score),
        )
    }
}
