/*
 * Builds a phone-usage evaluation event from a detection result and wraps it in an EventProperty.
 * It then attaches that property to the builder the inherited l call returns for result.a().
 */
package seldavik

import com.dortelor.core.model.events.Event
import com.dortelor.core.model.events.EventProperty
import com.dortelor.core.model.events.PhoneUsageEvaluationEvent
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.authentication.c_2
import com.dortelor.sdk.events.K_2
import com.dortelor.sdk.logging.e
import com.dortelor.sdk.util.u_2

@InjectUsing(componentName = "PhoneUsageDetectorThriftUtil")
class PhoneUsageThriftMapper (
    logger: e,
    authenticationStore: c_2,
    timeProvider: u_2,
    debugUtil: com.dortelor.sdk.debug.a_2
) : K_2(
    logger,
    authenticationStore,
    timeProvider,
    debugUtil
) {

    fun buildEvent(result: com.dortelor.sdk.drivinginsights.phoneusagedetection.a_2, durationMillis: Int): Event.EventBuilder {
        val phoneUsageEvaluationEvent = PhoneUsageEvaluationEvent.Builder().run {
            // The qualified this reaches the mapper's own b, not a member of the Builder receiver
            // inside run.
            setPhoneUsed(this@PhoneUsageThriftMapper.b(result.b()))
            // Milliseconds go into the count field unchanged.
            setUsageCount(durationMillis)
            build()
        }
        val eventProperty = EventProperty.Builder().run {
            setPhoneUsageEvaluationEvent(phoneUsageEvaluationEvent)
            build()
        }
        return l(result.a()).eventProperty(eventProperty)
    }
}
