/*
 * Computes a FOCUS SafetyScore for one transport that falls cubically as the share of its time
 * spent on valid phone usage grows. createEvent gets the usage total and the window length from
 * collectFocusVariables. That function reads the provider and logger this class exposes.
 * createEvent then builds a raw value and passes it to ScoreCalculator.calculate.
 */
package dratafen

import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScore
import com.dortelor.sdk.eventtimeline.timelines.creators.SafetyScoreType
import com.dortelor.sdk.eventtimeline.timelines.creators.scorecalculator.ScoreCalculator
import com.dortelor.sdk.eventtimeline.timelines.providers.PhoneUsageEventsProvider
import com.dortelor.sdk.logging.TaggedLogger
import kotlin.math.pow

@InjectUsing(componentName = "DrataFenCalculator")
internal class CubicFocusCalculator(
    private val logger: TaggedLogger,
    private val phoneUsageEventsProvider: PhoneUsageEventsProvider
) : PhoneUsageCreatorFactory {
    /**
     * Together with the next getter, supplies the logger and provider that collectFocusVariables
     * reads through the factory it is given.
     */
    override fun getLogger() = logger
    override fun getPhoneUsageEventsProvider() = phoneUsageEventsProvider

    /**
     * Returns null without a score when collectFocusVariables found no phone usage events for the
     * window.
     */
    override fun createEvent(
        transportId: String,
        transportStartTimeMillis: Long,
        transportEndTimeMillis: Long
    ): SafetyScore? {
        val variables =
            collectFocusVariables(
                this, transportId, transportStartTimeMillis, transportEndTimeMillis
            ) ?: return null
        /*  The focus score is a cubic function of the phone usage duration and transport duration
                 * f(phoneUsageDuration) = (1 - 3 * phoneUsageDuration / timeline.duration)^3
                 */

        val weight = 3.0

        // weight is a Double, so the division runs in floating point. For example, 10000 ms of
        // usage in a 60000 ms transport gives 1 - 0.5 = 0.5. Usage longer than a third of the
        // transport makes pr negative.
        val pr = 1 - weight * variables.phoneUsageDuration / variables.transportDurationMillis

        // Raising to 3.0 keeps the sign: 0.5 becomes 0.125 and -0.5 becomes -0.125 before
        // ScoreCalculator.calculate sees it.
        val score = ScoreCalculator.calculate(pr.pow(weight))

        return SafetyScore(transportId, SafetyScoreType.FOCUS, score)
    }
}
