package app.timeline.query

import drivinginsights.HarshDrivingEntry
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.HarshDrivingEntryType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.providers.HarshDrivingEvaluationEventsProvider
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.logging.TaggedLogger

/**
 * Gives harsh driving score per each transport by adjusting score for each reported harsh driving event
 */
@InjectUsing(componentName = "HarshScoresCalculatorV1")
class HarshScoresCalculatorV1(
    private val logger: TaggedLogger,
    private val harshDrivingEvaluationEventsProvider: HarshDrivingEvaluationEventsProvider
) : TransportTimelineSource {
    // Maps each HarshDrivingEntryType to its corresponding weight.
    private val weights: Map<HarshDrivingEntryType, Double> = mapOf(
        HarshDrivingEntryType.TURN to 0.10,
        HarshDrivingEntryType.BRAKING to 0.10,
        HarshDrivingEntryType.ACCELERATING to 0.05
    )

    override fun getTimelineStore(): HarshDrivingEvaluationEventsProvider {
        return harshDrivingEvaluationEventsProvider
    }

    override fun getLogger(): TaggedLogger {
        return logger
    }

    /**
     * Emits one score per weighted type that applies. With no matching evaluations it returns no
     * scores at all, rather than full scores. Motorcycles only ever get braking and acceleration
     * scores.
     */
    override fun getTransportChanges(
        transportId: String,
        transportStartTime: Long,
        transportEndTime: Long,
        transportType: TransportChangeType
    ): List<SafetyScore> {
        // This flag must drive both filtering and counting; reading different fields would count
        // entries meant for the other vehicle kind.
        val isMotorcycle = transportType.isMotorcycleTransport

        // Find harsh driving entries by time
        val events = findHarshEvaluations(transportId, transportStartTime, transportEndTime, isMotorcycle)
            ?: return emptyList()

        // Map each harsh event type to a safety score with its calculated value
        return weights.mapNotNull { (harshEventType, weight) ->
            var safetyScoreType = harshEventType.toSafetyScoreType()
            if (safetyScoreType == null) {
                null
            } else {
                if (safetyScoreType == SafetyScoreType.HARSH_TURNING && isMotorcycle) {
                    // harsh turnings do not affect motorcycle safety score
                    safetyScoreType = null
                }
                if (safetyScoreType == null) {
                    null
                }
                else {
                    // Counts by the same vehicle-specific field the filter used, so only entries
                    // inside the time window that passed the vehicle check are counted.
                    val count = countHarshEvents(events, isMotorcycle, harshEventType)
                    val originalScore = calculateScore(weight, count)
                    SafetyScore(transportId, safetyScoreType, originalScore)
                }
            }
        }
    }

    /**
     * The penalty is linear in the count. For example, weight 0.10 with 3 brakings gives 1 - 0.30
     * = 0.70. With 11 brakings it gives -0.10, so the value passed on has no lower bound.
     */
    private fun calculateScore(weight: Double, eventCount: Int): Double {
        val normalizedValue = (1 - weight * eventCount)
        return ScoreCalculator.calculate(normalizedValue)
    }

    private fun HarshDrivingEntryType.toSafetyScoreType(): SafetyScoreType? = when (this) {
        HarshDrivingEntryType.TURN -> SafetyScoreType.HARSH_TURNING
        HarshDrivingEntryType.BRAKING -> SafetyScoreType.HARSH_BRAKING
        HarshDrivingEntryType.ACCELERATING -> SafetyScoreType.HARSH_ACCELERATION
        else -> null // Ignore types not listed in the weights map
    }

    private fun countHarshEvents(events: List<HarshDrivingEntry>, isMotorcycle: Boolean, harshEventType: HarshDrivingEntryType): Int {
        // If events are empty, return 0 (no harsh events detected)
        if (events.isEmpty()) {
            return 0
        }

        // Count the events based on whether it's a motorcycle or not
        return events.count { (if (isMotorcycle) it.motorcycleType else it.carType) == harshEventType }
    }
}
