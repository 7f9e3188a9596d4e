/*
 * Computes a FOCUS SafetyScore that falls linearly with the fraction of the transport spent on
 * valid phone usage. It shares collectFocusVariables with the cubic calculator and differs only in
 * how the raw value is formed before ScoreCalculator.calculate.
 */
package dratafen

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.providers.PhoneUsageEventsProvider
import com.dortelor.sdk.logging.TaggedLogger

@InjectUsing(componentName = "DrataFenCalculator")
internal class LinearFocusCalculator(
    private val logger: TaggedLogger,
    private val phoneUsageEventsProvider: PhoneUsageEventsProvider
) : PhoneUsageCreatorFactory {
    override fun getLogger() = logger
    override fun getPhoneUsageEventsProvider() = phoneUsageEventsProvider

    override fun createEvent(
        transportId: String,
        transportStartTimeMillis: Long,
        transportEndTimeMillis: Long
    ): SafetyScore? {
        // A null from collectFocusVariables, meaning no usage events, ends the call without a
        // score.
        val variables =
            collectFocusVariables(
                this, transportId, transportStartTimeMillis, transportEndTimeMillis
            ) ?: return null
        /*  Linear calculation:
                 * The focus score is a linear function of the phone usage duration and transport duration
                 * f(phoneUsageDuration, timeline.duration) = 1 - phoneUsageDuration / timeline.duration
                 */
        val pr =
            1 - variables.phoneUsageDuration.toDouble() / variables.transportDurationMillis
        // pr above comes from a Double division; Long division would turn 15000/60000 into 0. Here
        // that ratio gives 0.25, so pr is 0.75, and usage longer than the transport makes pr
        // negative.
        val score = ScoreCalculator.calculate(pr)
        return SafetyScore(transportId, SafetyScoreType.FOCUS, score)
    }
}
