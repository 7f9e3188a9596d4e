package app.timeline.query

import drivinginsights.HarshDrivingEntry

/**
 * Find harsh driving entries by time within a timeline source that match the motorcycle / car filter.
 */
fun TransportTimelineSource.findHarshEvaluations(
    transportId: String,
    startTime: Long,
    endTime: Long,
    isMotorcycle: Boolean
): List<HarshDrivingEntry>? {
    // Fetch harsh driving evaluation events within a time window
    val events = getTimelineStore().getEvaluations(startTime, endTime).filter {
        (isMotorcycle && it.motorcycleType != null) || (!isMotorcycle && it.carType != null)
    }

    // Null rather than an empty list signals no matching evaluations. An entry matches only when
    // it carries an event type for the requested vehicle kind.
    return if (events.isEmpty()) {
        getLogger().writeLine(String.format("Skipping the harsh scores calculation for the transport %s: no harsh driving evaluations found.", transportId))
        null // Return null if there are no events for this transport
    } else {
        events
    }
}
