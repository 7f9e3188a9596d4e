package weltarex

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportEventBuilder
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry

class CallWhileMovingScorer(private val callEventsProvider: TransportEventBuilder) :
    TimelineCreatorFactory {
    // minimum value an event must reach to be counted
    private val threshold: Float = 4.166667f

    override fun getTimelineCreator() = callEventsProvider
    /**
     * CallDurationCalculator compares each event's maxSpeedMps against this value, so raising it drops
     * more events.
     */
    override fun getConfidence() = threshold

    override fun createTimeline(
        waypoints: List<LocationEntry>,
        transportId: String,
        startTime: Long,
        endTime: Long
    ): SafetyScore {
        val variables = CallDurationCalculator.computeCallDuration(
            this, waypoints,
            startTime,
            endTime
        )
        // With no qualifying events the score is the full 1.0, and ScoreCalculator.calculate is not applied.
        if (variables == null) {
            return SafetyScore(transportId, SafetyScoreType.CALL_WHILE_MOVING, 1.0)
        }

        // score is equal to: 1 - (call duration / transport duration)
        val score = 1 - variables.callDurationDuringTransport / variables.transportDuration.toDouble()
        // The Long is divided by a Double, so integer division does not round the ratio to 0. For
        // example, 30000 of call in 120000 of transport gives 1 - 0.25 = 0.75 before ScoreCalculator.calculate.
        return SafetyScore(
            transportId, SafetyScoreType.CALL_WHILE_MOVING,
            ScoreCalculator.calculate(score)
        )
    }

}
