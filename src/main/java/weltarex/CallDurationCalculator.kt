package weltarex

import com.dortelor.sdk.eventtimeline.timelines.creators.TransportCallEvent
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry

/**
 * Calculates the call duration while the user is in a transport event
 */
object CallDurationCalculator {
    /**
     * @param timelineCreatorFactory the factory for this score instance
     * @param waypoints the waypoints for the range between [startTime] and [endTime]
     * @param startTime the start time for the transport scoring
     * @param endTime the end time for the transport scoring
     */
    fun computeCallDuration(
        timelineCreatorFactory: TimelineCreatorFactory,
        waypoints: List<LocationEntry>,
        startTime: Long,
        endTime: Long
    ): CwmScoreFormulaVariables? {
        // A null result means no event reached the threshold, not that the range holds no
        // waypoints.
        return computeTransportEvents(timelineCreatorFactory, waypoints, startTime, endTime)
            .let { computeCallDuration(it, startTime, endTime) }
    }

    /**
     * Sums the durations of the [events]; null when there are no events
     */
    private fun computeCallDuration(
        events: Iterable<TransportCallEvent>,
        startTime: Long,
        endTime: Long
    ): CwmScoreFormulaVariables? {
        // With no events there is nothing to sum, so callers receive null instead of a zero call
        // duration.
        if (events.none()) return null
        // Adds end minus start for each event: spans 1000..4000 and 6000..7000 give 4000.
        return events.sumOf { it.end - it.start }.let {
            // The transport duration is the whole scored range, not the span covered by the
            // events.
            CwmScoreFormulaVariables(it, (endTime - startTime))
        }
    }

    /**
     * Uses the timeline creator inside the factory to get the events in the range between
     * [startTime] and [endTime] for the [waypoints], keeping only those that reach the
     * factory's threshold
     */
    private fun computeTransportEvents(
        timelineCreatorFactory: TimelineCreatorFactory,
        waypoints: List<LocationEntry>,
        startTime: Long,
        endTime: Long
    ): Iterable<TransportCallEvent> {
        val events: Iterable<TransportCallEvent> =
            timelineCreatorFactory.timelineCreator.buildTransportEvents(startTime, endTime, waypoints)
        return events.filter {
            // An event whose maxSpeedMps is null is dropped; otherwise it is kept only when maxSpeedMps is at
            // least the confidence, inclusive.
            it.maxSpeedMps?.let { maxSpeed ->
                maxSpeed >= timelineCreatorFactory.confidence
            } == true
        }
    }
}
