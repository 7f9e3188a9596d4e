/*
 * Gathers the smooth-score formula inputs for a transport. It loads the harsh driving evaluations
 * for its time span, keeping all of them for motorcycle transport but only those with a carType
 * otherwise. It then counts the kept entries whose matching classification reports a harsh event.
 */
package app.timeline.provider

import drivinginsights.HarshDrivingEntry
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeType

fun TransportTimelineProvider.collectFormulaVariables(
    transportId: String,
    startTime: Long,
    endTime: Long,
    transportType: TransportChangeType
): SmoothScoreFormulaVariables? {
    val evaluations = harshDrivingEvaluationEventsProvider.getEvaluations(startTime, endTime)
        .filter { transportType.isMotorcycleTransport() || it.carType != null }

    // Returning null here keeps windowsCount at least 1, so the score formulas never divide by
    // zero.
    if (evaluations.isEmpty()) {
        logger.writeLine(
            "Skipping the smooth score calculation for the transport %s: no harsh driving evaluations found."
                .format(transportId)
        )
        return null
    }

    return SmoothScoreFormulaVariables(
        countHarshEvents(evaluations, transportType.isMotorcycleTransport()),
        evaluations.size
    )
}

/**
 * An entry whose matching classification is null counts as not harsh.
 */
private fun countHarshEvents(
    evaluations: List<HarshDrivingEntry>,
    isMotorcycleTransport: Boolean
): Int =
    evaluations.count {
        (if (isMotorcycleTransport) it.motorcycleType else it.carType)?.isHarshEvent() ?: false
    }
