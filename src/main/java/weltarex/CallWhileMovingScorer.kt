package weltarex

import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.g
import com.dortelor.sdk.eventtimeline.timelines.creators.n
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.b
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.t

class CallWhileMovingScorer(private val callEventsProvider: n) :
    TimelineCreatorFactory {
    // minimum value an event must reach to be counted
    private val threshold: Float = 4.166667f

    override val timelineCreator: n
        get() = callEventsProvider
    /**
     * CallDurationCalculator compares each event's f() against this value, so raising it drops
     * more events.
     */
    override val confidence: Float
        get() = threshold

    override fun createTimeline(
        waypoints: List<t>,
        transportId: String,
        startTime: Long,
        endTime: Long
    ): g {
        val variables = CallDurationCalculator.computeCallDuration(
            this, waypoints,
            startTime,
            endTime
        )
        // With no qualifying events the score is the full 1.0, and b.a is not applied.
        if (variables == null) {
            return g(transportId, SafetyScoreType.CALL_WHILE_MOVING, 1.0)
        }

        // score is equal to: 1 - (call duration / transport duration)
        val score = 1 - variables.callDurationDuringTransport / variables.transportDuration.toDouble()
        // The Long is divided by a Double, so integer division does not round the ratio to 0. For
        // example, 30000 of call in 120000 of transport gives 1 - 0.25 = 0.75 before b.a.
        return g(
            transportId, SafetyScoreType.CALL_WHILE_MOVING,
            b.a(score)
        )
    }

}
